/*
 * Converts image content, given as a stream or a file, into a new file whose format
 * returnExtension names.
 */
package pl.edu.sybeto.yadda.service2.converter.modules.im4java;

import java.io.File;
import java.io.InputStream;

public interface IContentConverter {
	
	public File convert(InputStream inStream, String returnExtension) throws Exception;
	
	public File convert(File inFile, String returnExtension) throws Exception;
	
}
