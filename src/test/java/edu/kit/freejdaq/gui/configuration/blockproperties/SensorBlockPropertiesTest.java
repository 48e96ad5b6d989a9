/*
 * Opens the properties window of the "voltage" prototype sensor, presses its change buttons with
 * typed input or a cancel, and checks both the sensor object and the table that the window shows.
 * The helpers locate the showing window by its title, read the table as "name=value" strings and
 * run each dialog. edit starts every dialog on the event thread and answers it from the test
 * thread.
 */
package edu.kit.freejdaq.gui.configuration.blockproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.kit.freejdaq.gui.Gui;
import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.channel.Channel;
import edu.kit.freejdaq.model.core.BuildingBlockDirectory;
import edu.kit.freejdaq.model.sensor.Sensor;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SensorBlockPropertiesTest {

	/**
	 * Returns the first showing frame titled "Eigenschaften"; when none is showing the
	 * AssertionError fails the test.
	 */
	private static Frame shownProperties() {
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing() && frame.getTitle().equals("Eigenschaften")) {
				return frame;
			}
		}
		throw new AssertionError("no properties window shown");
	}

	private static List<String> shownValues() {
		JTable table = Gui.find(shownProperties(), JTable.class).get(0);
		List<String> values = new ArrayList<>();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Joins the first two columns of each row, giving for example "Typ=Sensor".
			values.add(table.getValueAt(row, 0) + "=" + table.getValueAt(row, 1));
		}
		return values;
	}

	/**
	 * Enters the input in the button's dialog, or cancels it for null.
	 */
	private static void edit(String buttonText, String input) throws Exception {
		for (AbstractButton button : Gui.find(shownProperties(), AbstractButton.class)) {
			if (button.getText().equals(buttonText)) {
				// invokeLater keeps the modal dialog from blocking this thread, which must answer
				// it next.
				SwingUtilities.invokeLater(button::doClick);
			}
		}
		if (input == null) {
			Gui.answer(JOptionPane.CANCEL_OPTION);
		} else {
			Gui.enter(input);
		}
		// Waits until the event queue has applied the answer, so the sensor and the table are
		// updated before the next edit.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static List<String> ids(List<? extends Channel> channels) {
		return channels.stream().map(Channel::getId).toList();
	}

	@Test
	void theButtonsChangeThePropertiesThatTheTableShows() throws Exception {
		// The prototypes must be loaded before getInitBuildingBlock can return "voltage".
		new ModelManager().initializeModel("/prototypes");
		Sensor sensor = (Sensor) BuildingBlockDirectory.getInstance().getInitBuildingBlock("voltage");
		SwingUtilities.invokeAndWait(() -> SensorBlockProperties.createAndShowProperties(sensor));
		assertEquals(List.of("Typ=Sensor", "Untertyp=physical", "Anzahl der Eingangs-Channel=2",
				"Anzahl der Ausgangs-Channel=2", "Configurations ID=0", "Initialisierungs ID=voltage", "Name=null",
				"Nutzer Informationen=null", "Standard Skalierung=1", "Frequenz der Datenabnahme=1"), shownValues());

		edit("Standard Skalierung ändern", "3");
		edit("Frequenz der Datenabnahme", "50");
		edit("Anzahl der Eingangs-Channel ändern", "3");
		// Input that is not a number leaves the sensor with its two output channels.
		edit("Anzahl der Ausgangs-Channel ändern", "no number");
		edit("Initialisierungs ID ändern", "tension");
		// Cancelling the type dialog keeps the type "Sensor".
		edit("Typ ändern", null);

		assertEquals(3, sensor.getDefaultScale());
		assertEquals(50, sensor.getSamplingRate());
		assertEquals(0, sensor.getConfigId());
		assertEquals("tension", sensor.getInitId());
		// The input count was raised to 3 before the ID was renamed, so the new third channel
		// still carries "voltage" in its ID: "involtage_0_3".
		assertEquals(List.of("involtage_0_1", "involtage_0_2", "involtage_0_3"), ids(sensor.getInChannels()));
		assertEquals(List.of("outvoltage_0_1", "outvoltage_0_2"), ids(sensor.getOutChannels()));
		assertEquals("Sensor", sensor.getType());
		// Indices 2, 5, 8 and 9 pick the rows that were edited, in the row order of the first
		// check.
		assertEquals(List.of("Anzahl der Eingangs-Channel=3", "Initialisierungs ID=tension", "Standard Skalierung=3",
				"Frequenz der Datenabnahme=50"), List.of(shownValues().get(2), shownValues().get(5),
				shownValues().get(8), shownValues().get(9)));
	}
}
