/*
 * MainWindow builds the application's Swing window and keeps, in static fields, the state the rest
 * of the GUI reaches: settings, the measurement-run agent, the model manager and the output text
 * area. main lists the "demodata" resources, builds and shows the window, then loads the model
 * from "/prototypes". Settings are read lazily from settings.yaml in the working directory, but
 * only when that file is a flat mapping of plain scalars, and are written back when the window
 * starts closing. The measurement agent is built once from the settings, either mocked or over
 * SSH, and then cached. The visible frame is a separate JFrame kept in shownWindow; the MainWindow
 * object holds only the icon and init path.
 */
package edu.kit.freejdaq.gui;

import edu.kit.freejdaq.backend.IAccessToMeasurementRun;
import edu.kit.freejdaq.backend.InitDataForMock;
import edu.kit.freejdaq.backend.InitDataForSsh;
import edu.kit.freejdaq.backend.PickupPointForBackendAgents;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;
import edu.kit.freejdaq.gui.menues.ButtonField;
import edu.kit.freejdaq.gui.menues.MeasurementButtonField;
import edu.kit.freejdaq.gui.menues.MenuBar;
import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;

public class MainWindow extends JFrame {

	private static final long serialVersionUID = 9022919689741419292L;
	private ImageIcon icon;
	private String pathToInit;
	/**
	 * The frame actually shown to the user; it stays null until startMainWindow runs.
	 */
	public static JFrame shownWindow;
	/**
	 * Window size in pixels, shared statically and set by the constructor before startMainWindow
	 * uses it.
	 */
	private static int windowSizeX;
	private static int windowSizeY;

	// convenience method (get list of files from resources)
	public static String[] getResourcesNames(String path) {
		try {
			// getResource yields null for a missing path, which is reported as null just like an
			// I/O failure.
			URL dirURL = MainWindow.class.getClassLoader().getResource(path);
			if (dirURL == null) {
				return null;
			}
			URI uri = dirURL.toURI();

			// A resource inside a jar cannot be opened as a File, so the jar is mounted as a zip
			// file system and walked to depth 1; skip(1) drops the directory entry itself.
			if (uri.getScheme().equals("jar")) {
				FileSystem fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
				try {
					Path myPath = fileSystem.getPath(path);
					List<String> resourcesNames = Files.walk(myPath, 1).skip(1).map(p -> {
						String name = p.getFileName().toString();
						// possibly remove trailing '/'
						if (name.endsWith("/")) {
							return name.substring(0, name.length() - 1);
						}
						return name;
					}).sorted().collect(Collectors.toList());
					return resourcesNames.toArray(new String[resourcesNames.size()]);
				} finally {
					// Closing the file system in finally lets a later call mount the same jar
					// again, because newFileSystem refuses a URI whose file system is still open.
					fileSystem.close();
				}
			} else {
				// For a plain directory, File.list returns unsorted names, or null if the path is
				// not a directory.
				File myPath = new File(uri);
				return myPath.list();
			}
		} catch (IOException | URISyntaxException e) {
			return null;
		}
	}

	// the elements of the MainWindow
	private static MainWindow instance = null;
	private static ButtonField buttonField;
	private static MeasurementButtonField mButtonField;
	private static ConfigurationEditor editor;
	private static JTextArea dataWindow;
	private static MenuBar menuBar;
	private static PickupPointForBackendAgents sshAgents;

	private static Settings settings;

	/**
	 * loadSettingsFromFile can leave settings null, for example when settings.yaml is empty:
	 * compose yields null, loadAs returns null, and the second check then falls back to default
	 * Settings.
	 */
	public static Settings getSettings() {
		if (settings == null) {
			loadSettingsFromFile();
		}
		if (settings == null) {
			settings = new Settings();
		}
		return settings;
	}

	public static void setSettings(Settings instance) {
		settings = instance;
	}

	/**
	 * Resolved once at class load, so changing user.dir later does not move the file.
	 */
	private static String SETTINGS_FILE_NAME = System.getProperty("user.dir") + File.separator
			+ "settings.yaml";

