/*
 * Shows a sensor block's properties in a window: a ten-row table of the block's values above a
 * panel of ten buttons, one per table row. Each button asks for a new value and writes it into the
 * block when the input is usable. It then closes the window and opens a fresh one, because the
 * table is filled only when it is built. The window is kept in one static field, so each handler
 * must close the old window before opening the new one. Number entries go through
 * Integer.parseInt, and a failed parse is reported and leaves the block unchanged.
 */
package edu.kit.freejdaq.gui.configuration.blockproperties;

import edu.kit.freejdaq.gui.menues.PrototypeField;
import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;
import edu.kit.freejdaq.model.sensor.Sensor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances are only the table panel. The window, the split pane and the buttons are built by the
 * static createAndShowProperties, which puts a panel built from the block into the upper half.
 */
public class SensorBlockProperties extends BuildingBlockProperties {

	/**
	 * Set only by the Sensor constructor and setSensor. The table constructor leaves it null.
	 */
	Sensor sensor;
	/**
	 * Shared by all instances and replaced on each createAndShowProperties call. closeProperties
	 * disposes whichever window was stored last, and it needs a window to have been opened first,
	 * because the field is null until then.
	 */
	private static JFrame frame;
	/**
	 * The sensor's defaultScale and samplingRate as decimal text, shown in the last two table rows.
	 */
	private String defaultScale;
	private String samplingRate;
	private static final Logger logger = LogManager.getLogger(SensorBlockProperties.class);

	// Daten zum Ändern
	private static String newType;
	/**
	 * Like newType above, each of these holds the last raw text entered for its property, null
	 * after Cancel. It is written before the input is checked and, being static, is shared by
	 * every window.
	 */
	private static String newSubType;
	private static String newAmountOfInputChannels;
	private static String newAmountOfOutputChannels;
	private static String newConfigurationID;
	private static String newInitialisationID;
	private static String newName;
	private static String newUserInformation;
	private static String newStandardSkaling;
	private static String newSamplingRate;

	private static final long serialVersionUID = 1L;

	/**
	 * Fills the base fields from the sensor and stores scale and rate as decimal text. It adds no
	 * components, so no table is shown by a panel made this way.
	 */
	public SensorBlockProperties(Sensor sensor) {
		super(sensor);
		this.sensor = sensor;
		defaultScale = Integer.toString(sensor.getDefaultScale());
		samplingRate = Integer.toString(sensor.getSamplingRate());
	}

	/**
	 * Builds the visible table of a sensor block.
	 */
	public SensorBlockProperties(BuildingBlock buildingBlock) {
		// The block must be a Sensor, otherwise the cast throws ClassCastException. Scale and rate
		// are stored before createSensorPropertyField runs because setSensorTableData reads them
		// through the getters. The base fields stay unset, as the no-argument base constructor
		// runs.
		defaultScale = Integer.toString(((Sensor) buildingBlock).getDefaultScale());
		samplingRate = Integer.toString(((Sensor) buildingBlock).getSamplingRate());
		createSensorPropertyField(buildingBlock);
	}

