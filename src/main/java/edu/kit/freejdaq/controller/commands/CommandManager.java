package edu.kit.freejdaq.controller.commands;

/**
 * Runs the commands of the controller. There is one manager for the whole program.
 */
public class CommandManager {
    private static CommandManager instance;

    private CommandManager() {
    }

    public static synchronized CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    /**
     * Executes the command.
     * @param command the command to run
     * @return the result of the command
     */
    public boolean runCommand(Command command) {
        return command.execute();
    }
}
