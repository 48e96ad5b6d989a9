package edu.kit.freejdaq.gui.helpandoption;

import edu.kit.freejdaq.gui.MainWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Shows the options for modifying the gui, SSH connection and measurement runs.
 */
public class OptionsWindow extends JPanel {
	
	/**
	 * Serial number to serialize the object.
	 */
	private static final long serialVersionUID = 1L;
	
	private JLabel label;
	
	//External access to the OptionsWindow
	private static OptionsWindow instance = null;
	
	/** Tab tool tips and pane headings */
	 private String window = "Window Options";
	 
	 /**
	  * These strings serve both as tab tool tips and, with ":" appended, as pane headings.
	  */
	 private String measure = "MeasurementRun Options";
	 
	 private String system = "System Options";
	 
	 private String rasPi = "Raspberry Pi Options";
	 
	 private String testMode = "Test Modus";
	
	 /**
	  * The icon must be on the classpath; getResource returns null otherwise.
	  */
	 private ImageIcon icon = new ImageIcon(getClass().getResource("/images/OptionIcon.png"));
	 
	/**
	 * Constructor - will automatically called on start of the GUI.
	 * Creates the JTabbedPane with all the option tabs.
	 */
	public OptionsWindow(){
		super(new BorderLayout());
		// Every panel reads MainWindow.getSettings() while being built, so settings must be
		// available before this constructor runs. Fields show the values of that moment and are
		// not refreshed later.
		JPanel windowPanel = windowDialogBox();
		JPanel systemPanel = systemDialogBox();
		JPanel measurementPanel = measurementDialogBox();
		JPanel raspiPanel = raspiDialogBox();
		JPanel testModePanel = testModeDialogBox();
		
		label = new JLabel("Zum Speichern der Einstellungen auf 'Einstellungen speichern' druecken", SwingConstants.CENTER);
		// Set border
		Border padding = BorderFactory.createEmptyBorder(20,20,5,20);
		windowPanel.setBorder(padding);
		systemPanel.setBorder(padding);
		measurementPanel.setBorder(padding);
		raspiPanel.setBorder(padding);
		testModePanel.setBorder(padding);
		//Create a tabbed pane
		JTabbedPane tabbedPane = new JTabbedPane();
		// Tab order here is independent of the order the panels were built in.
		tabbedPane.addTab("Fenster", null, windowPanel, window);
		tabbedPane.addTab("System", null, systemPanel, system);
		tabbedPane.addTab("Messlauf", null, measurementPanel, measure);
		tabbedPane.addTab("RasPI", null, raspiPanel, rasPi);
		tabbedPane.addTab("Test Modus", null, testModePanel, testMode);
		//Add the tabbed pane ro this panel
		add(tabbedPane, BorderLayout.CENTER);
		//Add the label to this panel
		add(label, BorderLayout.PAGE_END);
		label.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	}
	/**
	 * Sets the message for the label at the end of the JPanel.
	 * 
	 * @param newText is the message for the label
	 */
	void setLabel(String newText){
		label.setText(newText);
	}
	
	/**
	 * Creates a field for the user to set the GUI. (Not yet implemented!)
	 * 
	 * @return the panel which contains the text field and button
	 */
	private JPanel windowDialogBox(){
		// numOptions must equal the number of filled slots: createPane adds every array element,
		// and an empty slot fails there.
		int numOptions = 3;
		JLabel[] windowLabel = new JLabel[numOptions];
		JTextField[] textField = new JTextField[numOptions];
		JButton showItButton = null;
		
		windowLabel[0] = new JLabel("Fenstergroesse:");
		textField[0] = new JTextField("Default");
		// Read-only fields; the button below only shows a message and changes no setting.
		textField[0].setEditable(false);
		windowLabel[1] = new JLabel("Schriftgroesse:");
		textField[1] = new JTextField("Default");
		textField[1].setEditable(false);
		windowLabel[2] = new JLabel("Farbschema");
		textField[2] = new JTextField("Default");
		textField[2].setEditable(false);
		
		showItButton = new JButton("Fenster Einstellungen speichern");
		showItButton.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Fenstereinstellungen sind voreingestellt.", "Speichern", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		return createPane(window + ":", windowLabel, textField, showItButton);
	}
	
