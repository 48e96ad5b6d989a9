package edu.kit.freejdaq.gui.icontroller;

import java.io.File;

/**
 * 
 * This interface specifies how the controller needs to handle possible actions when certain "mainButtons" are pressed.
 * 
 *
 *
 */
public interface IButtonAction {
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the save configuration button was pressed.
	 * 
	 * @param filePath the Path selected by JFileChooser
	 * @param previewText The String in the configurationEditor
	 * @return true if saving was successful
	 */
	public boolean saveConfigurationPressed(File filePath, String previewText);

	/**
	 * This method needs to be implemented by the controller to notify model and view that the load configuration button was pressed.
	 * 
	 * @param filePath the Path selected by JFileChooser
	 * @return true if loading was successful
	 */
	public boolean loadConfigurationPressed(File filePath);
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the run configuration button was pressed.
	 * 
	 * @return true if running configuration was successful
	 */
	public boolean runConfigurationPressed();
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the pause button was pressed.
	 * 
	 * @return true if pausing was successful
	 */
	public boolean pausePressed();
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the resume button was pressed.
	 * 
	 * @return true if resuming was successful
	 */
	public boolean resumePressed();
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the reset button was pressed.
	 * 
	 * @return true if resetting was successful
	 */
	public boolean resetPressed();
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the saveData button was pressed.
	 * 
	 * @param filePath the Path selected by JFileChooser
	 * @return true if saving data was successful
	 */
	public boolean saveDataPressed(String filePath);
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the show chart button was pressed.
	 * 
	 * @return true if visualization was successful
	 */
	public boolean showChartPressed();
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that the check configuration button was pressed.
	 * 
	 * @param filePath the Path for temporary storage and verification of the current configuration
	 * @param previewText The String in the configurationEditor
	 * @return true if verification was successful
	 */
	public boolean checkConfigurationPressed(String filePath, String previewText);
}
