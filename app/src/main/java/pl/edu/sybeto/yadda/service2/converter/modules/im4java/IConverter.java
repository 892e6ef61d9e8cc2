/*
 * Runs one fixed conversion on a stream or a file and returns the result as a new file.
 */
package pl.edu.sybeto.yadda.service2.converter.modules.im4java;

import java.io.File;
import java.io.InputStream;

public interface IConverter {
	
	public File perform(InputStream inputStream) throws Exception;
	
	public File perform(File inputFile) throws Exception;

}
