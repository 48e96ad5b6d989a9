/*
 * A command that discards its configuration id; execute does nothing and returns false.
 */
package edu.kit.freejdaq.controller.commands;

public class ModifyBlockInConfigCommand implements Command{

    public ModifyBlockInConfigCommand(String configId) {
    }


    @Override
    public boolean execute() {
        return false;
    }
}
