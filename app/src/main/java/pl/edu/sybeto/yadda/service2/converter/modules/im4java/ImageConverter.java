/*
 * Converts an image to PNG by picking an IConverter from the file's extension. A stream is first
 * copied to a temporary .tiff file, which is converted and then deleted, so stream input is
 * treated as TIFF.
 */
package pl.edu.sybeto.yadda.service2.converter.modules.im4java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class ImageConverter implements IContentConverter {
	
	@Override
	public File convert(InputStream inStream, String returnExtension) throws Exception {
		File ftemp = File.createTempFile("temptiff"+new Random().nextLong(), ".tiff");
		
		OutputStream out = new FileOutputStream(ftemp);
		
		byte[] buf = new byte[1024];
		int len;
		while((len = inStream.read(buf))>0){
			out.write(buf, 0, len);
		}
		out.close();
			
		try {
			return this.convert(ftemp,returnExtension);
		} finally {
			ftemp.delete();
		}
	}
	
	@Override
	public File convert(File inFile, String returnExtension) throws Exception {
		
		// Only png is handled; any other extension returns null without reading the file.
		if("png".equalsIgnoreCase(returnExtension)){
			return convertToPng(inFile);
		}
		return null;
	}

	
	protected File convertToPng(File inFile) throws Exception {
		
		// The extension is the text after the last dot, e.g. /tmp/scan.TIF gives TIF, which
		// matches TiffConverter case-insensitively.
		IConverter conv = this.chooseConverter(inFile.getAbsolutePath().substring(inFile.getAbsolutePath().lastIndexOf(".")+1));
		File pngFile = conv.perform(inFile);
		
		return pngFile;
	}
	

	private IConverter chooseConverter(String type) throws Exception{
		if("tif".equalsIgnoreCase(type) || "tiff".equalsIgnoreCase(type)){
			return new TiffConverter();
		}
		else throw new Exception("No proper converter detected during ImageConverter usage");
	}
	
	/**
	 * True for tif or tiff in any case; a null ext throws NullPointerException.
	 */
	public static boolean unacceptableFormat(String ext){
		if (ext.equalsIgnoreCase("tif")) return true;
		else if (ext.equalsIgnoreCase("tiff")) return true;
		else return false;

	}

}
