/*
 * Holds the connection settings and directory paths handed to the command factories; every field
 * is set once in the constructor and only read afterwards.
 */
package edu.kit.freejdaq.backend;

public class InitDataForSsh {
	private String ipAddress;
	private int port;
	private String username;
	private String password;
	/**
	 * ComToFile appends file names to this path directly, so it needs a trailing separator.
	 */
	private String pathToRemoteDir;
	private String pathToLocalDir;
	
	/**
	 * The argument order differs from the field order: username and password come before port.
	 */
	public InitDataForSsh(String ipAddress, String username, String password,
							int port, String pathToRemoteDir, String pathToLocalDir) {
		this.ipAddress = ipAddress;
		this.port = port;
		this.username = username;
		this.password = password;
		this.pathToRemoteDir = pathToRemoteDir;
		this.pathToLocalDir = pathToLocalDir;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public int getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getPathToRemoteDir() {
		return pathToRemoteDir;
	}

	public String getPathToLocalDir() {
		return pathToLocalDir;
	}

	
	
}
