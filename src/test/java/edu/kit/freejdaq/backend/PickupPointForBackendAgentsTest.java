package edu.kit.freejdaq.backend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.kit.freejdaq.backend.communication.CommandCopyFrom;
import edu.kit.freejdaq.backend.communication.CommandCopyTo;
import edu.kit.freejdaq.backend.communication.CommandFactory;
import edu.kit.freejdaq.backend.communication.CommandGetSensorIds;
import edu.kit.freejdaq.backend.communication.FileCommandFactory;
import edu.kit.freejdaq.backend.communication.MeasurementRunnable;
import edu.kit.freejdaq.cache.IMRunListener;
import edu.kit.freejdaq.cache.MSet;
import edu.kit.freejdaq.gui.Settings;
import edu.kit.freejdaq.model.MRunInfo;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs against the Pi stand-in over SSH (stubs/pi/start.sh starts it) and against its sensor
 * folder in test mode.
 */
class PickupPointForBackendAgentsTest {

	/**
	 * Reference sensor files: they fill the test-mode remote folder, give the expected content of
	 * a copied file, and serve directly as the remote folder in the failing-start test.
	 */
	private static final Path SENSORS = Path.of("stubs/pi/sensors");
	private static Settings pi;

	/**
	 * Static, so JUnit creates it once for the class and all tests share it as their local folder.
	 */
	@TempDir
	static Path local;

	@BeforeAll
	static void readStandInSettings() throws Exception {
		try (Reader reader = new FileReader("stubs/settings-pi.yaml")) {
			// Maps the YAML keys onto the bean properties of Settings.
			pi = new Yaml().loadAs(reader, Settings.class);
		}
	}

	private static PickupPointForBackendAgents ssh(Path localDir) {
		// Both directories are passed with a trailing slash, the same way as in the test-mode
		// calls.
		return PickupPointForBackendAgents.getPickupPointForAgentsBasedOnSsh(new InitDataForSsh(pi.getIpAddressRaspi(),
				pi.getUsernameRaspi(), pi.getPasswordRaspi(), pi.getSshPortRaspi(), pi.getPathRemoteRaspi(), localDir + "/"));
	}

	/**
	 * Fetches the ids, copies a sensor file from the Pi, changes it, copies it back and fetches it
	 * again; a missing sensor gives false.
	 */
	private static void fetchAndCopyBothWays(IAccessToSensorInfo info, Path localDir) throws Exception {
		String[] ids = info.fetchIdsOfAvailableSensors();
		// Sorted so that the comparison does not depend on the order in which the ids come back.
		Arrays.sort(ids);
		assertArrayEquals(new String[] {"temperature", "voltage"}, ids);

		// The test expects the file for sensor id "voltage" to be named read_voltage.yaml.
		Path file = localDir.resolve("read_voltage.yaml");
		assertTrue(info.copySensorFileFromPi("voltage"));
		assertEquals(Files.readString(SENSORS.resolve("read_voltage.yaml")), Files.readString(file));
		Files.writeString(file, "changed: true\n");
		assertTrue(info.copySensorFileToPi("voltage"));
		// The local copy is deleted so that the next copy can only pass if the changed content
		// really came back from the Pi.
		Files.delete(file);
		assertTrue(info.copySensorFileFromPi("voltage"));
		assertEquals("changed: true\n", Files.readString(file));

		// An unknown sensor must give false in both directions rather than throw.
		assertFalse(info.copySensorFileFromPi("nosuchsensor"));
		assertFalse(info.copySensorFileToPi("nosuchsensor"));
	}

	@Test
	void sensorFilesInTestMode(@TempDir Path remote) throws Exception {
		for (Path sensorFile : Files.newDirectoryStream(SENSORS)) {
			// Copies the reference files into a temporary remote folder, so the test-mode run
			// changes only the copies.
			Files.copy(sensorFile, remote.resolve(sensorFile.getFileName()));
		}
		IAccessToSensorInfo info = PickupPointForBackendAgents.getPickupPointForAgentsBasedOnPiMock(
				new InitDataForMock(remote + "/", local + "/")).getAccessToSensorInfo();
		fetchAndCopyBothWays(info, local);
	}

