package edu.kit.freejdaq.controller.imodel;

import edu.kit.freejdaq.model.ModelManager;

/**
 * This class acts as a central point how the GUI can access the model side.
 * Only the getter methods are implemented in this class.
 *
 */
public class PickupPointModelController {

    /**
     * Shared by all callers; setModelManager has to run before either getter, which otherwise fail
     * on a null manager.
     */
    private static ModelManager modelManager;

    /**
     * This method sets the instance of the ModelManager class.
     * @param newModelManager an instance of the model manager
     */
    public static void setModelManager(ModelManager newModelManager) {

        modelManager = newModelManager;

    }

    /**
     * This method returns the model configuration as IModelInformation.
     * The user gets only access to the methods of the IModelInformation interface.
     * @return modelInfo
     */
    public static IModelInformation getModelInformation() {
        IModelInformation modelInfo = modelManager.getmConfig();
        return modelInfo;
    }

    /**
     * This method returns the measurement run of the model configuration.
     * The user gets only access to the methods of the IMeasurementRun interface.
     * @return mRun
     */
    public static IMeasurementRun getMeasurementRun() {
        // The run is looked up through the current configuration on every call, so it follows a
        // later setModelManager.
        IMeasurementRun mRun = modelManager.getmConfig().getmRun();
        return mRun;
    }
}
