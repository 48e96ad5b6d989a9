package edu.kit.freejdaq.gui.icontroller;

import edu.kit.freejdaq.controller.igui.BlockAction;
import edu.kit.freejdaq.controller.igui.ButtonAction;
import edu.kit.freejdaq.controller.igui.ConnectionAction;

/**
 * 
 * This class serves as the interface between View and Controller
 *
 *
 */
public class PickUpPointControllerView {
	
	/**
	 * This method provides an instance of the buttonAction-controller to the view.
	 * @return the buttonAction-controller
	 */
	public IButtonAction getIButtonAction() {
		// Each call creates a new controller object, so a caller that needs one shared instance
		// must keep the returned object itself.
		return new ButtonAction();
	}

	/**
	 * This method provides an instance of the blockAction-controller to the view.
	 * @return the blockAction-controller
	 */
	public IBlockAction getIBlockAction() {
		return new BlockAction();
	}
	
	/**
	 * This method provides an instance of the ConnectionAction-controller to the view.
	 * @return the ConnectionAction-controller
	 */
	public IConnectionAction getIConnectionAction() {
		return new ConnectionAction();
	}
	
}
