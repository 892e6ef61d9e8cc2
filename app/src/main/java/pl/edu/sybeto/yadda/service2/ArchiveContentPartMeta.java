/*
 * Plain serializable bean holding the id, type, mime type, storage path, size and MD5 sum of one
 * stored part. No field is checked or derived, and ArchiveContentPart adds inline bytes or a
 * reference on top of these fields.
 */
package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;

/**
 * Metadata of a stored part (a file) of archive content.
 */
public class ArchiveContentPartMeta implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String mime;
    private String path;
    /**
     * Defaults to 0, unlike ArchiveContentPartFacade, where -1 means unknown, so here an unset
     * size looks the same as an empty part.
     */
    private long size;
    private String md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
