package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This interface defines a target object involved in Messaging's Consumer-Producer relationship; </p>
 * <p>It holds the ID of the session the object belongs to.</p>
 *
 */
public interface SessionID {
    /**
     * Inherited by ConsumerProxy; holds the session the object belongs to.
     */
    public String getSessionID();
    public void setSessionID(String sessionID);
}
