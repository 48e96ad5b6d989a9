package edu.kit.freejdaq.model;

import edu.kit.freejdaq.fileservice.YamlService;
import edu.kit.freejdaq.model.block.Director;
import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.core.BuildingBlockDirectory;
import edu.kit.freejdaq.model.core.MeasurementConfiguration;

import java.io.File;
import java.net.URI;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Entry to the model: builds the prototype blocks into the directory and holds the measurement
 * configuration that the controller works on.
 */
public class ModelManager {

    private static final Logger logger = LogManager.getLogger(ModelManager.class);

    private BuildingBlockDirectory bbDirectory;
    private MeasurementConfiguration mConfig;

    public ModelManager() {
        bbDirectory = BuildingBlockDirectory.getInstance();
        mConfig = new MeasurementConfiguration(this);
    }

    /**
     * Builds a block from every YAML file of the classpath folder and puts it into the directory
     * under its init id.
     *
     * @param path the classpath folder, e.g. "/prototypes"
     */
    public void initializeModel(String path) {
        File[] files = new File(URI.create(getClass().getResource(path).toString())).listFiles((dir, name) -> name.endsWith(".yaml"));
        Arrays.sort(files);
        YamlService yaml = new YamlService();
        Director director = new Director(this);
        for (File file : files) {
            BuildingBlock block = director.constructBuildingBlock(yaml.readOutAllYaml(file.getPath()));
            if (block != null) {
                bbDirectory.addInitBuildingBlock(block.getInitId(), block);
                logger.info("prototype loaded: " + block.getInitId());
            }
        }
    }

    public MeasurementConfiguration getmConfig() {
        return mConfig;
    }

    public BuildingBlockDirectory getBbDirectory() {
        return bbDirectory;
    }
}
