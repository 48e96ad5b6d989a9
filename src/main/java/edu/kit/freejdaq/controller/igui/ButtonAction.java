package edu.kit.freejdaq.controller.igui;

import edu.kit.freejdaq.controller.commands.CheckCommand;
import edu.kit.freejdaq.controller.commands.CommandManager;
import edu.kit.freejdaq.controller.commands.LoadCommand;
import edu.kit.freejdaq.controller.commands.PauseRunCommand;
import edu.kit.freejdaq.controller.commands.ResetRunCommand;
import edu.kit.freejdaq.controller.commands.ResumeRunCommand;
import edu.kit.freejdaq.controller.commands.SavaDataCommand;
import edu.kit.freejdaq.controller.commands.SaveMeasurementConfigCommand;
import edu.kit.freejdaq.controller.commands.ShowChartCommand;
import edu.kit.freejdaq.controller.commands.StartRunCommand;
import edu.kit.freejdaq.gui.icontroller.IButtonAction;

import java.io.File;

/**
 * This class manages the actions carried out when the buttons are pressed.
 *
 */
public class ButtonAction implements IButtonAction {

    private CommandManager cmdManager;

    /**
     * Constructor for the IButtonAction interface.
     */
    public ButtonAction() {

        // The command manager is fetched once here, so every button on this object sends its
        // commands to the same shared instance.
        this.cmdManager = CommandManager.getInstance();

    }

    /**
     * This Button stops the measurement.
     * @return the result of the command
     */
    public boolean pausePressed() {

        // Each press builds a fresh command, and the returned value is whatever the command
        // manager reports for it.
        return cmdManager.runCommand(new PauseRunCommand());
    }

    /**
     * This Button resumes the measurement.
     * @return the result of the command
     */
    public boolean resumePressed() {

        return cmdManager.runCommand(new ResumeRunCommand());
    }

    /**
     * This Button resets the measurement.
     * @return the result of the command
     */
    public boolean resetPressed() {

        return cmdManager.runCommand(new ResetRunCommand());
    }

    /**
     * This Button saves the measurement data.
     * @param   data    data that should be saved
     * @return  the result of the command
     */
    public boolean saveDataPressed(String data) {

        return cmdManager.runCommand(new SavaDataCommand(data));
    }

    /**
     * This button starts the measurement.
     *
     * @return the result of the command
     */
    @Override
    public boolean runConfigurationPressed() {

        return cmdManager.runCommand(new StartRunCommand());
    }

    /**
     * This button shows the chart.
     * @return the result of the command
     */
    public boolean showChartPressed() {

        return cmdManager.runCommand(new ShowChartCommand());
    }

    /**
     * This button saves the Configuration to a file.
     * @param   data    the file where the configuration is saved
     * @param   config  the configuration that is saved
     * @return  true if a file was given, false otherwise
     */
    public boolean saveConfigurationPressed(File data, String config) {

        if (data != null) {
            // A relative file is resolved against the working directory before the path is handed
            // on.
            cmdManager.runCommand(new SaveMeasurementConfigCommand(data.getAbsolutePath(), config));
            // True only means a file was given; the outcome of the save command itself is not
            // reported.
            return true;
        }

        return false;
    }

    /**
     * This button loads the Configuration from a file.
     * @param   data    file that gets loaded
     * @return  false if a file was given, true otherwise
     */
    public boolean loadConfigurationPressed(File data) {

        if (data != null) {
            cmdManager.runCommand(new LoadCommand(data.getAbsolutePath()));
            // Unlike the other handlers, false here means a load command was issued and true means
            // no file was given.
            return false;
        }

        return true;
    }

    /**
     * This button checks the Configuration.
     * @param   xmlContent   gets passed to the check command together with the configuration
     * @param   data        the Configuration string
     * @return  true if a configuration was given, false otherwise
     */
    public boolean checkConfigurationPressed(String xmlContent, String data) {

        // Only the configuration string is checked for null; xmlContent is passed on as it is.
        if (data != null) {
            cmdManager.runCommand(new CheckCommand(xmlContent, data));
            return true;
        }

        return false;
    }
}
