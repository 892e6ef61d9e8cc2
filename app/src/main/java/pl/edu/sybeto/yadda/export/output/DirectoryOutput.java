/*
 * Writes each record as a separate file under a base directory, creating missing parent
 * directories when createParents is set; close and cancel do nothing, so files already written
 * remain.
 */
package pl.edu.sybeto.yadda.export.output;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.edu.sybeto.yadda.tools.DumpOutput;

public class DirectoryOutput extends AbstractDumpOutput implements DumpOutput {

    private String directory = "./";
    private boolean createParents = true;

    public DirectoryOutput(String homeDir) {
        directory = homeDir;
    }

    public DirectoryOutput() {

    }

    @Override
    public void close() {
        //do nothing
    }

    @Override
    public void storeRecord(String path, InputStream data, long size) throws IOException {

        // The path is joined to the directory with a slash and not otherwise normalised; the size
        // argument is unused.
        File f = new File(directory+"/"+path);

        if(createParents) {
            File dir = f.getParentFile();
            if(dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }

        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(f));

        // Both the input and the new file stream are closed after copying.
        copyStream(data, os, true, true);
    }

    public boolean isCreateParents() {
        return createParents;
    }

    public void setCreateParents(boolean createParents) {
        this.createParents = createParents;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

	@Override
	public void cancel() {
		// do nothing
	}
}
