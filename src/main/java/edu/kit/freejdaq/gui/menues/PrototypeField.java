package edu.kit.freejdaq.gui.menues;

import edu.kit.freejdaq.gui.configuration.blockproperties.RepresentationBlockProperties;
import edu.kit.freejdaq.gui.configuration.blockproperties.SensorBlockProperties;
import edu.kit.freejdaq.gui.configuration.blockproperties.TransformationBlockProperties;
import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.core.BuildingBlockDirectory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * Window content listing every init block from the directory, one tab per block type, each with a
 * button that opens that block's properties form. The static instance tracks whether the window is
 * open.
 */
public class PrototypeField extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Null while no window is open; set when the window is built and cleared when it is closing.
	 */
	private static PrototypeField instance = null;
	private String sensor = "Sensoren";
	private String transformation = "Transformationen";
	private String representation = "Representationen";
	


	private String[] sensorInitIds;
	private String[] transformationInitIds;
	private String[] representationInitIds;
	
	private BuildingBlock[] sensorBuildingBlocks;
	private BuildingBlock[] transformationBlocks;
	private BuildingBlock[] representationBlocks;
		
	
	private static BuildingBlockDirectory directory;
	/**
	 * Filled by createPrototypFieldFromDirectory before the constructor runs. Constructing without
	 * it leaves keyMap null, and createBuildingBlocks then throws a NullPointerException.
	 */
	private static Map<String, BuildingBlock> keyMap;
	
	/**
	 * The image must be on the classpath under /images, since getResource returns null for a
	 * missing resource.
	 */
	private ImageIcon icon = new ImageIcon(getClass().getResource("/images/PrototypeIcon.png"));
	
	/**
	 * A PrototypField, which contains a TabbedPane.
	 * Contains a tab for every building block type in Prototyp Window.
	 */
	public PrototypeField() {
		super(new BorderLayout());
		
		// Must run before the dialog boxes are built, because they read the arrays filled here.
		createBuildingBlocks();
		
		// Make the panels
		JPanel sensorPanel = sensorDialogBox(sensorInitIds, sensorBuildingBlocks);
		JPanel transformationPanel = transformationDialogBox(transformationInitIds, transformationBlocks);
		JPanel representationPanel = representationDialogBox(representationInitIds, representationBlocks);
		
		
		// Padding for the panels
		Border padding = BorderFactory.createEmptyBorder(20, 20, 5, 20);
		sensorPanel.setBorder(padding); 
		transformationPanel.setBorder(padding);
		representationPanel.setBorder(padding);
		


		// make the TabbedPane
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Sensoren", null, sensorPanel, sensor);
		tabbedPane.addTab("Transformationen", null, transformationPanel, transformation);
		tabbedPane.addTab("Representationen", null, representationPanel, representation);
		// add TabbedPane
		add(tabbedPane, BorderLayout.CENTER);
		
	}
	
	//Sensor Button which opens a SensorForm
	private JPanel sensorDialogBox(String[] sensorInitIds, BuildingBlock[] sensorBuildingBlocks) {
		
		// A type with no init blocks gives an array of length 0 and a panel showing only its
		// heading.
		int numOptions = sensorInitIds.length; // Number of possible options
		

		// creating the Labels for the options
		JLabel[] windowLabel = new JLabel[numOptions];
		// creating the Buttons for the options
		JButton[] buttons= new JButton[numOptions];
		
		for (int i = 0; i < numOptions; i++) {
			windowLabel[i] = new JLabel(sensorInitIds[i]);
			buttons[i] = new JButton("Bearbeiten");
			// A per-iteration copy of the index that the listener can capture, so each button
			// opens the block at its own index.
			int innerI = i;
			buttons[i].addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					SensorBlockProperties.createAndShowProperties(sensorBuildingBlocks[innerI]);
				}
			});
		}

		JPanel panel = createPane(sensor + ":", windowLabel, buttons);
		return panel;
	}
	
	//Transformation Button which opens a TransformationForm
	private JPanel transformationDialogBox(String[] transformationInitIds, BuildingBlock[] transformationBlocks) {
		int numOptions = transformationInitIds.length; // Number of possible options
		

		// creating the Labels for the options
		JLabel[] windowLabel = new JLabel[numOptions];
		// creating the Buttons for the options
		JButton[] buttons= new JButton[numOptions];
		
		for (int i = 0; i < numOptions; i++) {
			windowLabel[i] = new JLabel(transformationInitIds[i]);
			buttons[i] = new JButton("Bearbeiten");
			int innerI = i;
			buttons[i].addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					TransformationBlockProperties.createAndShowProperties(transformationBlocks[innerI]);
				}
			});
		}

		JPanel panel = createPane(transformation + ":", windowLabel, buttons);
		return panel;
	}
	
	//Representation Button which opens a RepresentationForm
	private JPanel representationDialogBox(String[] representationInitIds, BuildingBlock[] reperesentationBlocks) {
		int numOptions = representationInitIds.length; // Number of possible options
		

		JLabel[] windowLabel = new JLabel[numOptions];
		// creating the Buttons for the options
		JButton[] buttons= new JButton[numOptions];
		
		for (int i = 0; i < numOptions; i++) {
			windowLabel[i] = new JLabel(representationInitIds[i]);
			buttons[i] = new JButton("Bearbeiten");
			int innerI = i;
			buttons[i].addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					RepresentationBlockProperties.createAndShowProperties(representationBlocks[innerI]);
				}
			});
		} 
		JPanel panel = createPane(representation + ":", windowLabel, buttons);
		return panel;
	}
	
	// creates a panel with the description followed by a label and a button per option
	private JPanel createPane(String description,
							  JLabel[] windowLabels,
			                  JButton[] buttons) {
		
		int numChoices = windowLabels.length;
		JPanel box = new JPanel();
		JLabel label = new JLabel(description);

		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		box.add(label);

		for (int i = 0; i < numChoices; i++) {
			box.add(windowLabels[i]);
			box.add(buttons[i]);
		}

		JPanel pane = new JPanel(new BorderLayout());
		pane.add(box, BorderLayout.PAGE_START);
		

		return pane;
	}
	
	/**
	 * creating Lists of all possible BuildingBlock. Refreshing Lists with possible types
	 */
	public void createBuildingBlocks(){
		int sensorNumber = 0;
		int transNumber = 0;
		int reprNumber = 0;
		int numberOfSensor = 0;
		int numberOfTransformation = 0;
		int numberOfRepresentation = 0;
		// First pass only counts blocks per type to size the arrays. Types other than the three
		// names are skipped in both passes; a null type makes the switch throw a
		// NullPointerException.
		for (String keys : keyMap.keySet()) {
			String blockType = keyMap.get(keys).getType();
			switch(blockType){
			
			case "Sensor":
				numberOfSensor++;
				break;
			case "Transformation":
				numberOfTransformation++;
				break;
			case "Representation":
				numberOfRepresentation++;
				break;
			}
		}
		
		sensorInitIds = new String[numberOfSensor];
		sensorBuildingBlocks = new BuildingBlock[numberOfSensor];
		transformationInitIds = new String[numberOfTransformation];
		transformationBlocks = new BuildingBlock[numberOfTransformation];
		representationInitIds = new String[numberOfRepresentation];
		representationBlocks = new BuildingBlock[numberOfRepresentation];
		

		// Second pass fills the arrays in keySet order, keeping them index-aligned: InitIds[k]
		// labels Blocks[k]. With two sensors and one transformation, the sensor arrays get length
		// 2, the transformation arrays length 1, and the representation arrays length 0.
		for (String keys : keyMap.keySet()) {
			String blockType = keyMap.get(keys).getType();


			switch(blockType){
			case "Sensor":

				sensorInitIds[sensorNumber] = keys;
				sensorBuildingBlocks[sensorNumber] = keyMap.get(keys);
				sensorNumber++;					
				
				break;
			case "Transformation":

				transformationInitIds[transNumber] = keys;
				transformationBlocks[transNumber] = keyMap.get(keys);
				transNumber++;					
				
				break;
			case "Representation":

				representationInitIds[reprNumber] = keys;
				representationBlocks[reprNumber] = keyMap.get(keys);
				reprNumber++;					
				
				
				break;
			}

		}

		
	
	}
	
	/**
	 * method to create a JFrame with the PrototypeField 
	 */
	public static void createAndShowPrototypeField() {
		JFrame frame = new JFrame("Prototyp-Bausteine");

		// The content must exist before frameSetup makes the frame visible.
		createPrototypFieldFromDirectory(frame);
		frameSetup(frame);
		frameClosing(frame);
	}
	
	private static void createPrototypFieldFromDirectory(JFrame frame) {
		// Get Map from BuildingBlockDirectory
		directory = BuildingBlockDirectory.getInstance();
		keyMap = directory.getFullInitBlock();

		// Create and set up the content pane.
		PrototypeField newContentPane = new PrototypeField();
		// Set before the frame is shown, so a second menu selection already sees an open window.
		instance = newContentPane;
		frame.setIconImage(newContentPane.icon.getImage());
		newContentPane.setOpaque(true); //content panes must be opaque
		frame.setContentPane(newContentPane);
	}
	  
	private static void frameSetup(JFrame frame) {
		// windowClosing still fires before disposal, so the listener added in frameClosing clears
		// the instance.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setAlwaysOnTop(true);
		frame.setSize(500, 500);
		frame.setVisible(true);
	}
		
	private static void frameClosing(JFrame frame) {
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// Clearing the instance lets the menu open a fresh window next time.
				setPrototypFieldInstance(null);
			}
		});			
	}
	
	
	/**
	 * returns a PrototypeField object instance which is then shown on a JFrame 
	 * @return PrototypeField object instance. Is null if PrototypeField not opened
	 */
	public static PrototypeField getInstance() {
		return instance;
	}

	/**
	 * setting PrototypeField instance
	 * @param newPrototypField to set at the corresponding instance
	 */
	public static void  setPrototypFieldInstance( PrototypeField newPrototypField) {
		instance = newPrototypField;
	}

	
}
