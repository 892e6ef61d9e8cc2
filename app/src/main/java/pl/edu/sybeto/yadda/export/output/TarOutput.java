/*
 * Writes records as entries of one tar archive through a buffered stream, keeping each normalised
 * path in exportedFiles so a repeated path is skipped and the first content wins. close finishes
 * the archive; cancel also deletes the target file when the instance was built from a file name.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

public class TarOutput extends AbstractDumpOutput { 

    private static Log log = LogFactory.getLog(TarOutput.class);
    
    TarOutputStream outputStream = null;

    Set<String> exportedFiles = new HashSet<String>();

    File file;
    
    public TarOutput(String file) throws IOException {
        this(new FileOutputStream(file));
        // Set after the file is opened so cancel knows what to delete; the OutputStream
        // constructor leaves it null.
        this.file = new File(file);
    }


    public TarOutput(OutputStream os) {
        outputStream = new TarOutputStream(new BufferedOutputStream(os));
    }

    @Override
    public void storeRecord(String path, InputStream data, long size) throws IOException {
        // Repeated slashes collapse and backslashes become slashes, so docs//a.xml matches an
        // already stored docs/a.xml.
        path = path.replaceAll("/+", "/").replace("\\", "/");
        if(exportedFiles.contains(path)) {
            //do not store the same file again
            log.debug(String.format("Skipping already stored entry '%s'", path));
            return;
        }
        TarEntry ze = new TarEntry(path);

        // The entry header carries the size, so it must be set before putNextEntry and equal the
        // bytes copied.
        ze.setSize(size);
        
        outputStream.putNextEntry(ze);
        copyStream(data, outputStream, true, false);
        
        outputStream.closeEntry();
        exportedFiles.add(path);
    }

    @Override
    public void close() {
        try {
            outputStream.close();
            exportedFiles = null;
        } catch (IOException ioe) {
            log.error("Unexpected exception while closing zip stream", ioe);
        }

    }

    @Override
    public void cancel() {
        try {
            outputStream.close();
            if(file!=null) {
                file.delete();
            }
            exportedFiles = null;
        } catch (IOException ioe) {
            log.error("Unexpected exception while closing zip stream", ioe);
        }
        
    }
    
    

}