	@Test
	void sensorFilesOnThePi() throws Exception {
		IAccessToSensorInfo info = ssh(local).getAccessToSensorInfo();
		try {
			fetchAndCopyBothWays(info, local);
		} finally {
			// Puts the reference content back locally and copies it to the Pi, which runs even
			// after a failed assertion.
			Files.copy(SENSORS.resolve("read_voltage.yaml"), local.resolve("read_voltage.yaml"),
					StandardCopyOption.REPLACE_EXISTING);
			info.copySensorFileToPi("voltage");
		}
	}

	private static boolean sensorScriptsRunning() {
		return ProcessHandle.allProcesses().anyMatch(process -> process.info().commandLine()
				.map(commandLine -> commandLine.contains(pi.getPathRemoteRaspi() + "read_")).orElse(false));
	}

	private static boolean measurementThreadsRunning() {
		// Looks for any live thread with a MeasurementRunnable frame on its stack.
		return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(frame -> frame.getClassName().equals(MeasurementRunnable.class.getName()));
	}

	private static MRunInfo temperatureAndVoltage() {
		MRunInfo info = new MRunInfo(500, 8000);
		// Three channels in total, t for temperature and v1 and v2 for voltage, so each complete
		// set must hold three values.
		info.addSensorIdAndItsChannelIds("temperature", List.of("t"));
		info.addSensorIdAndItsChannelIds("voltage", List.of("v1", "v2"));
		return info;
	}

	@Test
	void aRunOnThePiDeliversCompleteSets() throws Exception {
		MRunInfo info = temperatureAndVoltage();
		// CopyOnWriteArrayList lets the listener add sets while the test polls the size.
		List<MSet[]> sets = new CopyOnWriteArrayList<>();
		IMRunListener listener = new IMRunListener() {
			public void justWaiting() { }
			public void indicateError(String channelId, double errorCode) { }
			public void indicateTimeout() { }
			public void indicateConnectionTerminated() { }
			public void dispatchCompletePacketSet(MSet[] completeSet) {
				sets.add(completeSet);
			}
		};
		IAccessToMeasurementRun run = ssh(local).getAccessToMRun();

		assertTrue(run.start(info, listener));
		// Waits at most 100 × 100 ms = 10 s for two complete sets.
		for (int i = 0; i < 100 && sets.size() < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue(run.pause());
		assertTrue(run.reset());
		// the reset closes the connections, which ends the sensor scripts on the Pi
		for (int i = 0; i < 50 && sensorScriptsRunning(); i++) {
			Thread.sleep(100);
		}
		assertFalse(sensorScriptsRunning());

		assertTrue(sets.size() >= 2);
		MSet[] set = sets.get(0);
		assertEquals(3, set.length);
		// Values are fetched by channel id, so the order of the set does not matter.
		assertTrue(Math.abs(MSet.extractMSetFromArrayById(set, "t").getValue() - 20) <= 2);
		assertTrue(Math.abs(MSet.extractMSetFromArrayById(set, "v1").getValue() - 1) <= 0.5);
		assertTrue(Math.abs(MSet.extractMSetFromArrayById(set, "v2").getValue() - 2) <= 0.5);
	}

	@Test
	void aStartThatFailsAtTheSecondSensorStopsTheFirst() throws Exception {
		FileCommandFactory files = new FileCommandFactory(new InitDataForMock(SENSORS + "/", local + "/"));
		// Builds temperature's runnable from the file factory but throws for voltage; the other
		// commands return null because only runnables are created when a run starts.
		CommandFactory noConnectionForVoltage = new CommandFactory() {
			public CommandGetSensorIds createGetSensorIds() {
				return null;
			}
			public CommandCopyFrom createCopyFromPi(String nameOfFile) {
				return null;
			}
			public CommandCopyTo createCopyToPi(String nameOfFile) {
				return null;
			}
			public MeasurementRunnable createMeasurementRunnable(String sensorId, String[] channelIds,
					IMStreamListener listener) throws IOException {
				if (sensorId.equals("voltage")) {
					throw new IOException("no connection");
				}
				return files.createMeasurementRunnable(sensorId, channelIds, listener);
			}
		};
		// The start must report false, and within 5 s the already started temperature runnable
		// must be gone.
		assertFalse(new MRunAgent(noConnectionForVoltage).start(temperatureAndVoltage(), null));
		for (int i = 0; i < 50 && measurementThreadsRunning(); i++) {
			Thread.sleep(100);
		}
		assertFalse(measurementThreadsRunning());
	}
}
