package pl.edu.sybeto.yadda.ui.newmessaging;

/**
 * Level of a notification shown to the user.
 */
public enum NotificationLevel {
    /**
     * Its name prefixes each session notification, as in "WARN: text".
     */
    INFO, WARN, ERROR
}
