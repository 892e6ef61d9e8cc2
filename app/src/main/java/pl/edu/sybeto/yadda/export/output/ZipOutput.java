/*
 * Writes records as entries of one zip archive through a buffered stream, keeping each normalised
 * path in exportedFiles so a repeated path is skipped and the first content wins. close finishes
 * the archive, and cancel also deletes the file when the instance was built from a file name.
 */
package pl.edu.sybeto.yadda.export.output;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ZipOutput extends AbstractDumpOutput { 

    private static Log log = LogFactory.getLog(ZipOutput.class);

    ZipOutputStream zipOutput = null;

    Set<String> exportedFiles = new HashSet<String>();

    File file;
    
    public ZipOutput(String file) throws IOException {
        this(new FileOutputStream(file));
        this.file = new File(file);
    }


    public ZipOutput(OutputStream os) {
        zipOutput = new ZipOutputStream(new BufferedOutputStream(os));
    }

    @Override
    public void storeRecord(String path, InputStream data, long size) throws IOException {
        path = path.replaceAll("/+", "/").replace("\\", "/");
        if(exportedFiles.contains(path)) {
            //do not store the same file again
            log.debug(String.format("Skipping already stored entry '%s'", path));
            return;
        }
        // No size is set here, since ZipOutputStream works out size and checksum itself; the size
        // argument is unused.
        ZipEntry ze = new ZipEntry(path);

        zipOutput.putNextEntry(ze);
        // The input is closed, but the zip stream stays open for later entries.
        copyStream(data, zipOutput, true, false);
        
        zipOutput.closeEntry();
        exportedFiles.add(path);
    }

    @Override
    public void close() {
        try {
            zipOutput.close();
            // With the set dropped, storeRecord must not be called after close or cancel.
            exportedFiles = null;
        } catch (IOException ioe) {
            log.error("Unexpected exception while closing zip stream", ioe);
        }
    }

	@Override
	public void cancel() {
        try {
            zipOutput.close();
            if(file!=null) {
            	file.delete();
            }
            exportedFiles = null;
        } catch (IOException ioe) {
            log.error("Unexpected exception while closing zip stream", ioe);
        }		
	}
    
    

}
