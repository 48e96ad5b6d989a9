/*
 * Removes a building block from the model by its configuration id, passing along the matching init
 * id. execute returns true whatever the model does.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class RemoveBlockFromConfigCommand implements Command{
    private String initId;
    private int configId;
    private IModelInformation model;

    public RemoveBlockFromConfigCommand(int configurationId) {
        this.configId = configurationId;
        model = PickupPointModelController.getModelInformation();
        // The init id is looked up when the command is built, so it reflects the model as it was
        // then, not when execute runs.
        this.initId = model.getInitId(configurationId);
    }


    @Override
    public boolean execute() {
        model.removeBuildingBlock(initId,configId);
        return true;
    }
}
