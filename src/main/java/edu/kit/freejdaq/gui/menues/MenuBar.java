package edu.kit.freejdaq.gui.menues;

import edu.kit.freejdaq.gui.helpandoption.HelpWindow;
import edu.kit.freejdaq.gui.helpandoption.OptionsWindow;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A Class which creates a MenuBar with possibilities for all kinds of menus
 *
 */
public class MenuBar extends JPanel {
	private static final long serialVersionUID = 1L;
	private JMenuBar menuBar;
	private JMenu prototypeMenu;
	private JMenu helpMenu;
	private JMenu optionsMenu;

	/**
	 * Constructor for the MenuBar
	 */
	public MenuBar() {
		menuBar = new JMenuBar();
		// JPanel uses FlowLayout by default, so the BorderLayout constraint has no effect on
		// placement.
		add(menuBar, BorderLayout.NORTH);

		
		prototypeMenu = new JMenu("Bausteine");
		helpMenu = new JMenu("Hilfe");
		optionsMenu = new JMenu("Einstellungen");
		addHelpItems(helpMenu);
		addOptionsItems(optionsMenu);
		addPrototypItems(prototypeMenu);


		// The order of these calls sets the left-to-right order of the menus.
		menuBar.add(prototypeMenu);
		menuBar.add(optionsMenu);
		menuBar.add(helpMenu);

		add(menuBar);
	}

	/**
	 * A Method which creates a new PrototypField
	 * @param prototypeMenu - new menu
	 */
	public void addPrototypItems(JMenu prototypeMenu) {

		// The menus have no items; selecting the menu itself opens the window.
		prototypeMenu.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent ev) {
				// A null instance means no window is open, because closing resets it to null; this
				// keeps repeated selection from opening duplicates.
				if(PrototypeField.getInstance()==null){
					PrototypeField.createAndShowPrototypeField();
				} 
			}

			@Override
			public void menuCanceled(MenuEvent ev) {}

			@Override
			public void menuDeselected(MenuEvent ev) {}});
	}		
	

	/**
	 * A Method which creates a new HelpWindow
	 * @param helpMenu - new menu
	 */
	public void addHelpItems(JMenu helpMenu) {

		helpMenu.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent ev) {
				if(HelpWindow.getInstance()==null){
					HelpWindow.createAndShowHelp();
				} 
			}

			@Override
			public void menuCanceled(MenuEvent ev) {}

			@Override
			public void menuDeselected(MenuEvent ev) {}});
	}		
	
	/**
	 * A Method which creates a new OptionsWindow
	 * @param optionsMenu - new menu
	 */
	public void addOptionsItems(JMenu optionsMenu) {

		optionsMenu.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent ev) {
				if(OptionsWindow.getInstance()==null){
					OptionsWindow.createAndShowOptions();
				} 
			}

			@Override
			public void menuCanceled(MenuEvent ev) {}

			@Override
			public void menuDeselected(MenuEvent ev) {}});
	}

	/**
	 * 
	 * Method for getting the MenuBar
	 * @return menuBar
	 */
	public JMenuBar getMenuBar() {
		return menuBar;

	}
}
