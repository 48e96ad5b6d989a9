package edu.kit.freejdaq.backend;

/**
 * Sensor ids name files "read_<id>.yaml". On failure the fetch returns an empty array and the
 * copies return false.
 */
public interface IAccessToSensorInfo {
	/**
	 * Fetch ids of available sensors -> sensor files on Raspberry
	 * @return  ids of the available sensors
	 */
	public String[] fetchIdsOfAvailableSensors();
	/**
	 * Download sensor file to local storage.
	 *
	 * @param sensorId  name of file on Raspberry
	 * @return  success
	 */
	public boolean copySensorFileFromPi(String sensorId);

	/**
	 * Upload sensor file to Raspberry.
	 *
	 * @param sensorId  name of file on local Backend
	 * @return  success
	 */
	public boolean copySensorFileToPi(String sensorId);
}
