/*
 * Base for DumpOutput sinks: the File, String and byte-array overloads of storeRecord wrap their
 * data in a buffered InputStream and pass it to the InputStream overload that subclasses
 * implement, using copyStream to move the bytes.
 */
package pl.edu.sybeto.yadda.export.output;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.edu.sybeto.yadda.tools.DumpOutput;

public abstract class AbstractDumpOutput implements DumpOutput {


    @Override
    public void storeRecord(String path, File f, long size) throws IOException {
        storeRecord(path, new BufferedInputStream(new FileInputStream(f)), size);
    }

	@Override
	public void storeRecord(String path, String content) throws IOException {
    
        // The size passed on is the UTF-8 byte count, not the character count.
        byte[] bytes = content.getBytes("UTF8");
        
        storeRecord(path, bytes);
    }

    @Override
    public void storeRecord(String path, byte[] content) throws IOException {

        storeRecord(path, new BufferedInputStream(new ByteArrayInputStream(content)), content.length);
    }

    protected void copyStream(InputStream in, OutputStream os, boolean closeIn, boolean closeOut) throws IOException {

        final int BUFF_SIZE = 1024;
        byte[] buf = new byte[BUFF_SIZE];
        int l=0;
        // Copies 1024-byte chunks until read returns -1, then flushes even when the output stays
        // open.
        while( (l=in.read(buf)) >= 0) {
            os.write(buf, 0, l);
        }

        os.flush();
        if(closeIn) {
            in.close();
        }

        if(closeOut) {
            os.close();
        }
    }
}
