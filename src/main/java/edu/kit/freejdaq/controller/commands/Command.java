package edu.kit.freejdaq.controller.commands;

/**
 * Implementations take their arguments in the constructor. execute takes none and reports success.
 */
public interface Command {
    /**
     * Executes a command
     * @return Success of a command
     */
    public boolean execute();
}
