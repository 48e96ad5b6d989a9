/*
 * Checks a configuration against a storage path by passing both to the model fetched at
 * construction, and returns the model's result.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class CheckCommand implements Command{
    private String configuration;
    String pathToFileStorageLocation;
    private IModelInformation model;

    /**
     * The path comes first and the configuration second, the same order checkConfig receives them
     * in.
     */
    public CheckCommand(String path,String config){
        this.pathToFileStorageLocation = path;
        this.configuration = config;
        model = PickupPointModelController.getModelInformation();
    }

    @Override
    public boolean execute(){
        return model.checkConfig(pathToFileStorageLocation,configuration);
    }
}