	private static void loadSettingsFromFile() {
		Yaml yaml = new Yaml();
		try {
			String content = new String(Files.readAllBytes(Paths.get(SETTINGS_FILE_NAME)));
			// The YAML is first composed into a node tree so its shape can be checked before it is
			// bound to Settings.
			Node root = yaml.compose(new StringReader(content));
			// An entry like "sshPortRaspi: 22" passes the check; a nested mapping, a list or a
			// custom-tagged value rejects the whole file.
			if (root == null || hasOnlyPlainValues(root)) {
				setSettings(yaml.loadAs(content, Settings.class));
			} else {
				System.out.println("Settings-File contains unsupported entries and is ignored.");
			}
		} catch (IOException e) {
			// may occur if app is started for the first time
			System.out.println("Settings-File not found. Apps seems to be started for the first time.");
		} catch (YAMLException e) {
			System.out.println("Settings-File can't be read and is ignored.");
		}
	}

	/**
	 * Only a top-level mapping whose keys and values are all scalars counts as plain; any other
	 * root, such as a sequence, returns false.
	 */
	private static boolean hasOnlyPlainValues(Node node) {
		if (!(node instanceof MappingNode)) {
			return false;
		}
		for (NodeTuple tuple : ((MappingNode) node).getValue()) {
			if (!isPlainScalar(tuple.getKeyNode()) || !isPlainScalar(tuple.getValueNode())) {
				return false;
			}
		}
		return true;
	}

	private static boolean isPlainScalar(Node node) {
		if (!(node instanceof ScalarNode)) {
			return false;
		}
		Tag tag = node.getTag();
		// These tags cover the field types of Settings: booleans, strings, ints and the long
		// period.
		return Tag.STR.equals(tag) || Tag.INT.equals(tag) || Tag.BOOL.equals(tag) || Tag.FLOAT.equals(tag)
				|| Tag.NULL.equals(tag);
	}

	private static void saveSettingsToFile() {
		Yaml yaml = new Yaml();
		try (FileWriter writer = new FileWriter(SETTINGS_FILE_NAME)) {
			// getSettings() creates defaults if nothing was loaded, so a file is still written on
			// first start.
			yaml.dump(getSettings(), writer);
		} catch (IOException e) {
			new PickUpPointViewFacades().getExceptionInterface().showGeneralException("Problem with settings file",
					"Settings file can't be saved.");
			e.printStackTrace();
		}
	}

	private static final ModelManager MODELMANAGER = new ModelManager();
	
	/**
	 * The agent to run the measurements.
	 */
	private static IAccessToMeasurementRun runAgent;

	/**
	 * Constructor of the MainWindow
	 */
	private MainWindow() {
		// Building the window also reads the settings and creates the measurement agent.
		getMRunAgent();
		windowSizeX = 1000;
		windowSizeY = 800;
		icon = new ImageIcon(getClass().getResource("/images/FreeJDAQ.png"));
		pathToInit = getClass().getResource("/testModelInit").getPath();
	}


	/**
	 * Starts the application.
	 */
	public static void main(String args[]) {
		// print the names of the resources in demodata
		String[] resourceNames = getResourcesNames("demodata");
		if (resourceNames != null) {
			for (String resourceName : resourceNames) {
				System.out.println(resourceName);
			}
		}

		// The model is loaded only after the window is visible.
		startMainWindow();
		initializeModelManager("/prototypes");
	}

