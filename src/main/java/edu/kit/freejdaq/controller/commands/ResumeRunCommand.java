/*
 * Resumes the measurement run fetched from the model controller at construction and returns the
 * run's own success flag.
 */
package edu.kit.freejdaq.controller.commands;

import edu.kit.freejdaq.controller.imodel.IMeasurementRun;
import edu.kit.freejdaq.controller.imodel.PickupPointModelController;

public class ResumeRunCommand implements Command{
    private IMeasurementRun run;

    public ResumeRunCommand() {
        this.run = PickupPointModelController.getMeasurementRun();
    }

    @Override
    public boolean execute() {
        return run.resume();
    }
}
