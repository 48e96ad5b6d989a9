/*
 * Declares one hook that checks some state and reports what it finds to a run listener.
 */
package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.IMRunListener;

public interface CheckAndNotifyAction {
	public void checkAndNotify(IMRunListener mRunListener);
}
