/*
 * Serves the Pi connection operations from the local file system. The remote directory is a plain
 * folder, sensor ids come from its file names, copies are ordinary file copies, and measurement
 * data is read line by line from a classpath resource. Instances made with a null sensor id are
 * used only for listing and copying, and startMeasurement must run before readData.
 */
package edu.kit.freejdaq.backend.communication;

import edu.kit.freejdaq.backend.InitDataForMock;
import edu.kit.freejdaq.utility.exceptions.MeasurementNotStartedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ComToFile extends ComToPi {
	
	
	protected ComToFile(InitDataForMock initData, String sensorId) {
		super(initData.getPathToRemoteDir(), initData.getPathToLocalDir(), sensorId);
	}

	
	
	@Override
	protected String[] fetchSensorIds() {
		File dir = new File(getPathToRemoteDir());
		// get all yaml files
		File[] files = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.toLowerCase().endsWith(".yaml");
				}
		});
		// listFiles returns null when the directory is missing or unreadable, which yields an
		// empty id list.
		if (files != null) {
			List<String> resList = new ArrayList<String>();
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].getName();
				// allow that there could be custom files with other sensor files.
				// therefore check the structure of the name of the files.
				if (fileName.startsWith("read_") && fileName.toLowerCase().endsWith(".yaml")) {
					// Strips the five-character "read_" prefix and the five-character extension,
					// so "read_temp.yaml" gives "temp"; the extension check ignores case.
					resList.add(fileName.substring(5, fileName.length() - 5));
				}
			}
			String[] result = new String[resList.size()];
			result = resList.toArray(result);
			return result;
		}
		else {
			return new String[0];
		}
	}

	@Override
	protected boolean copyFileFromPi(String nameOfFile) throws IOException {
		// get paths
		String remotePath = getPathToRemoteDir() + nameOfFile;
		String localPath = getPathToLocalDir() + nameOfFile;
		// copy file
		Path movefrom = FileSystems.getDefault().getPath(remotePath);
		Path target = FileSystems.getDefault().getPath(localPath);
		Files.copy(movefrom, target, StandardCopyOption.REPLACE_EXISTING);
		return true;
	}
	
	@Override
	protected boolean copyFileToPi(String nameOfFile) throws IOException {
		// get paths
		String remotePath = getPathToRemoteDir() + nameOfFile;
		String localPath = getPathToLocalDir() + nameOfFile;
		// copy file
		Path movefrom = FileSystems.getDefault().getPath(localPath);
		Path target = FileSystems.getDefault().getPath(remotePath);
		Files.copy(movefrom, target, StandardCopyOption.REPLACE_EXISTING);
		return true;
	}
	
	@Override
	protected void startMeasurement() throws IOException {
		// A missing resource raises FileNotFoundException, an IOException that the measurement
		// thread reports.
		String fileName = "/demodata/" + getSensorId() + ".txt";
		InputStream stream = getClass().getResourceAsStream(fileName);
		if (stream == null) {
			throw new FileNotFoundException(fileName);
		}
		this.scanner = new Scanner(stream);
		
		// Each token is then one whole line of the demo file.
		this.scanner.useDelimiter("\n");
	}
	
	@Override
	protected String[] readData() throws MeasurementNotStartedException {
		if (scanner == null) {
			throw new MeasurementNotStartedException("Scanner not initialised.");
		}
		
		if (scanner.hasNext()) {
			String nextLine = scanner.next();
			// Fields are split on single spaces: the first is the timestamp, and the rest hold one
			// value per channel. Null marks the end of data.
			return nextLine.split(" ");
		}
		else {
			return null;
		}
	}
}
