/*
 * Writes a list of string rows to a new CSV file, and returns false instead if the file already
 * exists, the data is null or an I/O error occurs.
 */
package edu.kit.freejdaq.fileservice;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CsvService {
	
	private static final Logger logger = LogManager.getLogger(CsvService.class);

	public boolean writeDataIntoCsv(String filePath, List<String[]> data) {

		File file = new File(filePath);

		// An existing file is never overwritten, and this check comes before the null-data check.
		if (file.exists()) {
			logger.error("File already exists: " + filePath);
			return false;
		}

		if (data == null) {
			logger.info("File does not exist: " + filePath);
			return false;
		}

		try {

			logger.info("Write Data into Csv to path:" + filePath);
			logger.info("Write Data into Csv with data:" + data);

			// Fields are written unquoted with the default separator, a double quote as escape
			// character and "\n" after each row.
			CSVWriter writer = new CSVWriter(new FileWriter(file), CSVWriter.DEFAULT_SEPARATOR, '\0', CSVWriter.DEFAULT_QUOTE_CHARACTER, "\n");

			writer.writeAll(data);

			writer.close();

			return true;

		} catch (IOException e) {
			logger.info("Exception while writing Csv - " + e.getMessage());
			return false;
		}

	}

}
