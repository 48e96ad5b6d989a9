/*
 * Copies the named file from the remote directory to the local one by delegating to its connection
 * object.
 */
package edu.kit.freejdaq.backend.communication;

import java.io.IOException;

public class CommandCopyFrom extends CommandCopy {

	protected CommandCopyFrom(ComToPi comInstance, String nameOfFile) {
		super(comInstance, nameOfFile);
	}

	@Override
	public boolean executeLocal() throws IOException {
		return comInstance.copyFileFromPi(nameOfFile);
	}
}
