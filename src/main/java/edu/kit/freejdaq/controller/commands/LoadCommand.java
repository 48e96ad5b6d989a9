/*
 * Loads a configuration from a YAML file path into the model fetched at construction. execute
 * passes on the model's success flag unchanged.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class LoadCommand implements Command{
    private String pathToYamlFile;
    private IModelInformation model;

    public LoadCommand(String pathToFile){
        pathToYamlFile = pathToFile;
        model = PickupPointModelController.getModelInformation();
    }

    @Override
    public boolean execute() {
        return model.loadConfig(pathToYamlFile);

    }
}
