/*
 * Provides the measurement controls: pause, resume and reset in one row, with save data and show
 * chart in a second row below. Every click reaches this panel's actionPerformed, which forwards it
 * to a controller made in the constructor, and only saving data asks for a file first.
 */
package edu.kit.freejdaq.gui.menues;

import edu.kit.freejdaq.controller.igui.ButtonAction;
import edu.kit.freejdaq.gui.icontroller.IButtonAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MeasurementButtonField extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JButton pause;
	private JButton resume;
	private JButton reset;
	private JButton saveData;
	private JButton showChart;
	private IButtonAction controller;

	public MeasurementButtonField() {
		controller = new ButtonAction();

		// PAGE_AXIS stacks the two inner panels vertically, which gives the two rows of buttons.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		
		JPanel controlButtons = new JPanel();
		JPanel dataButtons = new JPanel();
		

		add(controlButtons);
		add(dataButtons);


		pause = new JButton("Pause");
		resume = new JButton("Fortfahren");
		reset = new JButton("Reset");
		saveData = new JButton("Messdaten speichern");
		showChart = new JButton("Diagramm anzeigen");
		
		controlButtons.add(pause);
		controlButtons.add(resume);
		controlButtons.add(reset);
		dataButtons.add(saveData);
		dataButtons.add(showChart);

		
		pause.addActionListener(this);
		resume.addActionListener(this);
		reset.addActionListener(this);
		saveData.addActionListener(this);
		showChart.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		// Buttons are told apart by identity of the event source, since all five share this
		// listener.
		Object source = event.getSource();

		if (source == saveData) {
			File file = saveFile();
			if(file != null) {
				// The controller receives the absolute path as a string rather than the File, and
				// nothing is saved if the chooser was cancelled.
				controller.saveDataPressed(file.getAbsolutePath());
			}

		} else if (source == pause) {
			controller.pausePressed();
		} else if (source == resume) {
			controller.resumePressed();
		} else if (source == reset) {
			controller.resetPressed();
		} else if (source == showChart) {
			controller.showChartPressed();
		}

	}
	
	/**
	 * This method lets the user save a file
	 * 
	 * @return file which was saved
	 */
	public File saveFile() {
		JFileChooser fileSystem = new JFileChooser();
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter("CSV Files", "csv");
		fileSystem.setFileFilter(filter);
		
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm");
		String currentTime = LocalDateTime.now().format(formatter);
		// Default name is Data_<time>.csv, with the time cut to minutes and hyphens in place of
		// colons.
		String defaultFileName = "Data" + "_" + currentTime + ".csv";		
		fileSystem.setSelectedFile(new File(defaultFileName));
		
		int rueckgabe = fileSystem.showSaveDialog(null);
		
		  // Any chooser result other than approval returns null, which actionPerformed treats as
		  // cancel.
		  if (rueckgabe == JFileChooser.APPROVE_OPTION) {
			  return fileSystem.getSelectedFile();
		  } else {
			  return null;
		  }
		
	}

}
