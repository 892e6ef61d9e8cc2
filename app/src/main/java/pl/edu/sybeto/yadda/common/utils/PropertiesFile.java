package pl.edu.sybeto.yadda.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Properties kept in a file: loaded when the file is set, written back on demand.
 */
public class PropertiesFile {

    protected Properties properties = new Properties();

    private File propertiesFile;

    /**
     * Sets the file and loads it; a file that does not exist yet gives empty properties.
     */
    public synchronized void setPropertiesFile(File file) throws IOException {
        // Loaded into a new object and swapped in only after success, so a failed load keeps the
        // previous file and properties.
        Properties p = new Properties();
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        }
        this.propertiesFile = file;
        this.properties = p;
    }

    /**
     * Writes the current properties to the file.
     */
    protected synchronized void writeProperties() throws IOException {
        // setPropertiesFile must have been called first.
        OutputStream out = new FileOutputStream(propertiesFile);
        try {
            // Properties.store writes ISO 8859-1 with escapes and adds a comment line with the
            // current date.
            properties.store(out, null);
        } finally {
            out.close();
        }
    }
}
