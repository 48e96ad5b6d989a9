/*
 * Feeds 100 rows into a one-series chart in quick succession and checks that the latest item holds
 * the last value, 100, even when rows fall within the same millisecond.
 */
package edu.kit.freejdaq.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.jupiter.api.Test;

class ChartVisualisationTest {

	@Test
	void rowsWithinOneMillisecondAreChartedWithTheLatestValue() {
		ChartVisualisation chart = ChartVisualisation.initChart(new String[] {"sum"});
		for (int i = 1; i <= 100; i++) {
			chart.updateChart(new String[] {Integer.toString(i)});
		}

		// The dataset is reached through the chart panel that forms the window's content pane.
		TimeSeries series = ((TimeSeriesCollection) ((ChartPanel) chart.getContentPane()).getChart().getXYPlot()
				.getDataset()).getSeries(0);
		assertEquals(100, series.getValue(series.getItemCount() - 1).intValue());
	}
}
