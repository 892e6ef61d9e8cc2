package pl.edu.sybeto.yadda.desklight.services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;

/**
 * One saved version of a catalog object: its time, its tags and the version number and editor
 * read from its "VERSION:" and "EDITED_BY:" tags.
 */
public class ObjectHistoryEntry {

    private final String version;
    private final Date timestamp;
    private final List<String> tags;
    private String tagVersion;

    public ObjectHistoryEntry(CatalogObjectMeta meta) {
        // A meta without an id leaves the version null instead of throwing.
        version = meta.getId() == null ? null : meta.getId().getVersion();
        timestamp = meta.getTimestamp();
        // The tags are copied into a new list that can be changed. A null tag array gives an empty
        // list, not null.
        tags = meta.getTags() == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(meta.getTags()));
        // The version tag is read once, here, and setTagVersion may replace it later. The editor
        // tag is read again on every call.
        tagVersion = tagValue("VERSION:");
    }

    /**
     * This returns the text after the first tag that starts with the prefix, or null. For example,
     * "VERSION:3" with the prefix "VERSION:" gives "3".
     */
    private String tagValue(String prefix) {
        for (String tag : tags) {
            if (tag != null && tag.startsWith(prefix)) {
                return tag.substring(prefix.length());
            }
        }
        return null;
    }

    /** @return the catalog version of the object */
    public String getVersion() {
        return version;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public List<String> getTags() {
        return tags;
    }

    /** @return the login from the "EDITED_BY:" tag, or "" when the version has none */
    public String getEditor() {
        String editor = tagValue("EDITED_BY:");
        return editor == null ? "" : editor;
    }

    /** @return the edit number from the "VERSION:" tag */
    public String getTagVersion() {
        return tagVersion;
    }

    public void setTagVersion(String tagVersion) {
        this.tagVersion = tagVersion;
    }
}
