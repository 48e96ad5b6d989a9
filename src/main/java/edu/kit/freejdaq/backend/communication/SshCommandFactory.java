/*
 * Builds commands that each open a new SshToPi from the stored connection data; listing and copy
 * commands pass a null sensor id, while measurement runnables pass their own.
 */
package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.IMStreamListener;
import edu.kit.freejdaq.backend.InitDataForSsh;

import java.io.IOException;

public class SshCommandFactory implements CommandFactory {
	private InitDataForSsh initData;
	
	public SshCommandFactory(InitDataForSsh initData) {
		this.initData = initData;
	}
	
	/**
	 * Nothing is cached, so every call builds a fresh connection object. Any IOException from
	 * building it, including UserAuthException for bad credentials, reaches the agents, which
	 * report it.
	 */
	@Override
	public CommandGetSensorIds createGetSensorIds() throws IOException {
		return new CommandGetSensorIds(new SshToPi(initData, null));
	}

	@Override
	public CommandCopyFrom createCopyFromPi(String nameOfFile) throws IOException {
		return new CommandCopyFrom(new SshToPi(initData, null), nameOfFile);
	}

	@Override
	public CommandCopyTo createCopyToPi(String nameOfFile) throws IOException {
		return new CommandCopyTo(new SshToPi(initData, null), nameOfFile);
	}

	@Override
	public MeasurementRunnable createMeasurementRunnable(String sensorId, String[] channelIds,
			IMStreamListener listener) throws IOException {
		return new MeasurementRunnable(new SshToPi(initData, sensorId), channelIds, listener);
	}

}
