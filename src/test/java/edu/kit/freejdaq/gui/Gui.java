package edu.kit.freejdaq.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the components of the program's windows and answers its modal dialogs, as a user would.
 */
public final class Gui {

	private Gui() {
	}

	public static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				result.add(type.cast(component));
			}
			if (component instanceof Container) {
				result.addAll(find((Container) component, type));
			}
		}
		return result;
	}

	private static JOptionPane waitForDialog() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog shown");
	}

	/**
	 * Waits for the dialog, closes it with the option and returns its message.
	 */
	public static String answer(int option) throws Exception {
		JOptionPane pane = waitForDialog();
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
		return String.valueOf(pane.getMessage());
	}

	/**
	 * Waits for the input dialog and enters the text.
	 */
	public static void enter(String text) throws Exception {
		JOptionPane pane = waitForDialog();
		SwingUtilities.invokeAndWait(() -> {
			pane.setInputValue(text);
			pane.setValue(JOptionPane.OK_OPTION);
		});
	}
}