	/**
	 * Method to show the main window of the application and add all elements that
	 * are needed.
	 */
	private static void startMainWindow() {
		MainWindow mainWindow = new MainWindow();
		// Stored so that getInstance returns this window rather than creating a second one.
		instance = mainWindow;
		shownWindow = new JFrame("FreeJDAQ");
		shownWindow.setIconImage(mainWindow.icon.getImage());
		buttonField = new ButtonField();
		buttonField.setBorder(BorderFactory.createLineBorder(Color.black));
		mButtonField = new MeasurementButtonField();
		mButtonField.setBorder(BorderFactory.createLineBorder(Color.black));
		editor = new ConfigurationEditor();
		editor.setBorder(BorderFactory.createLineBorder(Color.black));
		dataWindow = new JTextArea(19, 30);
		DefaultCaret caret = (DefaultCaret) dataWindow.getCaret();
		// ALWAYS_UPDATE moves the caret with every document change, so appended output scrolls
		// into view.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		dataWindow.setLineWrap(true);
		dataWindow.setWrapStyleWord(true);
		dataWindow.setEditable(false);
		dataWindow.setBorder(BorderFactory.createLineBorder(Color.black));
		// Hands the same text area to DataVisualisation, so its output appears in this pane.
		DataVisualisation.textArea = dataWindow;
		JScrollPane scrollpane = new JScrollPane(dataWindow);
		menuBar = new MenuBar();
		shownWindow.setJMenuBar(menuBar.getMenuBar());

		// arrange the panels in split panes
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, buttonField, editor);
		JSplitPane secondSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mButtonField, scrollpane);
		// Top half: button field above the editor; bottom half: measurement buttons beside the
		// output. The divider starts 375 pixels from the top.
		JSplitPane thirdSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, split, secondSplit);
		thirdSplit.setDividerLocation(375);

		shownWindow.add(thirdSplit);
		shownWindow.setSize(windowSizeX, windowSizeY);
		shownWindow.setVisible(true);
		shownWindow.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				// before application is being shut down, save application settings
				saveSettingsToFile();

				int returnValue = JOptionPane.showConfirmDialog(shownWindow,
						"Sind sie sicher, dass sie die Anwendung schliessen wollen?", "Anwendung schliessen?",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				if (returnValue == JOptionPane.YES_OPTION) {
					// JFrame applies its default close operation after the listeners have run, so
					// the value set here decides the current close.
					shownWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				} else {
					shownWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				}
			}
		});
		shownWindow.repaint();
	}

	/**
	 * With no stored instance, settings are reloaded and a MainWindow is built without showing any
	 * frame.
	 */
	public static MainWindow getInstance() {
		if (instance == null) {
			loadSettingsFromFile();

			if (instance == null) {
				// first initialization of MainWindow
				instance = new MainWindow();
			}
		}

		return instance;
	}

	/**
	 * Initializes the modelManager from the given path and hands it to the model
	 * controller.
	 */
	private static void initializeModelManager(String pathToInit) {
		// The model is initialised before it is handed to the controller, so the controller never
		// sees an empty manager.
		MODELMANAGER.initializeModel(pathToInit);
		PickupPointModelController.setModelManager(MODELMANAGER);
	}

	/**
	 * Agent to run the measurement.
	 * 
	 * @return The agent to run the measurements
	 */
	public static IAccessToMeasurementRun getMRunAgent() {
		if (runAgent != null) {
			return runAgent;
		}
		
		// getSettings() runs first, so the static settings field read below is non-null.
		if (getSettings().isRemoteMocked()) {
			InitDataForMock initData = new InitDataForMock(settings.getPathRemoteMocked(), settings.getPathLocal());
			sshAgents = PickupPointForBackendAgents.getPickupPointForAgentsBasedOnPiMock(initData);
		} else {
			InitDataForSsh initData = new InitDataForSsh(settings.getIpAddressRaspi(), settings.getUsernameRaspi(), settings.getPasswordRaspi(),
					settings.getSshPortRaspi(),settings.getPathRemoteRaspi(), settings.getPathLocal());
			sshAgents = PickupPointForBackendAgents.getPickupPointForAgentsBasedOnSsh(initData);
		}
		// The agent is cached; later calls return it even if the settings change.
		runAgent = sshAgents.getAccessToMRun();
		return runAgent;
	}

	/**
	 * Getter for the ModelManager
	 * 
	 * @return the modelManager
	 */
	public static ModelManager getModelManager() {
		return MODELMANAGER;
	}

	public static JFrame getShownWindow() {
		return shownWindow;
	}
}
