package edu.kit.freejdaq.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.ui.UIUtils;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * A chart visualization.
 *
 */
public class ChartVisualisation extends JFrame {

	/** automatically generated UID for serialization. */
	private static final long serialVersionUID = 6037161890085578586L;
	private TimeSeriesCollection dataset;
	
	/**
	 * Constructor.
	 * 
	 * @param title
	 *            {@link String} The title of the chart
	 * @param dataset
	 *            {@link TimeSeriesCollection}, The dataset to display
	 */
	private ChartVisualisation(final String title, final TimeSeriesCollection dataset) {
		super(title);
		this.dataset = dataset;
		final ChartPanel chartPanel = createPanel(dataset);
		chartPanel.setPreferredSize(new Dimension(500, 270));
		setContentPane(chartPanel);
	}
	
	/**
	 * Static method. Used to init a chart to visualize.
	 * @param channelNames All channels to add to the chart.
	 * @return {@link ChartVisualisation} The initialized chart visualization.
	 */
	public static ChartVisualisation initChart(String[] channelNames) {
		
		final TimeSeriesCollection newDataset = new TimeSeriesCollection();
		
		// Series keep the order of channelNames, which is the order updateChart uses to place the
		// values.
		for (String ch : channelNames) {
			newDataset.addSeries(new TimeSeries(ch));
		}
		
		return new ChartVisualisation("Data Visualisation", newDataset);
		
	}
	
	/**
	 * Method to update the chart.
	 * @param dataArray one new value per channel, added to the chart.
	 */
	public void updateChart(String[] dataArray) {
		
		// A row whose value count differs from the channel count is dropped without changing the
		// chart.
		if(dataset == null || dataset.getSeriesCount() != dataArray.length) {
			return;
		}
		
		List<TimeSeries> seriesList = dataset.getSeries();
		if (seriesList.size() != dataArray.length) {
			return;
		}
		
		for (int i = 0; i < seriesList.size(); i++) {
			TimeSeries series = seriesList.get(i);
			// Each value is stamped with the current millisecond; a second row within the same
			// millisecond replaces the first. A non-numeric value throws after the earlier series
			// of the row were already updated.
			series.addOrUpdate(new Millisecond(), Double.parseDouble(dataArray[i]));
		}
	}
	
	/**
	 * Method displays the chart.
	 */
	public void displayChart() {
		// Packing first sizes the frame from the 500 x 270 preferred panel size, so centering uses
		// the real size.
		pack();
		UIUtils.centerFrameOnScreen(this);
		setVisible(true);
		// Closing the chart window disposes only this frame and leaves the application running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Creates a panel holding the chart.
	 * 
	 * @param dataset
	 *            {@link TimeSeriesCollection} The dataset.
	 * @return A panel.
	 */
	private static ChartPanel createPanel(final TimeSeriesCollection dataset) {
		final JFreeChart chart = createChart(dataset);
		final ChartPanel panel = new ChartPanel(chart, false);
		panel.setFillZoomRectangle(true);
		panel.setMouseWheelEnabled(true);
		return panel;
	}

	/**
	 * Creates a chart.
	 * 
	 * @param dataset
	 *            {@link XYDataset} The dataset
	 * @return A chart.
	 */
	private static JFreeChart createChart(final XYDataset dataset) {

		final JFreeChart chart = ChartFactory.createTimeSeriesChart("Messdaten", "Zeit", "", dataset);

		chart.setBackgroundPaint(Color.white);

		final XYPlot plot = (XYPlot) chart.getPlot();
		plot.setBackgroundPaint(Color.white);
		plot.setDomainGridlinePaint(Color.lightGray);
		plot.setRangeGridlinePaint(Color.gray);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);

		return chart;
	}
}
