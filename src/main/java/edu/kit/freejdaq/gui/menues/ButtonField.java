/*
 * Provides the configuration toolbar, whose four buttons all report to this panel's
 * actionPerformed, which tells them apart by comparing the event source with the button fields.
 * Save and load first ask for a file through a YAML-filtered chooser and do nothing if it is
 * cancelled. Save, load and check then pass the chosen file or the text of this panel's own
 * ConfigurationEditor to a controller created in the constructor.
 */
package edu.kit.freejdaq.gui.menues;

import edu.kit.freejdaq.controller.igui.ButtonAction;
import edu.kit.freejdaq.gui.ConfigurationEditor;
import edu.kit.freejdaq.gui.icontroller.IButtonAction;
import edu.kit.freejdaq.utility.YamlToString;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ButtonField extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JButton saveConfig;
	private JButton loadConfig;
	private JButton runConfig;
	private JButton checkConfig;
	private IButtonAction controller;
	private ConfigurationEditor editor;
	/**
	 * Set on each load before the file is read, so it holds the chosen file even if reading then
	 * fails; null until the first load.
	 */
	private File loadedConfiguration;
	/**
	 * counter for naming the configurations
	 */
	private int checkCounter = 1;
	
	public ButtonField() {
		// Each ButtonField builds its own controller and editor, and the text sent on save and
		// check comes only from this editor instance.
		controller = new ButtonAction();
		editor =  new ConfigurationEditor();

		setLayout(new FlowLayout());
		
		
		
		saveConfig = new JButton("Konfiguration speichern");
		loadConfig = new JButton("Konfiguration laden");
		runConfig = new JButton("Konfiguration starten");
		checkConfig = new JButton("Check");
		
		
		add(saveConfig);
		add(loadConfig);
		add(runConfig);
		add(checkConfig);

		
		// All four buttons share this panel as listener, which is why actionPerformed must check
		// the source against each button field.
		saveConfig.addActionListener(this);
		loadConfig.addActionListener(this);
		runConfig.addActionListener(this);
		checkConfig.addActionListener(this);
		
		

	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == saveConfig) {
			File file = saveFile();
			if(file != null) {
				// Nothing is saved when the chooser returns null, which is what happens on cancel.
				controller.saveConfigurationPressed(file, editor.getText());
			}
		} else if (source == loadConfig) {
			File file = loadFile();

			if(file != null) {
				setLoadedConfiguration(file);
		
				// If reading fails, the stack trace is printed, and the editor and the model keep
				// the configuration they had.
				try {
					// The file is read into lines that are joined into one string for the editor,
					// and the controller only hears of the load after that read succeeds.
					editor.setText(YamlToString.convertListToString(YamlToString.yamlToString(loadedConfiguration)));
					controller.loadConfigurationPressed(getLoadedConfiguration());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else if (source == runConfig) {
			controller.runConfigurationPressed();
		} else if (source == checkConfig) {
			String editorText = editor.getText();
			// Hyphens stand in for colons so the time can be part of a file name; precision is one
			// minute.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm");
			String currentTime = LocalDateTime.now().format(formatter);
			StringBuilder path = new StringBuilder();
			path.append(System.getProperty("java.io.tmpdir"));
			path.append(File.separator);
			path.append("checkConfig");
			path.append(currentTime);
			// The counter follows the time, so two checks within the same minute give
			// checkConfig<time>1.yaml and then checkConfig<time>2.yaml instead of one path.
			path.append(checkCounter);
			path.append(".yaml");		
			checkCounter++;

			controller.checkConfigurationPressed(path.toString(), editorText);
			
			
		}

	}
	
	/**
	 * This method lets the user load a file
	 * 
	 * @return loaded file 
	 */
	public File loadFile() {
		JFileChooser fileSystem = new JFileChooser();
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter("YAML Files", "yaml");
		fileSystem.setFileFilter(filter);
		
		int rueckgabe = fileSystem.showOpenDialog(null);
		// Any result other than approval, such as cancel, yields null, which actionPerformed
		// treats as no choice.
		if (rueckgabe == JFileChooser.APPROVE_OPTION) {
			return fileSystem.getSelectedFile();
		} else {
			return null;
		}

	}
	
	/**
	 * This method lets the user save a file
	 * 
	 * @return file which was saved
	 */
	public File saveFile() {
		JFileChooser fileSystem = new JFileChooser();
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter("YAML Files", "yaml");
		fileSystem.setFileFilter(filter);
		
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm");
		String currentTime = LocalDateTime.now().format(formatter);
		String defaultFileName = "Configuration_" + currentTime + ".yaml";		
		// Preselects a name such as Configuration_<time>.yaml, which the user may still edit; the
		// returned file is not forced to end in .yaml.
		fileSystem.setSelectedFile(new File(defaultFileName));
		
		int rueckgabe = fileSystem.showSaveDialog(null);
		
		  if (rueckgabe == JFileChooser.APPROVE_OPTION) {
			  return fileSystem.getSelectedFile();
		  } else {
			  return null;
		  }
		
	}

	/**
	 * returns last loaded configuration
	 * @return file of last loaded configuration
	 */
	public File getLoadedConfiguration() {
		return loadedConfiguration;
	}

	/**
	 * sets the loaded configuration
	 * @param loadedConfiguration which is loaded
	 */
	public void setLoadedConfiguration(File loadedConfiguration) {
		this.loadedConfiguration = loadedConfiguration;
	}

	

}
