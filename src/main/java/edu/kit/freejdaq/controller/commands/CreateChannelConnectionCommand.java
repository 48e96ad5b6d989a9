/*
 * Connects two channels, given by start and end ids, in the model fetched at construction. execute
 * returns true without checking whether the model accepted the connection.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class CreateChannelConnectionCommand implements Command{
    private String startId;
    private String endId;
    private IModelInformation model;

    public CreateChannelConnectionCommand(String startId, String endId) {
        this.startId = startId;
        this.endId = endId;
        model = PickupPointModelController.getModelInformation();
    }

    @Override
    public boolean execute() {
        model.addConnection(startId, endId);
        return true;
    }
}
