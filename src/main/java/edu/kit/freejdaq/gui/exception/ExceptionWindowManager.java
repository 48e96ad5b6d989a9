package edu.kit.freejdaq.gui.exception;

import edu.kit.freejdaq.gui.MainWindow;
import edu.kit.freejdaq.model.igui.ExceptionInterface;

/**
 * This class is a manger class, the model part can throw exceptions
 * into the gui. The gui shows an appropriate window.
 */
public class ExceptionWindowManager implements ExceptionInterface {

	
	
	/* (non-Javadoc)
	 * @see edu.kit.freejdaq.model.igui.ExceptionInterface#showGeneralException(java.lang.String, java.lang.String)
	 */
	@Override
	public void showGeneralException(String description, String title) {
		// Without a shown main window the exception is dropped and no dialog appears.
		if (MainWindow.getShownWindow() != null){
			GeneralExceptionWindow.popUp(description, title);
		}
		
	}

	/* (non-Javadoc)
	 * @see edu.kit.freejdaq.model.igui.ExceptionInterface#showBuildingBlockException(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void showBuildingBlockException(String id, String title, String description) {
		if (MainWindow.getShownWindow() != null){
			// Arguments are reordered: the interface passes the id first, popUp expects the
			// description first.
			BuildingBlockExceptionWindow.popUp(description, title, id);
		}
		
	}

	/* (non-Javadoc)
	 * @see edu.kit.freejdaq.model.igui.ExceptionInterface#showConnectionException(long, java.lang.String, java.lang.String)
	 */
	@Override
	public void showConnectionException(long id, String title, String description) {
		if (MainWindow.getShownWindow() != null){
			// Same reordering; the long id is appended to the description.
			ConnectionExceptionWindow.popUp(description, title, id);
		}
		
	}

	public void closeAll() {
	}

}
