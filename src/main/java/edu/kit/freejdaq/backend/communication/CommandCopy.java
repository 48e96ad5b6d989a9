package edu.kit.freejdaq.backend.communication;

import java.io.IOException;

/**
 * Holds the connection and the file name. Subclasses fix the direction, and the same name is used
 * on both ends.
 */
public abstract class CommandCopy {
	protected ComToPi comInstance;
	protected String nameOfFile;
	
	protected CommandCopy(ComToPi comInstance, String nameOfFile) {
		this.comInstance = comInstance;
		this.nameOfFile = nameOfFile;
	}
	
	/**
	 * Copy a file from or to the Pi. Will be defined concretely by inheriting classes.
	 * @return success of operation
	 * @throws IOException  an IO-operation went wrong
	 */
	public abstract boolean executeLocal() throws IOException;
}
