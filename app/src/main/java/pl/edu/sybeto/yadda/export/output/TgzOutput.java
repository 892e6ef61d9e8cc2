/*
 * Tar output compressed with gzip: the tar stream is layered over a GZIPOutputStream, and the
 * file-name constructor records the file so cancel can delete it.
 */
package pl.edu.sybeto.yadda.export.output;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class TgzOutput extends TarOutput {

	public TgzOutput(OutputStream os) throws IOException {
		super(new GZIPOutputStream(os));
	}

	public TgzOutput(String file) throws IOException {
		this(new FileOutputStream(file));
		this.file = new File(file);
	}

}
