package edu.kit.freejdaq.gui.helpandoption;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class for the help-window of FreejDAQ. Creates a text-panel and reads a help-text
 * from a text-file.
 */
public class HelpWindow extends JPanel{

	/**
	 * The leading slash makes Class.getResource resolve from the classpath root, not from this
	 * package.
	 */
	public static String relativePathToHelpText = "/helpMessage/help.txt";
	public static String relativePathToImageIcon = "/images/HelpIcon.png";
	
	/**
	 * Serial number to serialize the object.
	 */
	private static final long serialVersionUID = 1L;
	
	//External access to the HelpWindow
	private static HelpWindow instance = null;

	private String description = "";
	
	/**
	 * getResource returns null when the icon is not on the classpath, so the image must ship with
	 * the program.
	 */
	private ImageIcon icon = new ImageIcon(getClass().getResource(relativePathToImageIcon));
	
	/**
	 * Constructor that creates a new JTextArea and sets the description text to the area.
	 * Puts the panel on the actual JPanel.
	 */
	public HelpWindow() {
		super(new BorderLayout());
		
		//Create a text area.
        JTextArea helpText = new JTextArea(20, 20);
        description = loadData(relativePathToHelpText);
        helpText.setText(description);
        helpText.setEditable(false);
        helpText.setLineWrap(true);
        helpText.setWrapStyleWord(true);
        
        //Add the text area to the content pane.
        add(new JScrollPane(helpText));
	}
	/**
	 * 
	 * @param pathToHelpText is the relative path in the project
	 * @return the help text, each line preceded by a line break
	 */
	public static String loadData(String pathToHelpText){
		String res ="";
		//Read the help message from the file
        InputStream inStream = HelpWindow.class.getResourceAsStream(pathToHelpText);
        BufferedReader in = null;
        try {
        	in = new BufferedReader(new InputStreamReader(inStream));
        	String zeile = null;
        	while ((zeile = in.readLine()) != null) {
        		// Each line, the first too, is preceded by "\n": lines "a" and "b" give "\na\nb".
        		res += "\n" + zeile;
        	}
        	
        } catch (IOException e) {
        	// After a read error the text read so far is still returned, possibly empty.
        	System.out.println("Unable to load file containing help-text.");
        	e.printStackTrace();
        	
        } finally {
        	if (in != null) {
        		try {
        			in.close();
        		} catch (IOException e) {
        			System.out.println("Unable to close file containing help-text.");
            		e.printStackTrace();
        		}
        	}
        }
        
		return res;
	}
	/**
	 * Create the GUI and show it.
	 */
	public static void createAndShowHelp() {
		
		//Create and set up the window.
		JFrame frame = new JFrame("Hilfe");
		
		createHelpFieldFromDirectory(frame);
		frameSetup(frame);

		frameClosing(frame);

	}

	private static void createHelpFieldFromDirectory(JFrame frame) {
		
		// Creates an instance of HelpWindow
		HelpWindow newContentPane = new HelpWindow();
		// Holds the most recently created panel; each call opens a new frame.
		instance = newContentPane;
		
		frame.setIconImage(newContentPane.icon.getImage());
		//Set up the content pane.
        newContentPane.setOpaque(true);
        frame.setContentPane(newContentPane);
	}

	private static void frameSetup(JFrame frame) {
		//Display the window.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setAlwaysOnTop(true);
		frame.setSize(500,500);
		frame.setVisible(true);
	}
	
	private static void frameClosing(JFrame frame) {
		// windowClosing fires on a user close request, so getInstance() is null again after the
		// user closes the window.
		frame.addWindowListener(new WindowAdapter() {
			/**
			 * Invoked when a window is in the process of being closed.
			 * The close operation can be overridden at this point.
			 */
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// Sets instance to null because the window is closing.
				HelpWindow.setInstance(null);

			}
		});
	}


	public static HelpWindow getInstance() {
		return instance;
	}



	public static void setInstance(HelpWindow instance) {
		HelpWindow.instance = instance;
	}

	
}
