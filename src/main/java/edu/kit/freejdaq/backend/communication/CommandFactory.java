package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.IMStreamListener;

import java.io.IOException;

/**
 * Creating a command can already fail with connection errors, so every method declares
 * IOException. sshj's UserAuthException is a subclass of it, which callers catch first.
 */
public interface CommandFactory {
	/**
	 * Create an executable GetSensorIds object.
	 *
	 * @return executable object
	 * @throws UserAuthException  wrong username or password
	 * @throws IOException  other exceptions
	 */
	public CommandGetSensorIds createGetSensorIds() throws IOException;
	/** 
	 * Create an executable CopyFrom object.
	 *
	 * @param nameOfFile  name of the remote and local file
	 * @return executable object
	 * @throws UserAuthException  wrong username or password
	 * @throws IOException  other exceptions
	 */
	public CommandCopyFrom createCopyFromPi(String nameOfFile) throws IOException;
	/**
	 * Create an executable CopyTo object.
	 *
	 * @param nameOfFile  name of the remote and local file
	 * @return executable object
	 * @throws UserAuthException  wrong username or password
	 * @throws IOException  other exceptions
	 */
	public CommandCopyTo createCopyToPi(String nameOfFile) throws IOException;
	/**
	 * Create an executable MeasurementRunnable object.
	 *
	 * @param sensorId  name of the sensor file
	 * @param channelIds  ids of the corresponding virtual channels
	 * @param listener  StreamListener for received data
	 * @return executable object
	 * @throws UserAuthException  wrong username or password
	 * @throws IOException  other exceptions
	 */
	public MeasurementRunnable createMeasurementRunnable(String sensorId, String[] channelIds, IMStreamListener listener) throws IOException;
}
