/*
 * Turns the worksheet's block actions from the view into model commands and returns what the
 * program-wide CommandManager reports for each of them. Placing and cloning both add a block from
 * a prototype id; cloning first looks that id up from the config block's key through the model
 * controller. Moving and editing run the same modify command with the key as text, removal runs
 * the remove command, and exporting returns false without running a command.
 */
package edu.kit.freejdaq.controller.igui;

import edu.kit.freejdaq.controller.commands.AddBlockToConfigCommand;
import edu.kit.freejdaq.controller.commands.CommandManager;
import edu.kit.freejdaq.controller.commands.ModifyBlockInConfigCommand;
import edu.kit.freejdaq.controller.commands.RemoveBlockFromConfigCommand;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;
import edu.kit.freejdaq.gui.configuration.blockproperties.BuildingBlockProperties;
import edu.kit.freejdaq.gui.icontroller.IBlockAction;

/**
 * This class manages the actions carried out on the blocks of the worksheet.
 *
 */
public class BlockAction implements IBlockAction {

    /**
     * Set once in the constructor, so every BlockAction runs its commands through the same single
     * manager.
     */
    private CommandManager cmdManager;

    public BlockAction() {
        this.cmdManager = CommandManager.getInstance();
    }

    @Override
    public boolean blockPlaced(String initializationBlockKey, double x, double y) {
        // Only the prototype key reaches the command; the coordinates are not passed on.
        return cmdManager.runCommand(new AddBlockToConfigCommand(initializationBlockKey));
    }

    @Override
    public boolean blockMoved(int configBlockKey, double x, double y) {
        // The int key is turned into text because this command takes a string id.
        return cmdManager.runCommand(new ModifyBlockInConfigCommand(String.valueOf(configBlockKey)));
    }

    @Override
    public boolean blockRemoved(int configBlockKey) {
        return cmdManager.runCommand(new RemoveBlockFromConfigCommand(configBlockKey));
    }

    @Override
    public boolean editBuildingBlockProperties(int configBlockKey, BuildingBlockProperties properties) {
        return cmdManager.runCommand(new ModifyBlockInConfigCommand(String.valueOf(configBlockKey)));
    }

    /**
     * Adds a new copy of the prototype that the config block was copied from.
     */
    @Override
    public boolean cloneBuildingBlock(int configBlockKey) {
        // The copy is built from the prototype again, so it gets its own config id and channels
        // rather than sharing those of the block it was cloned from.
        String initId = PickupPointModelController.getModelInformation().getInitId(configBlockKey);
        return cmdManager.runCommand(new AddBlockToConfigCommand(initId));
    }

    /**
     * The model offers no export of a block as prototype.
     */
    @Override
    public boolean exportPrototype(int configBlockKey) {
        return false;
    }
}
