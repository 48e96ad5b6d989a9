/*
 * Starts the application once in a temporary working directory holding a prepared settings.yaml,
 * then drives its windows from the test thread through Swing calls. The first test selects the
 * three top menus and checks what the prototype field, the options window and the help window then
 * show. The second test saves a changed run period, closes the main window while declining its
 * confirmation, and rereads the settings from the file. Both tests share the one started
 * MainWindow and the one settings file, so any write to that file changes what later reads see.
 */
package edu.kit.freejdaq.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.kit.freejdaq.gui.helpandoption.HelpWindow;
import edu.kit.freejdaq.gui.helpandoption.OptionsWindow;
import edu.kit.freejdaq.gui.menues.PrototypeField;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest {

	@TempDir
	static Path workDir;

	@BeforeAll
	static void start() throws Exception {
		// MainWindow reads and writes settings.yaml in the working directory
		System.setProperty("user.dir", workDir.toString());
		// The file sets remoteMocked to true and mrunPeriod to 250, which the first test expects
		// to find as "Ja" and "250" in the options window.
		Files.writeString(workDir.resolve("settings.yaml"), "remoteMocked: true\nmrunPeriod: 250\n");
		MainWindow.main(new String[0]);
	}

	/**
	 * Runs on the event thread and waits, so each menu's selection handlers have finished before
	 * the test looks for the windows they open; every component of the menu bar must be a JMenu or
	 * the cast throws.
	 */
	private static void selectMenu(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Component menu : MainWindow.getShownWindow().getJMenuBar().getComponents()) {
				// Selecting and then deselecting fires the menu's selection handling without
				// leaving the menu open.
				if (((JMenu) menu).getText().equals(text)) {
					((JMenu) menu).setSelected(true);
					((JMenu) menu).setSelected(false);
				}
			}
		});
	}

	@Test
	void menusOpenThePrototypesTheSettingsAndTheHelp() throws Exception {
		selectMenu("Bausteine");
		selectMenu("Einstellungen");
		selectMenu("Hilfe");

		List<String> labels = Gui.find(PrototypeField.getInstance(), JLabel.class).stream().map(JLabel::getText).toList();
		assertTrue(labels.containsAll(List.of("temperature", "voltage", "addition", "table", "xy")), labels.toString());
		List<AbstractButton> edit = Gui.find(PrototypeField.getInstance(), AbstractButton.class).stream()
				.filter(button -> button.getText().equals("Bearbeiten")).toList();
		// Exactly one "Bearbeiten" button is expected per prototype, five in all.
		assertEquals(5, edit.size());
		for (AbstractButton button : edit) {
			SwingUtilities.invokeAndWait(button::doClick);
		}
		// Each click opens one showing frame, so five clicks must give five frames whose titles
		// match one of the three listed titles.
		assertEquals(5, Arrays.stream(Frame.getFrames()).filter(frame -> frame.isShowing()
				&& frame.getTitle().matches("Eigenschaften|Eingenschaften|Representations Eingenschaften")).count());
		List<String> fields = Gui.find(OptionsWindow.getInstance(), JTextField.class).stream().map(JTextComponent::getText).toList();
		assertTrue(fields.containsAll(List.of("Ja", "250", "8")), fields.toString());
		String help = Gui.find(HelpWindow.getInstance(), JTextArea.class).get(0).getText();
		assertTrue(help.contains("Konfiguration laden") && help.contains("Messdaten speichern"), help);
	}

	@Test
	void settingsSavedInTheirTabAreWrittenOnCloseAndReadAtTheNextStart() throws Exception {
		// A new OptionsWindow is built, so its fields reflect the settings currently loaded, with
		// the run period shown as "250".
		OptionsWindow options = new OptionsWindow();
		for (JTextField field : Gui.find(options, JTextField.class)) {
			if (field.getText().equals("250")) {
				field.setText("300");
			}
		}
		for (AbstractButton button : Gui.find(options, AbstractButton.class)) {
			if (button.getText().equals("Messlauf Einstellungen speichern")) {
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}

		// close the main window and answer "No" in its confirmation
		JFrame window = MainWindow.getShownWindow();
		// invokeLater is used because the close handler shows a modal confirmation that would
		// block invokeAndWait; Gui.answer replies to it from this thread and returns its message.
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		assertTrue(Gui.answer(JOptionPane.NO_OPTION).contains("schliessen"));
		// The empty task waits until the event queue has run the rest of the close handling.
		SwingUtilities.invokeAndWait(() -> { });
		// After the "No" answer the frame still does nothing on close, so the window is kept.
		assertEquals(JFrame.DO_NOTHING_ON_CLOSE, window.getDefaultCloseOperation());

		assertTrue(Files.readString(workDir.resolve("settings.yaml")).contains("mrunPeriod: 300"));
		// Clearing the settings makes getSettings read settings.yaml again, where 300 must now be
		// stored and remoteMocked must still be true.
		MainWindow.setSettings(null);
		assertEquals(300, MainWindow.getSettings().getmrunPeriod());
		assertTrue(MainWindow.getSettings().isRemoteMocked());

		// a settings file with text where a number belongs gives the default settings
		Files.writeString(workDir.resolve("settings.yaml"), "mrunPeriod: fast\n");
		MainWindow.setSettings(null);
		// The unparseable value "fast" yields the run period of a fresh Settings object.
		assertEquals(new Settings().getmrunPeriod(), MainWindow.getSettings().getmrunPeriod());
	}
}
