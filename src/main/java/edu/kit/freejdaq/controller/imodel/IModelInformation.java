package edu.kit.freejdaq.controller.imodel;

/**
 * This interface represents the control of the model side.
 * 
 *
 */
public interface IModelInformation {
    
   /**
    * This method gets the initId of a module.
    * 
    * @param blockId id of the module
    * @return {@link String} with the initId
    */
   String getInitId(int blockId);
    
   /**
    * This method adds a building block to the measurement.
    * @param elementId the id of the building block
    * @return the blockid
    */
   int addBuildingBlock(String elementId);
   
   /**
    * This method removes a building block from the measurement.
    * @param elementID      the id of the building block
    * @param buildingBlockId the number of the building block
    */
   void removeBuildingBlock(String elementID, int buildingBlockId);
   
   /**
    * This method adds a connection between two buildingblocks.
    * @param fromName  the name of the output of the first building block
    * @param toName the name of the input of the second building block
    */
   void addConnection(String fromName, String toName);
   
   /**
    * This method removes a connection between two buildingblocks.
    * @param fromName the name of the output of the first building block
    * @param toName the name of the input of the second building block
    */
   void removeConnection(String fromName, String toName);
   
   /**
    * This method saves the configuration into a YAML file.
    * @param path The path where the configuration will be saved
    * @param config The configuration that will be saved
    * @return true if the configuration was saved
    */
   boolean saveConfig(String path, String config);
   
   /**
    * This method loads the configuration from a YAML file.
    * @param path the path of the YAML file
    * @return true if the configuration was loaded
    */
   boolean loadConfig(String path);
   
   /**
    * This method checks a configuration.
    * @param path the path where the configuration is saved for the check
    * @param config the configuration to check
    * @return true if the configuration was checked
    */
   boolean checkConfig(String path, String config);
}
