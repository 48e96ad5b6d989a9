package edu.kit.freejdaq.model.igui;

/**
 * Interface for pushing exceptions to the gui, which will display these to the user.
 *
 */
public interface ExceptionInterface {


    /**
     * Display exception which cannot be assigned to any specific component of the model.
     *
     * @param message is a concrete error message
     * @param title is a short description of the exceptions
     */
    public void showGeneralException(String message, String title);

    /**
     * Display exception which affects a specific building block.
     *
     * @param buildingBlockID the id of the building block from which this error originated
     * @param title is a short description of the exceptions
     * @param message is a concrete error message
     */
    public void showBuildingBlockException(String buildingBlockID, String title, String message);

    /**
     * Display exception which affects a specific connection.
     *
     * @param connectionId the id of the connection from which this error originated
     * @param title is a short description of the exceptions
     * @param message is a concrete error message
     */
    public void showConnectionException(long connectionId, String title, String message);


}
