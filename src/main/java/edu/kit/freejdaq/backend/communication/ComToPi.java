package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.utility.exceptions.MeasurementNotStartedException;

import java.io.IOException;
import java.util.Scanner;

/**
 * Connection to the sensor directory of the Raspberry Pi, or to a local stand-in for it. One
 * instance serves one sensor's measurement, or the commands that need no sensor id.
 */
public abstract class ComToPi {
	private String pathToRemoteDir;
	private String pathToLocalDir;
	private String sensorId;
	/**
	 * Reads the measured lines; set by startMeasurement.
	 */
	protected Scanner scanner;

	protected ComToPi(String pathToRemoteDir, String pathToLocalDir, String sensorId) {
		this.pathToRemoteDir = pathToRemoteDir;
		this.pathToLocalDir = pathToLocalDir;
		this.sensorId = sensorId;
	}

	protected abstract String[] fetchSensorIds() throws IOException;

	protected abstract boolean copyFileFromPi(String nameOfFile) throws IOException;

	protected abstract boolean copyFileToPi(String nameOfFile) throws IOException;

	protected abstract void startMeasurement() throws IOException;

	/**
	 * @return the values of the next line, timestamp first, or null if there is none
	 */
	protected abstract String[] readData() throws MeasurementNotStartedException;

	/**
	 * Reads and drops the next line, so that a paused run does not fall behind.
	 */
	protected void discardData() {
		if (scanner != null && scanner.hasNext()) {
			scanner.next();
		}
	}

	/**
	 * Releases what startMeasurement opened, once the measurement has ended.
	 */
	protected void close() {
		if (scanner != null) {
			scanner.close();
		}
	}

	public String getPathToRemoteDir() {
		return pathToRemoteDir;
	}

	public String getPathToLocalDir() {
		return pathToLocalDir;
	}

	public String getSensorId() {
		return sensorId;
	}
}
