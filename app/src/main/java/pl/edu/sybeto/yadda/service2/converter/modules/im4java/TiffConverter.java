/*
 * Converts TIFF to PNG by running the ImageMagick convert command through im4java. Each method
 * builds an operation with two image placeholders filled at run time by input and output paths,
 * and returns a new temporary .png file the caller must delete.
 */
package pl.edu.sybeto.yadda.service2.converter.modules.im4java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.im4java.core.ConvertCmd;
import org.im4java.core.IMOperation;

public class TiffConverter implements IConverter {
	

	@Override
	public File perform(InputStream inputStream) throws Exception {
		IMOperation op = new IMOperation();
				
		op.addImage();
		// The placeholders take, in order, the source and destination paths passed to run;
		// ImageMagick picks PNG from the .png name.
		op.addImage();
		
		File ftemp = File.createTempFile("temptiff"+new Random().nextLong(), ".tiff");
		File fout = File.createTempFile("fromTiff"+new Random().nextLong(), ".png");
		
		OutputStream out = new FileOutputStream(ftemp);
		
		byte[] buf = new byte[1024];
		int len;
		while((len = inputStream.read(buf))>0){
			out.write(buf, 0, len);
		}
		out.close();
				
		ConvertCmd convert = new ConvertCmd();
		try {
			convert.run(op, new Object[] {ftemp.getAbsolutePath(), fout.getAbsolutePath()});
		} finally {
			// The stream's temporary copy is removed even when convert fails.
			ftemp.delete();
		}
		
		return fout;
	}


	@Override
	public File perform(File inputFile) throws Exception {
		IMOperation op = new IMOperation();
		
		op.addImage();
		op.addImage();
		
		File fout = File.createTempFile("fromTiff"+new Random().nextLong(), ".png");
								
		ConvertCmd convert = new ConvertCmd();
		convert.run(op, new Object[] {inputFile.getAbsolutePath(), fout.getAbsolutePath()});
		
		return fout;
	}

}
