/*
 * Receives a measurement run's outcomes: waiting, a channel error code, timeout, lost connection
 * or a complete set.
 */
package edu.kit.freejdaq.cache;

public interface IMRunListener {

	public void justWaiting();
	
	public void indicateError(String channelId, double errorCode);
	
	public void indicateTimeout();
	
	public void indicateConnectionTerminated();

	public void dispatchCompletePacketSet(MSet[] completeSet);


}
