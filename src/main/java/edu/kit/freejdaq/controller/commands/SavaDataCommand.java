/*
 * Saves the measurement run's data to a CSV file path, using the run obtained at construction, and
 * returns the run's success flag.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IMeasurementRun;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class SavaDataCommand implements Command{
    private IMeasurementRun run;
    private String pathToCsvFile;
    public SavaDataCommand(String pathToCsvFile){
        this.run = PickupPointModelController.getMeasurementRun();
        this.pathToCsvFile = pathToCsvFile;
    }
    @Override
    public boolean execute() {
        return run.saveData(pathToCsvFile);
    }
}
