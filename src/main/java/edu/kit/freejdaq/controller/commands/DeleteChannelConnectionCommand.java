/*
 * Removes the connection between two channels, given by start and end ids, from the model fetched
 * at construction. execute returns true without checking what the model did.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class DeleteChannelConnectionCommand implements Command{
    private String startId;
    private String endId;
    private IModelInformation model;

    public DeleteChannelConnectionCommand(String startId, String endId) {
        this.startId = startId;
        this.endId = endId;
        model = PickupPointModelController.getModelInformation();
    }

    @Override
    public boolean execute() {
        model.removeConnection(startId, endId);
        return true;
    }
}
