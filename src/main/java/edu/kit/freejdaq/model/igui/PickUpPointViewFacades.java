/*
 * Builds the two GUI-facing facades: each instance creates its own exception window manager and
 * data visualisation, and the getters return those same instances.
 */
package edu.kit.freejdaq.model.igui;

import edu.kit.freejdaq.gui.DataVisualisation;
import edu.kit.freejdaq.gui.exception.ExceptionWindowManager;

public class PickUpPointViewFacades {

	private ExceptionInterface exceptionInterface;
	private MeasurementDataInterface dataInterface;

	public PickUpPointViewFacades() {
		exceptionInterface = new ExceptionWindowManager();
		dataInterface = new DataVisualisation();
	}

	public ExceptionInterface getExceptionInterface() {
		return exceptionInterface;
	}

	public MeasurementDataInterface getMeasurementDataInterface() {
		return dataInterface;
	}
	
}