	public static void createAndShowProperties(BuildingBlock buildingBlock) {

		frame = new JFrame("Eigenschaften");
		// The panel reads the block's current values now. This is what makes a rebuild after an
		// edit show the new value.
		SensorBlockProperties prop = new SensorBlockProperties(buildingBlock);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(500, 500);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
		// windowClosing fires when the user closes the window, not on the dispose calls that
		// rebuild it after an edit. The prototype field instance is therefore cleared only when
		// the user closes the window.
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				PrototypeField.setPrototypFieldInstance(null);
			}
		});

		// The buttons are added in the same order as the table rows, from type down to sampling
		// rate.
		JPanel buttonPanel = new JPanel();

		// Änderung der einzelnen Eigenschaften
		buttonPanel.add(addPropertyEditingButtonsForType("Typ ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForSubType("Untertyp ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForAmountInputChannels("Anzahl der Eingangs-Channel ändern",
				buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForAmountOutputChannels("Anzahl der Ausgangs-Channel ändern",
				buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForConfigurationID("Configurations ID ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForInitID("Initialisierungs ID ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForName("Name ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForUserInfo("Nutzer Informationen ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForDefaultScale("Standard Skalierung ändern", buildingBlock));
		buttonPanel.add(addPropertyEditingButtonsForDefaultSamplingRate("Frequenz der Datenabnahme", buildingBlock));

		// The upper pane holds the table panel and the lower pane the buttons.
		JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, prop, buttonPanel);

		// The upper pane gets 45 percent of any extra space when the split pane grows. For
		// example, 100 extra pixels give 45 to the table and 55 to the buttons.
		splitter.setResizeWeight(0.45);

		frame.add(splitter);
		// The frame is already shown, so its layout is redone for the added components.
		frame.revalidate();
	}

	public static void closeProperties() {
		// Disposes only the window currently stored in the static field.
		frame.dispose();
	}

	private void createSensorPropertyField(BuildingBlock buildingBlock) {
		String[] spalten = { "Blockeigenschaften", "Wert" };

		// The rows are built before the table, because the model takes them as a finished array.
		String[][] daten = setSensorTableData(buildingBlock);

		JTable buildingBlockProp = new JTable(new PropertyTable(daten, spalten));

		renameJTableColumn(spalten, buildingBlockProp);

		add(new JScrollPane(buildingBlockProp));
	}

	private String[][] setSensorTableData(BuildingBlock buildingBlock) {
		// Ten rows of label and value. Rows 8 and 9 come from the text stored in the constructor,
		// not from the block.
		String[][] daten = new String[10][2];

		daten[0][0] = "Typ";
		daten[0][1] = buildingBlock.getType();

		daten[1][0] = "Untertyp";
		daten[1][1] = buildingBlock.getSubtype();

		daten[2][0] = "Anzahl der Eingangs-Channel";
		// The count is the list size, e.g. three input channels show "3".
		daten[2][1] = Integer.toString(buildingBlock.getInChannels().size());

		daten[3][0] = "Anzahl der Ausgangs-Channel";
		daten[3][1] = Integer.toString(buildingBlock.getOutChannels().size());

		daten[4][0] = "Configurations ID";
		// The long ID is shown as decimal text.
		daten[4][1] = Long.toString(buildingBlock.getConfigId());

		daten[5][0] = "Initialisierungs ID";
		daten[5][1] = buildingBlock.getInitId();

		daten[6][0] = "Name";
		daten[6][1] = buildingBlock.getName();

		daten[7][0] = "Nutzer Informationen";
		daten[7][1] = buildingBlock.getUserInfo();

		daten[8][0] = "Standard Skalierung";
		daten[8][1] = getDefaultScale();

		daten[9][0] = "Frequenz der Datenabnahme";
		daten[9][1] = getSamplingRate();

		return daten;
	}

	private static JPanel addPropertyEditingButtonsForType(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Typ", JOptionPane.PLAIN_MESSAGE);
				newType = newPropertyValue;
				// String concatenation turns a Cancel into the text null in this log line, which
				// is written before any check.
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// Cancel gives null and leaves the property as it is.
				if (newPropertyValue != null) {
					buildingBlock.setType(newType);
				}
				// Closing must come first. createAndShowProperties replaces the static frame, so
				// calling it first would make this call dispose the new window and leave the old
				// one open.
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForSubType(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Sub-Typ", JOptionPane.PLAIN_MESSAGE);
				newSubType = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// Same rule as for the type: Cancel leaves the subtype as it is.
				if (newPropertyValue != null) {
					buildingBlock.setSubtype(newSubType);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForAmountInputChannels(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Anzahl der Eingangs-Kanäle", JOptionPane.PLAIN_MESSAGE);
				newAmountOfInputChannels = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// The block gets that many channels, named as the KvProcessors name them.
				try {
					// Parsing comes before clearing, so a non-number such as "abc", or a Cancel,
					// keeps the old channels. A valid number replaces all of them: the list is
					// reset, then channels 1 to amount are added, and 0 or a negative number
					// leaves none. For example, init ID "7", config ID 3 and amount 2 give in7_3_1
					// and in7_3_2, named Channel1 and Channel2.
					int amount = Integer.parseInt(newAmountOfInputChannels);
					buildingBlock.setInChannels(new ArrayList<>());
					for (int i = 1; i <= amount; i++) {
						buildingBlock.addInChannel("in" + buildingBlock.getInitId() + "_" + buildingBlock.getConfigId() + "_" + i, "Channel" + i, buildingBlock);
					}
				} catch (NumberFormatException numExc) {
					reportNoWholeNumber(numExc, title);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForAmountOutputChannels(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Anzahl der Ausgangs-Kanäle", JOptionPane.PLAIN_MESSAGE);
				newAmountOfOutputChannels = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				try {
					// Same scheme as the input channels but with the prefix out. For example,
					// amount 1 with init ID "7" and config ID 3 gives out7_3_1.
					int amount = Integer.parseInt(newAmountOfOutputChannels);
					buildingBlock.setOutChannels(new ArrayList<>());
					for (int i = 1; i <= amount; i++) {
						buildingBlock.addOutChannel("out" + buildingBlock.getInitId() + "_" + buildingBlock.getConfigId() + "_" + i, "Channel" + i, buildingBlock);
					}
				} catch (NumberFormatException numExc) {
					reportNoWholeNumber(numExc, title);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForConfigurationID(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Configurations ID", JOptionPane.PLAIN_MESSAGE);
				newConfigurationID = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// Integer.parseInt accepts only the int range, e.g. "3000000000" fails. On any
				// failure, including Cancel (null), the block keeps its old ID, the user is told so,
				// and the window is still rebuilt.
				try {
					buildingBlock.setConfigId(Integer.parseInt(newConfigurationID));
				} catch (NumberFormatException numExc) {
					reportNoWholeNumber(numExc, title);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForInitID(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Initialisierungs ID", JOptionPane.PLAIN_MESSAGE);
				newInitialisationID = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// Only Cancel gives null. OK on an empty field sets the init ID to an empty
				// string.
				if (newPropertyValue != null) {
					buildingBlock.setInitId(newInitialisationID);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForName(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Name", JOptionPane.PLAIN_MESSAGE);
				newName = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// As with the other text fields, any text the user confirms is taken as it is,
				// without trimming or checks.
				if (newPropertyValue != null) {
					buildingBlock.setName(newName);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForUserInfo(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Benutzer Informationen", JOptionPane.PLAIN_MESSAGE);
				newUserInformation = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// The dialog title says Benutzer, while the button and table label say Nutzer.
				// Both refer to this same user info field.
				if (newPropertyValue != null) {
					buildingBlock.setUserInfo(newUserInformation);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForDefaultScale(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Standard Skalierung", JOptionPane.PLAIN_MESSAGE);
				newStandardSkaling = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// The cast needs a Sensor block. Cancel gives null, which parseInt rejects like
				// any non-number, so the report dialog also appears after Cancel and the old scale
				// stays.
				try {
					((Sensor) buildingBlock).setDefaultScale(Integer.parseInt(newStandardSkaling));
				} catch (NumberFormatException numExc) {
					reportNoWholeNumber(numExc, title);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	private static JPanel addPropertyEditingButtonsForDefaultSamplingRate(String title, BuildingBlock buildingBlock) {
		JButton button = new JButton(title);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newPropertyValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
						"Änderung von: Daten Frequenz", JOptionPane.PLAIN_MESSAGE);
				newSamplingRate = newPropertyValue;
				logger.info("Safe property " + newPropertyValue + " as " + title);
				// Handled the same way as the scale: only an int-range whole number changes the
				// rate. The rebuilt table shows the new value as decimal text.
				try {
					((Sensor) buildingBlock).setSamplingRate(Integer.parseInt(newSamplingRate));
				} catch (NumberFormatException numExc) {
					reportNoWholeNumber(numExc, title);
				}
				closeProperties();
				createAndShowProperties(buildingBlock);
			}
		});
		JPanel panel = new JPanel();
		panel.add(button);

		return panel;
	}

	/**
	 * Tells the user that the entry of a number field was no whole number and left the value as
	 * it was.
	 */
	private static void reportNoWholeNumber(NumberFormatException numExc, String title) {
		// The parser's message goes to standard output. The dialog, shown through the facade, gets
		// the fixed text together with the button title of the field.
		System.out.println("Es sind nur ganze Zahlen erlaubt." + numExc.getMessage());
		new PickUpPointViewFacades().getExceptionInterface().showGeneralException(
				"Der Wert wurde nicht geändert, es sind nur ganze Zahlen erlaubt.", title);
	}

	/**
	 * Not used when the table is built, since the table reads from the block passed in.
	 */
	public Sensor getSensor() {
		return sensor;
	}

	public void setSensor(Sensor sensor) {
		this.sensor = sensor;
	}

	public String getDefaultScale() {
		return defaultScale;
	}

	/**
	 * Changes only the stored text. The table was filled in the constructor and does not follow
	 * this change.
	 */
	public void setDefaultScale(String defaultScale) {
		this.defaultScale = defaultScale;
	}

	public String getSamplingRate() {
		return samplingRate;
	}

	/**
	 * Like setDefaultScale, this has no effect on a table that has already been built.
	 */
	public void setSamplingRate(String samplingRate) {
		this.samplingRate = samplingRate;
	}
}
