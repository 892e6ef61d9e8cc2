/*
 * Carries one archive file's stream, MIME type, byte size and last modification time from loadData
 * of IWebArchiveFacade to its caller, through plain setters and getters.
 */
package pl.edu.sybeto.yadda.ui.dao.archive;

import java.io.InputStream;
import java.util.Date;

/**
 * Data of an archive file to be sent to the browser.
 */
public class Content {

    /**
     * Stored as passed: the stream is neither read nor copied here, so whoever reads it gets its
     * current position.
     */
    private InputStream inputStream;

    private String mime;

    private long size;

    /**
     * Null until set; nothing here derives it from the stream.
     */
    private Date lastModifictationTimestamp;

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    /**
     * @return size in bytes, -1 when unknown
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModifictationTimestamp() {
        return lastModifictationTimestamp;
    }

    public void setLastModifictationTimestamp(Date lastModifictationTimestamp) {
        this.lastModifictationTimestamp = lastModifictationTimestamp;
    }
}
