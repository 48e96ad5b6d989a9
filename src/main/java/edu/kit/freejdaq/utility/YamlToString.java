package edu.kit.freejdaq.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class YamlToString {
	
	// UTF-8 byte order mark as it appears when read as single-byte characters
	private static final String YAML_STARTING_CHARACTERS = "\u00ef\u00bb\u00bf";
	/**
	 * Reads a yaml file line by line
	 * @param dataName contains the name of the file.
	 * @return the lines of the file, each ending with a newline
	 * @throws IOException
	 */
	public static ArrayList<String> yamlToString(String dataName) throws IOException {
		
		//initiate new input stream
	    FileReader reader = new FileReader(dataName);
		// FileReader uses the platform default charset. If that is single-byte, a UTF-8 byte order
		// mark arrives as three characters.
		BufferedReader inBuffer = new BufferedReader(reader);
		
		//initiate new Arraylist
		ArrayList<String> returnedStringList = new ArrayList<String>();
		
		//read the whole file
		try {
			String line=inBuffer.readLine();
			// readLine strips line terminators and each line gets "\n", including the last. For
			// example, "a\r\nb" yields "a\n" and "b\n".
			while(line!=null){
				String returnedString = line+"\n";
				returnedStringList.add(returnedString);
				line=inBuffer.readLine();
			}
		} finally {
			//closes the input stream
			inBuffer.close();
		}
		return returnedStringList;
	}
	
	/**
	 * Reads a yaml file line by line
	 * @param file for yaml file to be converted
	 * @return the lines of the file, each ending with a newline
	 * @throws IOException
	 */
	public static ArrayList<String> yamlToString(File file) throws IOException {
		// Reads the file the same way as the String overload, through its absolute path.
		return yamlToString(file.getAbsolutePath());
	}
	
	/**
	 * Takes the arraylist containing strings and converts them to a single string,
	 * removing the byte order mark and all single quotes
	 * @param listToBeConverted the strings to be joined
	 * @return the joined string
	 */
	public static String convertListToString(ArrayList<String> listToBeConverted){
		StringBuilder sb = new StringBuilder();
        for(String ch : listToBeConverted){
            sb.append(ch);
        }
        String string = sb.toString();
        // The constant is used as a regex. Its characters have no special meaning, so they are
        // removed wherever they occur. An empty list gives "".
        String resultString = string.replaceAll(YAML_STARTING_CHARACTERS, "");
        // This removes every single quote, including those inside values. For example, it's
        // becomes its.
        resultString = resultString.replace("'", "");
        
		return resultString;
	}

}
