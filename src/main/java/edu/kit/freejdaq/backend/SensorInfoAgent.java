package edu.kit.freejdaq.backend;

import edu.kit.freejdaq.backend.communication.CommandCopyFrom;
import edu.kit.freejdaq.backend.communication.CommandCopyTo;
import edu.kit.freejdaq.backend.communication.CommandFactory;
import edu.kit.freejdaq.backend.communication.CommandGetSensorIds;
import edu.kit.freejdaq.model.igui.ExceptionInterface;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;

import java.io.IOException;

import net.schmizz.sshj.userauth.UserAuthException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every connection or IO failure becomes a logged error and a dialog, so callers only ever see an
 * empty array or false, never an exception.
 */
public class SensorInfoAgent implements IAccessToSensorInfo {
	private static final ExceptionInterface exceptionInterface = new PickUpPointViewFacades().getExceptionInterface();
	private static final Logger logger = LogManager.getLogger(SensorInfoAgent.class);
	
	private CommandFactory cmdFactory;
	public SensorInfoAgent(CommandFactory cmdFactory) {
		this.cmdFactory = cmdFactory;
	}

	@Override
	public String[] fetchIdsOfAvailableSensors() {
		CommandGetSensorIds getSensorIds;
		// Show warning if an exception occured. Additionally, IOException is caught.
		// Catch it because otherwise forwarding needs to be used.
		try {
			// Failures while creating the command count as connection errors. Failures while
			// executing it get an operation-specific message.
			getSensorIds = cmdFactory.createGetSensorIds();
		} catch(UserAuthException e) {
			handleUserAuthException(e);
			// Callers cannot tell an error from having no sensors, since both give an empty array.
			return new String[0];
		} catch(IOException e) {
			handleOtherConnectionException(e);
			return new String[0];
		}
		
		// execute command and return result if everything went well
		try {
			return getSensorIds.executeLocal();
		} catch(IOException e) {
			logger.error(e.getStackTrace());
			exceptionInterface.showGeneralException("Beim Abrufen der IDs ist ein Fehler aufgetreten.", "Fehler beim Laden der Bausteine");
			return new String[0];
		}
	}

	@Override
	public boolean copySensorFileFromPi(String sensorId) {
		// Sensor "abc" maps to "read_abc.yaml", the same name for the remote and the local copy.
		String fileName = "read_" + sensorId + ".yaml";
		CommandCopyFrom copyFileCmd;
		
		// Show warning if an exception occured. Additionally, IOException is caught.
		// Catch it because otherwise forwarding needs to be used.
		try {
			copyFileCmd = cmdFactory.createCopyFromPi(fileName);
		} catch(UserAuthException e) {
			handleUserAuthException(e);
			return false;
		} catch(IOException e) {
			handleOtherConnectionException(e);
			return false;
		}
		
		// execute command and return result if everything went well
		try {
			return copyFileCmd.executeLocal();
		} catch(IOException e) {
			logger.error(e.getStackTrace());
			exceptionInterface.showGeneralException("Beim Herunterladen einer Datei ist ein Fehler aufgetreten.", "Fehler beim Laden einer Datei");
			return false;
		}
	}

	@Override
	public boolean copySensorFileToPi(String sensorId) {
		// Uses the same naming as the download, so a file fetched for an id is uploaded under that
		// name again.
		String fileName = "read_" + sensorId + ".yaml";
		CommandCopyTo copyFileCmd;
		
		// Show warning if an exception occured. Additionally, IOException is caught.
		// Catch it because otherwise forwarding needs to be used.
		try {
			copyFileCmd = cmdFactory.createCopyToPi(fileName);
		} catch(UserAuthException e) {
			handleUserAuthException(e);
			return false;
		} catch(IOException e) {
			handleOtherConnectionException(e);
			return false;
		}
		
		// execute command and return result if everything went well
		try {
			return copyFileCmd.executeLocal();
		} catch(IOException e) {
			logger.error(e.getStackTrace());
			exceptionInterface.showGeneralException("Beim Hochladen einer Datei ist ein Fehler aufgetreten.", "Fehler beim Laden einer Datei");
			return false;
		}
	}
	
	/**
	 * Shared by all three operations so the authentication message is the same everywhere.
	 */
	private void handleUserAuthException(UserAuthException e) {
		logger.error(e.getStackTrace());
		exceptionInterface.showGeneralException("Benutzername oder Passwort falsch.", "Fehler bei der SSH Verbindung");
	}
	
	private void handleOtherConnectionException(IOException e) {
		logger.error(e.getStackTrace());
		exceptionInterface.showGeneralException("Bei der Verbindung mit dem Raspberry Pi ist ein Fehler aufgetreten. Pr\u00fcfen Sie IP-Addresse und SSH-Port.",
				"Fehler bei der SSH Verbindung");
	}
}
