/*
 * Starts the application in mocked mode, loads the example configuration and runs it with the
 * start, pause, resume, reset, chart and save commands. The rows of the saved CSV files are then
 * compared with fixed means of the demo data. A reset after each test makes every test's run start
 * from the beginning.
 */
package edu.kit.freejdaq.model.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.kit.freejdaq.controller.commands.LoadCommand;
import edu.kit.freejdaq.controller.commands.PauseRunCommand;
import edu.kit.freejdaq.controller.commands.ResetRunCommand;
import edu.kit.freejdaq.controller.commands.ResumeRunCommand;
import edu.kit.freejdaq.controller.commands.SavaDataCommand;
import edu.kit.freejdaq.controller.commands.ShowChartCommand;
import edu.kit.freejdaq.controller.commands.StartRunCommand;
import edu.kit.freejdaq.gui.Gui;
import edu.kit.freejdaq.gui.MainWindow;
import edu.kit.freejdaq.gui.Settings;
import edu.kit.freejdaq.model.representation.Representation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in test mode: the demo data of /demodata flows through the example configuration.
 */
class MeasurementRunTest {

	@TempDir
	Path tempDir;

	@BeforeAll
	static void testMode() {
		Settings settings = new Settings();
		settings.setRemoteMocked(true);
		// The settings are set before main is called, so the started application finds
		// remoteMocked already true.
		MainWindow.setSettings(settings);
		MainWindow.main(new String[0]);
	}

	private static void loadExample() throws Exception {
		// The load runs on its own thread because it shows a confirmation that waits for an
		// answer; Gui.answer gives that answer and returns its text, and join waits until the load
		// has ended.
		Thread loading = new Thread(() -> new LoadCommand("examples/configuration.yaml").execute());
		loading.start();
		assertEquals("Messkonfiguration wurde korrekt geladen", Gui.answer(JOptionPane.OK_OPTION));
		loading.join();
	}

	@AfterEach
	void reset() {
		// The reset must succeed, so a later start measures from the beginning.
		assertTrue(new ResetRunCommand().execute());
	}

	private static void assertRow(String row, double sum, double volt2) {
		String[] values = row.split(",");
		// Compares with tolerance 1e-9; the first column is the sum and the second is the volt2
		// channel.
		assertEquals(sum, Double.parseDouble(values[0]), 1e-9, row);
		assertEquals(volt2, Double.parseDouble(values[1]), 1e-9, row);
	}

	/**
	 * Starts the loaded example, waits for the first rows, pauses and returns the saved CSV.
	 */
	private List<String> runAndSave(String fileName) throws Exception {
		// Index 3 is the table, as the example lists temperature, voltage, addition, table.
		Representation table = (Representation) MainWindow.getModelManager().getmConfig().getBlockList().get(3);
		assertTrue(new StartRunCommand().execute());
		// Polls every 100 ms for at most 100 rounds, so up to 10 s, until the second column has a
		// value; the extra second lets more rows accumulate.
		for (int i = 0; i < 100 && table.getStoredData()[1] == null; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(1000);
		assertTrue(new PauseRunCommand().execute());
		Path csv = tempDir.resolve(fileName);
		assertTrue(new SavaDataCommand(csv.toString()).execute());
		return Files.readAllLines(csv);
	}

	@Test
	void aTestModeRunShowsComputedRowsThatAreSavedAsCsv() throws Exception {
		loadExample();

		List<String> lines = runAndSave("run.csv");

		assertTrue(lines.get(0).startsWith("sum") && lines.get(0).endsWith(",volt2 in V"), lines.get(0));
		// Needs the header plus at least two data rows for the checks below.
		assertTrue(lines.size() >= 3, lines.toString());
		// means of the demo data in the windows [0 s, 0.4 s] and [0.5 s, 0.9 s]: temperature +
		// first voltage channel, and the second voltage channel
		assertRow(lines.get(1), 20.04 + 1.098, 2.486);
		assertRow(lines.get(2), 20.14 + 1.318, 2.378);
	}

	@Test
	void afterPauseResumeAndResetANewStartMeasuresFromTheBeginning() throws Exception {
		loadExample();
		runAndSave("first.csv");
		// Showing the chart, resuming for 0.5 s and pausing again all run before the reset.
		assertTrue(new ShowChartCommand().execute());
		assertTrue(new ResumeRunCommand().execute());
		Thread.sleep(500);
		assertTrue(new PauseRunCommand().execute());
		assertTrue(new ResetRunCommand().execute());

		List<String> lines = runAndSave("second.csv");

		// Matching the first run's values proves that the reset restarted the demo data from its
		// first window.
		assertRow(lines.get(1), 20.04 + 1.098, 2.486);
		assertRow(lines.get(2), 20.14 + 1.318, 2.378);
	}
}
