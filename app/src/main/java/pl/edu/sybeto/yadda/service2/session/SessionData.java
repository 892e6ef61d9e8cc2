package pl.edu.sybeto.yadda.service2.session;

import java.io.Serializable;

/**
 * Description of a session opened on a session-aware service.
 */
public class SessionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private boolean readOnly;
    /**
     * The two flags are fixed by the constructor, since only the id has a setter.
     */
    private boolean autoCommit;
    /** Time (ms since the epoch) after which the session expires. */
    private long expirationTime;

    /**
     * Leaves every field at its default: a null id, both flags false and an expiration time of 0.
     */
    public SessionData() {
    }

    public SessionData(String id, boolean readOnly, boolean autoCommit, long expirationTime) {
        this.id = id;
        this.readOnly = readOnly;
        this.autoCommit = autoCommit;
        this.expirationTime = expirationTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isAutoCommit() {
        return autoCommit;
    }

    public long getExpirationTime() {
        return expirationTime;
    }
}
