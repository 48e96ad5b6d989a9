/*
 * Connection data for the file-based backend, which reads only its two directory paths.
 */
package edu.kit.freejdaq.backend;

public class InitDataForMock extends InitDataForSsh {
	
	public InitDataForMock(String pathToRemoteDir, String pathToLocalDir) {
		super("mock", "mock", "mock", 0, pathToRemoteDir, pathToLocalDir);
	}
}
