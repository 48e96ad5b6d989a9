/*
 * Drives the controller through the view's block and connection interfaces against a model built
 * from the prototype folder, then checks the directory and channel partners. Config ids are
 * expected to be 1, 2 and 3 in the order the blocks are added, and a channel key "n.k" names
 * channel k of config block n.
 */
package edu.kit.freejdaq.controller.igui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.kit.freejdaq.controller.imodel.PickupPointModelController;
import edu.kit.freejdaq.gui.icontroller.IBlockAction;
import edu.kit.freejdaq.gui.icontroller.IConnectionAction;
import edu.kit.freejdaq.gui.icontroller.PickUpPointControllerView;
import edu.kit.freejdaq.gui.imodel.ViewDirectoryInterface;
import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.core.BuildingBlockDirectory;

import org.junit.jupiter.api.Test;

class ControllerCallsTest {

	@Test
	void viewCallsPlaceCloneConnectDisconnectAndRemoveBlocks() {
		ModelManager modelManager = new ModelManager();
		modelManager.initializeModel("/prototypes");
		PickupPointModelController.setModelManager(modelManager);
		ViewDirectoryInterface directory = BuildingBlockDirectory.getInstance();
		// The test expects five prototype files in that folder.
		assertEquals(5, directory.getFullInitBlock().size());
		IBlockAction blockAction = new PickUpPointControllerView().getIBlockAction();
		// Two separate view pickup points still share the single command manager and directory.
		IConnectionAction connectionAction = new PickUpPointControllerView().getIConnectionAction();

		assertTrue(blockAction.blockPlaced("temperature", 0, 0));
		assertTrue(blockAction.blockPlaced("addition", 10, 0));
		// Cloning block 1 adds block 3 from the temperature prototype, with out-channel ids of its
		// own.
		assertTrue(blockAction.cloneBuildingBlock(1));
		BuildingBlock sensor = directory.getConfigBuildingBlock(1);
		BuildingBlock addition = directory.getConfigBuildingBlock(2);
		BuildingBlock clone = directory.getConfigBuildingBlock(3);
		assertEquals("temperature", clone.getInitId());
		assertNotEquals(sensor.getOutChannels().get(0).getId(), clone.getOutChannels().get(0).getId());

		// Output key first: sensor out-channel 1 goes to addition in-channel 1, and the clone goes
		// to in-channel 2.
		assertTrue(connectionAction.connectionAdded("1.1", "2.1"));
		assertTrue(connectionAction.connectionAdded("3.1", "2.2"));
		// No block has config id 9, so the key cannot be resolved and nothing is connected.
		assertFalse(connectionAction.connectionAdded("9.1", "2.2"));
		assertSame(addition.getInChannels().get(0), sensor.getOutChannels().get(0).getPartner());
		assertSame(clone.getOutChannels().get(0), addition.getInChannels().get(1).getPartner());

		assertTrue(connectionAction.connectionRemoved("1.1", "2.1"));
		assertNull(sensor.getOutChannels().get(0).getPartner());
		assertNull(addition.getInChannels().get(0).getPartner());

		assertTrue(blockAction.blockRemoved(3));
		assertNull(directory.getConfigBuildingBlock(3));
		// Removing the clone also clears the partner on the addition's second in-channel.
		assertNull(addition.getInChannels().get(1).getPartner());
		assertEquals(2, modelManager.getmConfig().getBlockList().size());
	}
}
