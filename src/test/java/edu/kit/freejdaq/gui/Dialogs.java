package edu.kit.freejdaq.gui;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialog that the program shows while its main window is open.
 */
public final class Dialogs {

	private Dialogs() {
	}

	/**
	 * Waits for the dialog, closes it with the option and returns its message.
	 */
	public static String answer(int option) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(() -> pane.setValue(option));
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog shown");
	}
}
