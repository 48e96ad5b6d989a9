/*
 * Loads the prototypes once into a shared ModelManager, then runs the load, save and check
 * commands on the example file and on YAML files written to a temporary folder. After each command
 * the tests inspect the block list, the channels shown in the GUI and the values that flow through
 * the connected blocks. Every test reads the configuration that the latest command left in the
 * manager, so each load replaces what the others saw.
 */
package edu.kit.freejdaq.model.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.kit.freejdaq.controller.commands.CheckCommand;
import edu.kit.freejdaq.controller.commands.LoadCommand;
import edu.kit.freejdaq.controller.commands.SaveMeasurementConfigCommand;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;
import edu.kit.freejdaq.fileservice.YamlService;
import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.representation.Representation;
import edu.kit.freejdaq.model.representation.TableRepresentation;
import edu.kit.freejdaq.model.sensor.PhysicalSensor;
import edu.kit.freejdaq.model.transformation.Transformation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeasurementConfigurationTest {

	private static final String EXAMPLE = "examples/configuration.yaml";
	private static ModelManager modelManager;

	@TempDir
	Path tempDir;

	@BeforeAll
	static void loadPrototypes() {
		modelManager = new ModelManager();
		modelManager.initializeModel("/prototypes");
		// The tests read modelManager after the commands run, so the commands must reach this same
		// manager through the controller.
		PickupPointModelController.setModelManager(modelManager);
	}

	@Test
	void loadingTheExampleBuildsConnectsAndListsTheDisplayedChannels() {
		assertTrue(new LoadCommand(EXAMPLE).execute());

		List<BuildingBlock> blocks = modelManager.getmConfig().getBlockList();
		assertEquals(List.of("temperature", "voltage", "addition", "table"),
				blocks.stream().map(BuildingBlock::getInitId).toList());
		List<String> displayed = modelManager.getmConfig().getChannelIdListForGui();
		assertEquals(2, displayed.size());
		assertTrue(displayed.get(0).startsWith("sum"));
		// Of the two displayed channels only the second has a fixed name; the first is only
		// checked for its "sum" prefix.
		assertEquals("volt2 in V", displayed.get(1));

		// the blocks are copies of the prototypes with their properties
		assertEquals("ADS1115", ((PhysicalSensor) blocks.get(1)).getDAQModule());
		assertEquals(List.of("C", "V"), ((TableRepresentation) blocks.get(3)).getUnits());

		// values put into the sensors arrive computed in the table, also after the function changed
		blocks.get(0).getInChannels().get(0).forwardValue(20);
		blocks.get(1).getInChannels().get(0).forwardValue(1);
		blocks.get(1).getInChannels().get(1).forwardValue(2);
		assertArrayEquals(new String[] {"21.0", "2.0"}, ((Representation) blocks.get(3)).getStoredData());
		((Transformation) blocks.get(2)).setFunction("x*y");
		blocks.get(0).getInChannels().get(0).forwardValue(20);
		blocks.get(1).getInChannels().get(0).forwardValue(3);
		assertEquals("60.0", ((Representation) blocks.get(3)).getStoredData()[0]);
	}

	@Test
	void twoBlocksOfOneRepresentationKeepTheirOwnValues() throws IOException {
		// Connects v1 to the first input of the first table and v2 to the first input of the
		// second table, so each table receives exactly one value.
		Path file = Files.writeString(tempDir.resolve("two-tables.yaml"), "blocks: [voltage, table, table]\n"
				+ "channelListBlock1: [v1, v2]\nchannelListBlock2: [a1, a2]\nchannelListBlock3: [b1, b2]\n"
				+ "configuration: [[v1, a1], [v2, b1]]\n");
		assertTrue(new LoadCommand(file.toString()).execute());

		List<BuildingBlock> blocks = modelManager.getmConfig().getBlockList();
		blocks.get(0).getInChannels().get(0).forwardValue(1);
		blocks.get(0).getInChannels().get(1).forwardValue(2);
		// Each table holds only its own first column, and its second column stays null, so the two
		// copies of "table" keep separate stored data.
		assertArrayEquals(new String[] {"1.0", null}, ((Representation) blocks.get(1)).getStoredData());
		assertArrayEquals(new String[] {"2.0", null}, ((Representation) blocks.get(2)).getStoredData());
	}

	@Test
	void aBadFileFailsAndLeavesAnEmptyConfiguration() throws IOException {
		// In order the files contain an unknown block name, a block with no channel list, no block
		// list, and a configuration that is not a list of pairs.
		String[] badFiles = {
			"blocks: [temperature, nosuchblock]\nchannelListBlock1: [temp]\nchannelListBlock2: [x]\nconfiguration: [[temp, x]]\n",
			"blocks: [temperature, table]\nchannelListBlock1: [temp]\nconfiguration: [[temp, tableIn1]]\n",
			"configuration: [[temp, tableIn1]]\n",
			"blocks: [temperature]\nchannelListBlock1: [temp]\nconfiguration: temp\n",
		};
		for (String content : badFiles) {
			// Loading the good example first means that an empty result shows the failure cleared
			// a filled configuration.
			assertTrue(new LoadCommand(EXAMPLE).execute());
			Path file = Files.writeString(tempDir.resolve("bad.yaml"), content);

			assertFalse(new LoadCommand(file.toString()).execute(), content);
			assertTrue(modelManager.getmConfig().getBlockList().isEmpty(), content);
			assertTrue(modelManager.getmConfig().getChannelIdListForGui().isEmpty(), content);
		}
	}

	@Test
	void saveAndCheckWriteTheEditorTextAsYaml() throws IOException {
		String editorText = Files.readString(Path.of(EXAMPLE));
		Path saved = tempDir.resolve("saved.yaml");
		Path checked = tempDir.resolve("check.yaml");

		// The saved file is read back as YAML, and its blocks list must match the example's four
		// blocks.
		assertTrue(new SaveMeasurementConfigCommand(saved.toString(), "title:\n" + editorText).execute());
		assertEquals(List.of("temperature", "voltage", "addition", "table"), new YamlService().readOutAllYaml(saved.toString()).get("blocks"));
		// The check writes the editor text to the file and loads it, leaving the example's four
		// blocks and two displayed channels in the manager.
		assertTrue(new CheckCommand(checked.toString(), editorText).execute());

		assertTrue(Files.readAllLines(checked).contains("blocks: [temperature, voltage, addition, table]"));
		assertEquals(4, modelManager.getmConfig().getBlockList().size());
		assertEquals(2, modelManager.getmConfig().getChannelIdListForGui().size());
	}
}
