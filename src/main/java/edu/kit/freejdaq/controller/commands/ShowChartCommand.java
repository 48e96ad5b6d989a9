/*
 * Asks the measurement run fetched from the model controller at construction to show its chart,
 * and returns the run's success flag.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IMeasurementRun;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class ShowChartCommand implements Command{
    private IMeasurementRun run;

    public ShowChartCommand() {
        this.run = PickupPointModelController.getMeasurementRun();
    }

    @Override
    public boolean execute() {
        return run.showChart();
    }
}
