/*
 * Builds commands that run against local files. Listing and copy commands share one lazily created
 * ComToFile with no sensor id. Each measurement runnable gets its own ComToFile bound to its
 * sensor, so every measurement thread reads its own data.
 */
package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.IMStreamListener;
import edu.kit.freejdaq.backend.InitDataForMock;

public class FileCommandFactory implements CommandFactory {
	private InitDataForMock initData;
	private ComToFile mockedCom;
	public FileCommandFactory(InitDataForMock initData) {
		this.initData = initData;
	}
	
	/**
	 * Created on first use and reused afterwards; without a sensor id it serves listing and
	 * copying only.
	 */
	private ComToFile getMockedComForSyncronousUse() {
		if (mockedCom != null) {
			return mockedCom;
		}
		else {
			mockedCom = new ComToFile(initData, null);
			return mockedCom;
		}
	}
	
	@Override
	public CommandGetSensorIds createGetSensorIds() {
		return new CommandGetSensorIds(getMockedComForSyncronousUse());
	}

	@Override
	public CommandCopyFrom createCopyFromPi(String nameOfFile) {
		return new CommandCopyFrom(getMockedComForSyncronousUse(), nameOfFile);
	}

	@Override
	public CommandCopyTo createCopyToPi(String nameOfFile) {
		return new CommandCopyTo(getMockedComForSyncronousUse(), nameOfFile);
	}

	@Override
	public MeasurementRunnable createMeasurementRunnable(String sensorId, String[] channelIds,
			IMStreamListener listener) {
		return new MeasurementRunnable(new ComToFile(initData, sensorId), channelIds, listener);
	}
	
}
