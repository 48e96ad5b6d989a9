package edu.kit.freejdaq.backend;

import edu.kit.freejdaq.backend.communication.CommandFactory;
import edu.kit.freejdaq.backend.communication.MeasurementRunnable;
import edu.kit.freejdaq.cache.IMRunInfo;
import edu.kit.freejdaq.cache.IMRunListener;
import edu.kit.freejdaq.cache.MRunTiming;
import edu.kit.freejdaq.model.igui.ExceptionInterface;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;
import edu.kit.freejdaq.utility.MeasurementRunState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.schmizz.sshj.userauth.UserAuthException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the run state. start moves INITIAL to RUNNING, pause and resume switch between RUNNING and
 * PAUSED, and reset returns any state to INITIAL. A call not allowed in the current state returns
 * false and changes nothing.
 */
public class MRunAgent implements IAccessToMeasurementRun {
	private static final ExceptionInterface exceptionInterface = new PickUpPointViewFacades().getExceptionInterface();
	private static final Logger logger = LogManager.getLogger(MRunAgent.class);
	
	private CommandFactory cmdFactory;
	
	private MeasurementRunState measurementState;
	private List<MeasurementRunnable> runnables;
	private MRunTiming mRunTiming;
	
	public MRunAgent(CommandFactory cmdFactory) {
		this.cmdFactory = cmdFactory;
		measurementState = MeasurementRunState.INITIAL;
		runnables = new ArrayList<>();
	}

	@Override
	public boolean start(IMRunInfo mRunInfo, IMRunListener reaction) {
		if (measurementState != MeasurementRunState.INITIAL) {
			return false;
		}
		//start passing stream data into Mrun_timing
		IMStreamListener mStreamListener;
		try {
			// Any failure building the timing stage aborts before a thread is started and leaves
			// the state at INITIAL.
			mRunTiming = new MRunTiming(mRunInfo);
			mStreamListener = mRunTiming.getMStreamListener();
		} catch (Exception e) {// catch runtime and checked exceptions in general
			logger.error(e.getMessage(), e);
			return false;
		}
			
		// fetch data from the Pi, one thread per sensor
		try {
			String[] sensorIds = mRunInfo.getSensorIds();
			for (String sid: sensorIds) {
				String[] channelIds = mRunInfo.consumeChannelIdsOfSensorAtBackend(sid);
				//local CommandAgent
				MeasurementRunnable newrunnable = cmdFactory.createMeasurementRunnable(sid, channelIds, mStreamListener);
				runnables.add(newrunnable);
				Thread newthread = new Thread(newrunnable);
				newthread.start();
			}
		} catch(UserAuthException e) {
			logger.error(e.getMessage(), e);
			exceptionInterface.showGeneralException("Benutzername oder Password falsch.", "Fehler bei der SSH Verbindung");
			stopRunnables();
			return false;
		} catch(IOException e) {
			logger.error(e.getMessage(), e);
			exceptionInterface.showGeneralException("Bei der Verbindung mit dem Raspberry Pi ist ein Fehler aufgetreten. Pruefen Sie IP-Addresse und SSH-Port.", "Fehler bei der SSH Verbindung");
			stopRunnables();
			return false;
		}
		
		
		
		// pass data into timing agent to construct file lines
		mRunTiming.addMRunListener(reaction);
		mRunTiming.startRepeatedTimer();
		// set meausurementState
		measurementState = MeasurementRunState.RUNNING;
		return true;
	}

	/**
	 * Stops the threads of the sensors that were started, on reset or when a start fails at a
	 * later sensor. Each thread stops at its next flag check, and a following start builds fresh
	 * runnables.
	 */
	private void stopRunnables() {
		for (MeasurementRunnable r : runnables) {
			r.raiseResetFlag();
		}
		runnables.clear();
	}

	@Override
	public boolean pause() {
		if (measurementState != MeasurementRunState.RUNNING) {
			return false;
		}
		
		for (MeasurementRunnable r : runnables) {
			r.raisePauseFlag();
		}
		
		measurementState = MeasurementRunState.PAUSED;
		return true;
	}

	@Override
	public boolean resume() {
		if (measurementState != MeasurementRunState.PAUSED) {
			return false;
		}
		
		for (MeasurementRunnable r : runnables) {
			r.lowerPauseFlag();
		}
		
		measurementState = MeasurementRunState.RUNNING;
		return true;
	}

	@Override
	public boolean reset() {
		if (measurementState != MeasurementRunState.INITIAL) {
			// The run's timer stops dispatching its cache.
			stopRunnables();
			mRunTiming.stopRepeatedTimer();
			
			measurementState = MeasurementRunState.INITIAL;
		}
		// Always succeeds, also when the run is already INITIAL.
		return true;
	}

	@Override
	public MeasurementRunState getState() {
		return measurementState;
	}

}
