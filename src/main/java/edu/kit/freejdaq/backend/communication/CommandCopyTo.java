/*
 * Copies the named file from the local directory to the remote one by delegating to its connection
 * object.
 */
package edu.kit.freejdaq.backend.communication;

import java.io.IOException;

public class CommandCopyTo extends CommandCopy {

	protected CommandCopyTo(ComToPi comInstance, String nameOfFile) {
		super(comInstance, nameOfFile);
	}
	
	@Override
	public boolean executeLocal() throws IOException {
		return comInstance.copyFileToPi(nameOfFile);
	}

}
