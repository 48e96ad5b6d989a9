package edu.kit.freejdaq.backend;

import edu.kit.freejdaq.cache.IMRunInfo;
import edu.kit.freejdaq.cache.IMRunListener;
import edu.kit.freejdaq.utility.MeasurementRunState;

/**
 * Controls the single measurement run. Each operation returns false instead of throwing when the
 * current state does not allow it or when setup fails.
 */
public interface IAccessToMeasurementRun {

	/**
	 * Start measurement run.
	 * @param mRunInfo  read-only access to measurement run info object
	 * @param reaction  gives access to feedback info
	 * @return returns if start was successful
	 */
	public boolean start(IMRunInfo mRunInfo, IMRunListener reaction);
	/** 
	 * Pause measurement run.
	 *
	 * @return  returns if opt was successful
	 */
	public boolean pause();

	/** 
	 * Continue measurement run after pausing.
	 *
	 * @return  returns if opt was successful
	 */
	public boolean resume();

	/**
	 * Stop measurement run and reset all run-specific data.
	 *
	 * @return  returns if opt was successful
	 */
	public boolean reset();

	/**
	 * Get the current state of the global measurement run.
	 * @return  current state of the measurement run
	 */
	public MeasurementRunState getState();
	
}
