/*
 * Saves a configuration to a storage path through the model fetched at construction and returns
 * the model's result.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class SaveMeasurementConfigCommand implements Command{
    private String configuration;
    String pathToFileStorageLocation;
    private IModelInformation model;

    /**
     * The path comes first and the configuration second, the same order saveConfig receives them
     * in.
     */
    public SaveMeasurementConfigCommand(String pathToFileStorageLocation,String configuration){
        this.pathToFileStorageLocation = pathToFileStorageLocation;
        this.configuration = configuration;
        this.model = PickupPointModelController.getModelInformation();
    }

    @Override
    public boolean execute() {
        return model.saveConfig(pathToFileStorageLocation,configuration);
    }
}
