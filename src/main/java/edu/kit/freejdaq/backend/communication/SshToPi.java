package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.InitDataForSsh;
import edu.kit.freejdaq.utility.exceptions.MeasurementNotStartedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.IOUtils;
import net.schmizz.sshj.connection.channel.direct.Session;

/**
 * SshToPi is a ComToPi class, which communicates with the Pi via SSH.
 *
 */
public class SshToPi extends ComToPi {
	
	/**
	 * Connection settings are copied from the init data once, when the object is built.
	 */
	private int port;
	private String ipAddressOfPi;
	private String username;
	private String password;
	private SSHClient ssh;
	private Session session;
	private String dataMarker = "DATA";
	
	/**
	 * The constructor of the class. It creates the object by the given initial data, connect the remote PI,
	 * and configures as well as initiates it.
	 * 
	 * @param initData  initial data.
	 * @param sensorId  the sensor id of the sensor connecting to the remote PI.
	 * @throws IOException any problems related to the remote connection or library calls.
	 */
	protected SshToPi(InitDataForSsh initData, String sensorId) throws IOException {
		super(initData.getPathToRemoteDir(), initData.getPathToLocalDir(), sensorId);
		
		this.port = initData.getPort();
		this.ipAddressOfPi = initData.getIpAddress();
		this.username = initData.getUsername();
		this.password = initData.getPassword();
		
		// Order matters: known hosts are loaded before connect so the host key can be checked, and
		// authentication must succeed before startSession.
		this.ssh = new SSHClient();
		// 30 seconds, given in milliseconds
		this.ssh.setConnectTimeout(30000);
		this.ssh.loadKnownHosts();
		this.ssh.connect(this.ipAddressOfPi, this.port);
		try {
			this.ssh.authPassword(this.username, this.password);
		} catch (IOException e) {
			this.ssh.close();
			throw e;
		}
		// This single session is the one used by both fetchSensorIds and startMeasurement.
		this.session = ssh.startSession();
	}
	
	/**
	 * fetch all the sensor id from the remote directory
	 * @throws IOException 
	 */
	@Override
	protected String[] fetchSensorIds() throws IOException {
		List<String> resultList = new ArrayList<String>();
		// The remote directory is concatenated directly, here and in the other methods, so it must
		// end with a path separator.
		String command = "ls " + this.getPathToRemoteDir();
		Session.Command cmd = session.exec(command);
		// Blocks until the remote ls closes its output.
		ByteArrayOutputStream stream = IOUtils.readFully(cmd.getInputStream());
		String result = stream.toString();
		// Closes the whole SSH connection, not only the command.
		ssh.close();
		
		String[] lines = result.split("\n");
		for (String r : lines) {
			// Only scripts named like "read_temp.py" count; 5 and 3 are the lengths of "read_" and
			// ".py", giving "temp".
			if (r.startsWith("read_") && r.endsWith(".py")) {
				r = r.substring(5, r.length() - 3);
				resultList.add(r);
			}
		}
		String[] resultArray = new String[resultList.size()];
		resultArray = resultList.toArray(resultArray);
		
		return resultArray;
	}

	@Override
	protected boolean copyFileFromPi(String nameOfFile) throws IOException {
		String remotepath = this.getPathToRemoteDir() + nameOfFile;
		String localpath = this.getPathToLocalDir();
		// TODO: Check whether there's a problem with the local path
		try {
			ssh.newSCPFileTransfer().download(remotepath, localpath);
		} finally {
			ssh.close();
		}
		
		return true;
	}

	@Override
	protected boolean copyFileToPi(String nameOfFile) throws IOException {
		String remotepath = this.getPathToRemoteDir();
		String localpath = this.getPathToLocalDir() + nameOfFile;
		
		try {
			ssh.newSCPFileTransfer().upload(localpath, remotepath);
		} finally {
			ssh.close();
		}
		
		return true;
	}

	@Override
	protected void startMeasurement() throws IOException {
		if(this.getSensorId() == null) {
			throw new NullPointerException("No Sensor ID has been specified.");
		}
		
		// For directory "sensors/" and sensor "temp" this is "./sensors/read_temp.py" plus a
		// newline, which makes the shell run it.
		String command = "./" + this.getPathToRemoteDir() + "read_" + this.getSensorId() + ".py" + "\n";
		// TODO: Check whether the command will be successfully executed.
		
		session.allocateDefaultPTY();
		Session.Shell shell = session.startShell();
		Writer writer = new OutputStreamWriter(shell.getOutputStream());
		writer.write(command);
		// Closing the writer flushes the command and closes the shell's input, so nothing more can
		// be sent.
		writer.close();
		this.scanner = new Scanner(shell.getInputStream());
		this.scanner.useDelimiter("\n");	
	}

	@Override
	protected String[] readData() throws MeasurementNotStartedException {
		if (this.scanner == null) {
			throw new MeasurementNotStartedException("Scanner has not been initialised.");
		}
		// Blocks until a full line arrives; Scanner throws NoSuchElementException once the stream
		// has ended.
		String line = this.scanner.next();
		// Drops the last character of each line, the carriage return a PTY emits before the
		// newline delimiter.
		line = line.substring(0, line.length() - 1);
		if (line.startsWith(this.dataMarker)) {
			// The marker and its separator are cut off: "DATA 1.5 2.0" splits into "1.5" and "2.0".
			// Lines without the marker give null.
			line = line.substring(this.dataMarker.length()).trim();
			return line.split(" ");
		} else {
			return null;
		}	
	}

	/**
	 * Closing the connection also ends the shell and the sensor script on the Pi.
	 */
	@Override
	protected void close() {
		IOUtils.closeQuietly(this.scanner, this.ssh);
	}
}
