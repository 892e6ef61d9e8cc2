package pl.edu.sybeto.yadda.service2;

import java.io.InputStream;
import java.io.Serializable;

/**
 * One part of an archive object as the archive facades hand it out: its id, type, mime type,
 * size, MD5 sum and a stream of its data.
 */
public class ArchiveContentPartFacade implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String mime;
    /**
     * A size of -1 marks an unknown size. The four-argument constructor leaves size at -1 and md5
     * null; set them afterwards if known.
     */
    private long size = -1;
    private String md5;
    /**
     * The stream is transient and is never serialized. A deserialized copy has null data and needs
     * a new stream set.
     */
    private transient InputStream data;

    public ArchiveContentPartFacade() {
    }

    /**
     * The caller keeps ownership of the stream; this class never reads or closes it.
     */
    public ArchiveContentPartFacade(String id, String type, String mime, InputStream data) {
        this.id = id;
        this.type = type;
        this.mime = mime;
        this.data = data;
    }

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

    /** The size of the data in bytes, or -1 when unknown. */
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

    public InputStream getData() {
        return data;
    }

    public void setData(InputStream data) {
        this.data = data;
    }
}
