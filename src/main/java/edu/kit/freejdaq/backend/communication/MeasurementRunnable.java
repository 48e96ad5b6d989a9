package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.IMStreamListener;
import edu.kit.freejdaq.model.igui.ExceptionInterface;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;
import edu.kit.freejdaq.utility.exceptions.MeasurementNotStartedException;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads one sensor's lines in its own thread and forwards each value to the listener under its
 * channel id until the reset flag is raised.
 */
public class MeasurementRunnable implements Runnable {
	private static final ExceptionInterface exceptionInterface = new PickUpPointViewFacades().getExceptionInterface();
	private static final String MSGTITLE = "Fehler beim Messlauf";
	private static final Logger logger = LogManager.getLogger(MeasurementRunnable.class);
	
	private ComToPi comInstance;
	private String[] channelIds;
	private IMStreamListener listener;
	// set from other threads, read in the measurement loop
	private volatile boolean resetFlag;
	private volatile boolean pauseFlag;
	
	protected MeasurementRunnable(ComToPi comInstance, String[] channelIds, IMStreamListener listener) {
		this.comInstance = comInstance;
		this.channelIds = channelIds;
		this.listener = listener;
		this.resetFlag = false;
		this.pauseFlag = false;
	}

	@Override
	public void run() {
		//start measurement
		try {
			comInstance.startMeasurement();
		} catch (IOException e) {
			logger.error(e.getStackTrace());
			exceptionInterface.showGeneralException("Beim Starten des Messlaufs ist ein Fehler aufgetreten.", MSGTITLE);
			comInstance.close();
			return;
		}
		
		//read data (pause when not reading), until end or initial command
		try {
			// The loop ends only on reset. Reaching the end of the data does not stop it.
			while (!resetFlag) {
				if (!pauseFlag) {
					passResultsToListener(comInstance.readData());
				}
				else {
					comInstance.discardData();
				}
			}
		} catch (MeasurementNotStartedException e) {
			logger.error(e.getStackTrace());
			exceptionInterface.showGeneralException("Daten konnten nicht ausgelesen werden, da der Messlauf nicht korrekt gestartet wurde.", MSGTITLE);
		} finally {
			comInstance.close();
		}
	}
	
	/**
	 * Called from other threads, and the loop exits at its next check.
	 */
	public void raiseResetFlag() {
		this.resetFlag = true;
	}
	
	public void raisePauseFlag() {
		this.pauseFlag = true;
	}
	
	public void lowerPauseFlag() {
		this.pauseFlag = false;
	}
	
	/**
	 * Convert results as text into working data types and pass them to the listener.
	 * @param results  return value of Scanner in first dimension, after splitting. If null, end has been reached.
	 */
	private void passResultsToListener(String[] results) {
		// null marks the end of the data and is ignored.
		if (results == null) { return; }
		else {
			//convert first line
			long timestamp = (long)(Double.parseDouble(results[0]) * 1000);
			double[] dataArray = new double[results.length - 1];
			for (int i = 0; i < dataArray.length; i++) {
				dataArray[i] = Double.parseDouble(results[i + 1]);
			}
			//pass results to listener
			if (dataArray.length == this.channelIds.length) {
				for (int i = 0; i < dataArray.length; i++) {
					listener.receiveMDataSet(this.channelIds[i], timestamp, dataArray[i]);
				}
			}
			else {
				logger.error("Quantity of expected channel IDs doesn't match the number of real channels.");
				exceptionInterface.showGeneralException("Anzahl der erwarteten Channel-IDs stimmt nicht mit der Anzahl der echten Channels \u00fcberein", MSGTITLE);
			}
		}
	}
}
