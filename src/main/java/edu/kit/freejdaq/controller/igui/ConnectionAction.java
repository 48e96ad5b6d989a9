package edu.kit.freejdaq.controller.igui;

import edu.kit.freejdaq.controller.commands.CommandManager;
import edu.kit.freejdaq.controller.commands.CreateChannelConnectionCommand;
import edu.kit.freejdaq.controller.commands.DeleteChannelConnectionCommand;
import edu.kit.freejdaq.controller.commands.RemoveBlockFromConfigCommand;
import edu.kit.freejdaq.gui.icontroller.IConnectionAction;
import edu.kit.freejdaq.model.channel.Channel;
import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.core.BuildingBlockDirectory;

import java.util.List;

/**
 * This class manages the actions carried out on the connections of the worksheet. Channel keys
 * have the form "blockId.channelIndex", with the config id of the block and the channel counted
 * from 1.
 */
public class ConnectionAction implements IConnectionAction {

    private CommandManager cmdManager;

    public ConnectionAction() {
        this.cmdManager = CommandManager.getInstance();
    }

    @Override
    public boolean connectionAdded(String outputChannelKey, String inputChannelKey) {
        String inId = getChannelId(inputChannelKey, false);
        String outId = getChannelId(outputChannelKey, true);
        if (inId == null || outId == null) {
            return false;
        }
        // The model takes the in-channel first.
        return cmdManager.runCommand(new CreateChannelConnectionCommand(inId, outId));
    }

    @Override
    public boolean connectionRemoved(String outputChannelKey, String inputChannelKey) {
        String inId = getChannelId(inputChannelKey, false);
        String outId = getChannelId(outputChannelKey, true);
        if (inId == null || outId == null) {
            return false;
        }
        return cmdManager.runCommand(new DeleteChannelConnectionCommand(inId, outId));
    }

    /**
     * Removing the block disconnects its channels too.
     */
    @Override
    public void blockAndChannelsRemoved(int configBlockKey) {
        cmdManager.runCommand(new RemoveBlockFromConfigCommand(configBlockKey));
    }

    /**
     * Returns the model's id of the channel that the key names, or null if there is no such
     * channel.
     */
    private String getChannelId(String channelKey, boolean output) {
        String[] parts = channelKey.split("\\.");
        BuildingBlock block = BuildingBlockDirectory.getInstance().getConfigBuildingBlock(Integer.parseInt(parts[0]));
        if (block == null) {
            return null;
        }
        List<? extends Channel> channels = output ? block.getOutChannels() : block.getInChannels();
        int index = Integer.parseInt(parts[1]);
        return index >= 1 && index <= channels.size() ? channels.get(index - 1).getId() : null;
    }
}
