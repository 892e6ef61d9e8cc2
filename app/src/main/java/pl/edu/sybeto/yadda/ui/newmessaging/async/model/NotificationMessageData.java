package pl.edu.sybeto.yadda.ui.newmessaging.async.model;

/**
 * Names of the arguments a notification message carries to its template.
 */
public enum NotificationMessageData {
    /**
     * Key into NotificationMessage arguments; each key holds at most one value.
     */
    TARGET_ID
}
