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
     * @param   filePath    the path where the data is saved
     * @return  the result of the command
     */
    public boolean saveDataPressed(String filePath) {

        return cmdManager.runCommand(new SavaDataCommand(filePath));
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
     * @param   filePath    the file where the configuration is saved
     * @param   previewText  the configuration that is saved
     * @return  true if a file was given, false otherwise
     */
    public boolean saveConfigurationPressed(File filePath, String previewText) {

        if (filePath != null) {
            // A relative file is resolved against the working directory before the path is handed
            // on.
            cmdManager.runCommand(new SaveMeasurementConfigCommand(filePath.getAbsolutePath(), previewText));
            // True only means a file was given; the outcome of the save command itself is not
            // reported.
            return true;
        }

        return false;
    }

    /**
     * This button loads the Configuration from a file.
     * @param   filePath    file that gets loaded
     * @return  false if a file was given, true otherwise
     */
    public boolean loadConfigurationPressed(File filePath) {

        if (filePath != null) {
            cmdManager.runCommand(new LoadCommand(filePath.getAbsolutePath()));
            // Unlike the other handlers, false here means a load command was issued and true means
            // no file was given.
            return false;
        }

        return true;
    }

    /**
     * This button checks the Configuration.
     * @param   filePath   gets passed to the check command together with the configuration
     * @param   previewText        the Configuration string
     * @return  true if a configuration was given, false otherwise
     */
    public boolean checkConfigurationPressed(String filePath, String previewText) {

        // Only the configuration string is checked for null; filePath is passed on as it is.
        if (previewText != null) {
            cmdManager.runCommand(new CheckCommand(filePath, previewText));
            return true;
        }

        return false;
    }
}
