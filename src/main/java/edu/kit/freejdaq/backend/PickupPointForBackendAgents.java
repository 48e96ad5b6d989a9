/*
 * Hands out one sensor-info agent and one measurement-run agent, both built on the same command
 * factory. The SSH backend and the file-based mock each have their own lazily created instance, so
 * both can exist side by side.
 */
package edu.kit.freejdaq.backend;

import edu.kit.freejdaq.backend.communication.CommandFactory;
import edu.kit.freejdaq.backend.communication.FileCommandFactory;
import edu.kit.freejdaq.backend.communication.SshCommandFactory;

public class PickupPointForBackendAgents {
	private IAccessToSensorInfo sensorInfo;
	private IAccessToMeasurementRun mRun;

	// Singleton pattern for mock- and ssh-connection
	private static PickupPointForBackendAgents instanceMock = null;
	private static PickupPointForBackendAgents instanceSsh = null;
	
	private PickupPointForBackendAgents(CommandFactory cmdFactory) {
		sensorInfo = new SensorInfoAgent(cmdFactory);
		mRun = new MRunAgent(cmdFactory);
	}


	public static PickupPointForBackendAgents getPickupPointForAgentsBasedOnSsh(InitDataForSsh initData) {
		// instantiate instance if wasn't already executed
		if (instanceSsh == null) {
			instanceSsh = new PickupPointForBackendAgents(new SshCommandFactory(initData));
		}

		return instanceSsh;
	}

	
	public static PickupPointForBackendAgents getPickupPointForAgentsBasedOnPiMock(InitDataForMock initData) {
		// instantiate instance if wasn't already executed
		if (instanceMock == null) {
			instanceMock = new PickupPointForBackendAgents(new FileCommandFactory(initData));
		}

		return instanceMock;
	}
	
	public IAccessToMeasurementRun getAccessToMRun() {
		return mRun;
	}

	public IAccessToSensorInfo getAccessToSensorInfo() {
		return sensorInfo;
	}

	
	

}
