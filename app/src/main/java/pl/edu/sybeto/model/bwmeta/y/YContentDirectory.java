package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.List;

/** A directory of content entries, with its id and type. */
public class YContentDirectory extends AbstractNDA<YContentDirectory> implements YContentEntry<YContentDirectory> {
    /**
     * Holds an id, a type and an ordered list of content entries on top of the inherited names,
     * descriptions and attributes. It always reports itself as a directory and never as a file.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    /**
     * Raw-typed so that one list can hold entries of any YContentEntry type, including nested
     * directories.
     */
    @SuppressWarnings("rawtypes")
    private List<YContentEntry> entries = new ArrayList<YContentEntry>();

    public YContentDirectory() {
    }

    public YContentDirectory(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @SuppressWarnings("rawtypes")
    public List<YContentEntry> getEntries() {
        return entries;
    }

    @SuppressWarnings("rawtypes")
    public YContentDirectory addEntry(YContentEntry entry) {
        // Appends with no duplicate check, so the same entry can appear twice.
        entries.add(entry);
        return this;
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        YContentDirectory d = (YContentDirectory) o;
        // Entries are compared in order, each through its own equals, so nested directories are
        // compared recursively.
        return YElement.eq(id, d.id) && YElement.eq(type, d.type) && entries.equals(d.entries);
    }

    @Override
    public int hashCode() {
        // Hashes only the inherited fields and the id. This stays consistent with equals, which
        // requires matching ids.
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
