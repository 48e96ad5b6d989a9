package edu.kit.freejdaq.fileservice;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.yaml.snakeyaml.Yaml;

public class YamlService {

	private static final Logger logger = LogManager.getLogger(YamlService.class);

	/**
	 * Writes each entry as the line "key:value". The values are YAML text already, e.g. " [a, b]",
	 * so reading the file back gives lists again.
	 */
	public boolean saveIntoYaml(String path, Map<String, Object> data) {
		try (Writer writer = new FileWriter(path)) {
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				writer.write(entry.getKey() + ":" + entry.getValue() + "\n");
			}
			return true;
		} catch (IOException e) {
			logger.error("Could not write yaml file: " + path, e);
			return false;
		}
	}

	/**
	 * Reads the YAML file into a map; a missing or empty file gives an empty map.
	 */
	public Map<String, Object> readOutAllYaml(String path) {
		try (Reader reader = new FileReader(path)) {
			Map<String, Object> data = new Yaml().load(reader);
			return data != null ? data : new LinkedHashMap<>();
		} catch (IOException e) {
			logger.error("Could not read yaml file: " + path, e);
			return new LinkedHashMap<>();
		}
	}
}
