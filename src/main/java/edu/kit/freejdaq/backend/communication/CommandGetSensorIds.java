package edu.kit.freejdaq.backend.communication;

import java.io.IOException;

/**
 * Wraps a single sensor id fetch on the given connection.
 */
public class CommandGetSensorIds {
	private ComToPi comInstance;
	
	protected CommandGetSensorIds(ComToPi comInstance) {
		this.comInstance = comInstance;
	}
	
	/**
	 * Fetch ids of available sensors from Pi.
	 *
	 * @return array of sensor ids
	 * @throws IOException  an IO-operation went wrong
	 */
	public String[] executeLocal() throws IOException {
		return comInstance.fetchSensorIds();
	}
}