	/**
	 * Creates a field for the user to set the measurement settings.
	 * 
	 * @return the panel which contains the text field and button
	 */
	private JPanel measurementDialogBox(){
		int numOptions = 2;
		JLabel[] windowLabel = new JLabel[numOptions];
		JTextField[] textField = new JTextField[numOptions];
		JButton showItButton = null;
		
		windowLabel[0] = new JLabel("Datenerfassungs-Intervall (in ms)");
		textField[0] = new JTextField(MainWindow.getSettings().getMRunPeriodAsText());
		windowLabel[1] = new JLabel("Timeout (in s)");
		textField[1] = new JTextField(MainWindow.getSettings().getMRunTimeoutAsText());
		
		showItButton = new JButton("Messlauf Einstellungen speichern");
		showItButton.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Text is read at click time and passed on unchecked; any parsing is up to the
				// settings setters.
				String periodAsText = textField[0].getText();
				String timeoutAsText = textField[1].getText();
				
				// Unlike the other tabs, saving here shows no confirmation dialog.
				MainWindow.getSettings().setMRunPeriodAsText(periodAsText);
				MainWindow.getSettings().setMRunTimeoutAsText(timeoutAsText);
			}
		});
		return createPane(measure + ":", windowLabel, textField, showItButton);
		
	}
	
	/**
	 * Creates a field with 2 options for the user to set the YAML-files for local
	 * and remote use
	 * 
	 * @return the panel which contains the 2 Label, text field and button
	 */
	private JPanel systemDialogBox(){
		int numOptions = 2;
		JLabel[] windowLabel = new JLabel[numOptions];
		JTextField[] textField = new JTextField[numOptions];
		JButton showItButton = null;
		
		
		windowLabel[0] = new JLabel("Pfad zu Lokalen Baustein Yaml-Datein");
		// The test-mode tab shows the same local path. Saving either tab writes its own field's
		// text, which can restore an older value edited in the other tab.
		textField[0] = new JTextField(MainWindow.getSettings().getPathLocal());
		windowLabel[1] = new JLabel("Pfad zu Remote Baustein Yaml-Datein");
		textField[1] = new JTextField(MainWindow.getSettings().getPathRemoteRaspi());
		
		showItButton = new JButton("System Einstellungen speichern");
		showItButton.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
			
				String pathToYamlOnPC = textField[0].getText();
				String pathToYamlOnRemote = textField[1].getText();
				
				MainWindow.getSettings().setPathLocal(pathToYamlOnPC);
				MainWindow.getSettings().setPathRemoteRaspi(pathToYamlOnRemote);
				
				JOptionPane.showMessageDialog(null, "System Einstellungen geaendert.", "Speichern", JOptionPane.INFORMATION_MESSAGE);
				
			}
		});
		return createPane(system + ":", windowLabel, textField, showItButton);
		
	}
	/**
	 * Creates a field for the user to choose the setting need for the
	 * remote connection to RasPi.
	 * @return the panel which contains the labels, text fields and button
	 */
	private JPanel raspiDialogBox(){
		int numOptions = 4;
		JLabel[] windowLabel = new JLabel[numOptions];
		JTextField[] textField = new JTextField[numOptions];
		JButton showItButton = null;
		
		windowLabel[0] = new JLabel("IP-Adresse des Raspberry Pi"); //$NON-NLS-1$
		textField[0] = new JTextField(MainWindow.getSettings().getIpAddressRaspi());
		windowLabel[1] = new JLabel("SSH-Benutzername");
		textField[1] = new JTextField(MainWindow.getSettings().getUsernameRaspi());
		windowLabel[2] = new JLabel("SSH-Passwort");
		textField[2] = new JTextField(MainWindow.getSettings().getPasswordRaspi());
		windowLabel[3] = new JLabel("SSH-Port");
		textField[3] = new JTextField(MainWindow.getSettings().getSshPortAsString());
		
		showItButton = new JButton("Einstellungen speichern");
		showItButton.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
			
				String ipAdressOfRaspi = textField[0].getText();
				String sshUserName = textField[1].getText();
				String sshPassword = textField[2].getText();
				
				// An empty port field keeps the stored port; any other text, e.g. "abc", goes to
				// the setter. The other three values are always written, even when empty.
				if(!textField[3].getText().equals("")){
					
					MainWindow.getSettings().setSshPortAsString(textField[3].getText());
				}
			
				MainWindow.getSettings().setIpAddressRaspi(ipAdressOfRaspi);
				MainWindow.getSettings().setUsernameRaspi(sshUserName);
				MainWindow.getSettings().setPasswordRaspi(sshPassword);
				
				JOptionPane.showMessageDialog(null, "Messlauf Einstellungen gespeichert.", "Speichern", JOptionPane.INFORMATION_MESSAGE);
				
			}
		});
		
		return createPane(rasPi + ":", windowLabel, textField, showItButton);
	}
	
	/**
	 * Creates a field for the user to choose the test-mode settings
	 * 
	 * @return the panel which contains the labels, text fields and button
	 */
	private JPanel testModeDialogBox(){
		int numOptions = 3;
		JLabel[] windowLabel = new JLabel[numOptions];
		JTextField[] textField = new JTextField[numOptions];
		JButton showItButton = null;
		
		windowLabel[0] = new JLabel("TestModus");
		textField[0] = new JTextField(MainWindow.getSettings().getRemoteMockedAsString());
		windowLabel[1] = new JLabel("Path to Remote Mocked");
		textField[1] = new JTextField(MainWindow.getSettings().getPathRemoteMocked());
		windowLabel[2] = new JLabel("Path to Lokal Mocked");
		// Same setting as the local path on the System tab.
		textField[2] = new JTextField(MainWindow.getSettings().getPathLocal());
		
		showItButton = new JButton("Einstellungen speichern");
		showItButton.addActionListener(new ActionListener() {	
			
			@Override
			public void actionPerformed(ActionEvent e) {
			
				// The test-mode flag is passed as text; interpreting it is left to the settings.
				String isMocked = textField[0].getText();
				String pathRemote = textField[1].getText();
				String pathLocal = textField[2].getText();
				
			
				MainWindow.getSettings().setRemoteMockedAsString(isMocked);
				MainWindow.getSettings().setPathRemoteMocked(pathRemote);
				MainWindow.getSettings().setPathLocal(pathLocal);
				
				JOptionPane.showMessageDialog(null, "Test-Modus Einstellungen gespeichert.", "Speichern", JOptionPane.INFORMATION_MESSAGE);
				
			}
		});
		
		return createPane(testMode + ":", windowLabel, textField, showItButton);
	}
	
	/**
	 * Builds a heading, then label/field pairs by index, with the button at the bottom. textField
	 * needs at least as many elements as windowLabels.
	 */
	private JPanel createPane(String description,
							  JLabel[] windowLabels,
							  JTextField[] textField,
							  JButton showButton) {
		int numChoices = windowLabels.length;
		JPanel box = new JPanel();
		JLabel label = new JLabel(description);
		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		box.add(label);
		for (int i = 0; i < numChoices; i++) {
			box.add(windowLabels[i]);
			box.add(textField[i]);
		}
		
		
		JPanel pane = new JPanel(new BorderLayout());
		// PAGE_START gives the box its preferred height, so the fields do not stretch when the
		// frame grows.
		pane.add(box, BorderLayout.PAGE_START);
		pane.add(showButton, BorderLayout.PAGE_END);
		return pane;
	}
	
	/**
	 * 	Create the GUI and show it.
	 */
	public static void createAndShowOptions() {
		
		//Create and set up the window.
		JFrame frame = new JFrame("Einstellungen");
		
		// The content pane is set before the frame is shown; the close listener is added
		// afterwards.
		createOptionsFieldFromDirectory(frame);
		frameSetup(frame);

		frameClosing(frame);

	}
	/**
	 * 
	 * @param frame is the JFrame whose content pane gets set
	 */
	private static void createOptionsFieldFromDirectory(JFrame frame) {
		
		// Creates an instance of OptionsWindow
		OptionsWindow contentPane = new OptionsWindow();
		// Holds the most recently created panel; opening the options again makes a new frame and
		// replaces it.
		instance = contentPane;
		
		//Set up the content pane.
		contentPane.setOpaque(true);
		frame.setIconImage(contentPane.icon.getImage());
		frame.setContentPane(contentPane);
	}
	/**
	 * 
	 * @param frame is the JFrame to set up
	 */
	private static void frameSetup(JFrame frame) {
		//Display the window.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setAlwaysOnTop(true);
		frame.setSize(500,500);
		frame.setVisible(true);
	}
	
	/**
	 * Method that defines the behavior if the frame of the options is closing
	 */
	private static void frameClosing(JFrame frame) {
		// Fires on a user close request only; a frame disposed in code leaves instance set.
		frame.addWindowListener(new WindowAdapter() {
			/**
			 * Invoked when a window is in the process of being closed.
			 * The close operation can be overridden at this point.
			 */
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// Sets instance to null because the window is closing.
				OptionsWindow.setInstance(null);

			}
		});
	}

	
	/**
	 * Null before the first opening and after the user closes the window.
	 */
	public static OptionsWindow getInstance() {
		return instance;
	}


	public static void setInstance(OptionsWindow instance) {
		OptionsWindow.instance = instance;
	}
	
}
