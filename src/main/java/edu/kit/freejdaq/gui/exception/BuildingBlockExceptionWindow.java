package edu.kit.freejdaq.gui.exception;

import javax.swing.JOptionPane;

/**
 * Exception pop-up for building block exceptions.
 */
public class BuildingBlockExceptionWindow extends ExceptionWindow{
	
	
	
	
	/**
	 * This method creates a pop-up window that shows the message of the exception.
	 * @param description
	 * @param title
	 * @param id
	 */
	public static void popUp(String description, String title, String id){
		// The id follows the description after one space, e.g. "Fehler" and "B1" give "Fehler B1".
		JOptionPane.showMessageDialog(null, description + " " + id, title, JOptionPane.INFORMATION_MESSAGE);
	}
}
