package pl.edu.sybeto.yadda.service2.converter.store;

import java.io.File;

/**
 * A file kept by the data persister, with the id it is found by.
 */
public class IdentifiedFileEntry {

    private final String id;
    private final File file;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public IdentifiedFileEntry(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
