/*
 * Adds a building block, named by its init id, to the model that was fetched at construction.
 * execute returns true whatever the model does.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class AddBlockToConfigCommand implements Command{
    private String initId;
    private IModelInformation model;

    public AddBlockToConfigCommand(String initId) {
        this.initId = initId;
        model = PickupPointModelController.getModelInformation();
    }


    @Override
    public boolean execute() {
        model.addBuildingBlock(initId);
        return true;
    }
}
