/*
 * Receives each measurement from the backend, stores it in the shared cache, records the channel's
 * arrival with the timeout action and passes the value to the error code action for checking. A
 * termination only raises the flag on the connection terminated action. All three actions are
 * injected by MRunTiming.
 */
package edu.kit.freejdaq.cache;

import edu.kit.freejdaq.backend.IMStreamListener;
import edu.kit.freejdaq.cache.action.ConnectionTerminatedAction;
import edu.kit.freejdaq.cache.action.ErrorCodeAction;
import edu.kit.freejdaq.cache.action.TimeoutAction;

public class MStreamListener implements IMStreamListener {
	private Cache cache;
	private ConnectionTerminatedAction connectionTerminatedAction;
	private TimeoutAction timeOutAction;
	private ErrorCodeAction errorCodeAction;
	
	public MStreamListener(Cache cache) {
		this.cache = cache;
	}

	public void setTimeOutAction(TimeoutAction timeOutAction) {
		this.timeOutAction = timeOutAction;
	}

	public void setErrorCodeAction(ErrorCodeAction errorCodeAction) {
		this.errorCodeAction = errorCodeAction;
	}

	public void setConnectionTerminatedAction(ConnectionTerminatedAction conTermAction) {
		this.connectionTerminatedAction = conTermAction;
	}

	@Override
	public void receiveMDataSet(String channelId, long timeStamp, double value) {
		// The backend passes the timestamp before the value, while Cache takes the value first. An
		// id unknown to the cache finds no buffer and causes a NullPointerException.
		this.cache.receiveMSet(channelId, value, timeStamp);
		// The actions must be set before data or termination arrive, or this throws
		// NullPointerException; MRunTiming sets them in its constructor.
		this.timeOutAction.setTimestamp(channelId);
		this.errorCodeAction.checkValue(channelId, value, timeStamp);
	}

	@Override
	public void connectionTerminated() {
		this.connectionTerminatedAction.setTerminatedFlag(true);
	}

}
