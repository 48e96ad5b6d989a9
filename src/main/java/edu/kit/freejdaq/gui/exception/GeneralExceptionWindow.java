package edu.kit.freejdaq.gui.exception;

import javax.swing.JOptionPane;

/**
 * Exception pop-up 
 */
public class GeneralExceptionWindow extends ExceptionWindow {
	
	
	
	
	/**
	 * This method creates a pop-up window that shows the message of the exception.
	 * @param description
	 * @param title
	 */
	public static void popUp(String description, String title){
		// Hides ExceptionWindow.popUp with identical behaviour; the null parent centres the modal
		// dialog on screen.
		JOptionPane.showMessageDialog(null, description, title, JOptionPane.INFORMATION_MESSAGE);
	}


	
	
	
}
