package pl.edu.sybeto.yadda.repowebeditor.utils.notification;

/**
 * Level of a message shown to the user.
 */
public enum NotificationLevel {
    /**
     * SUCCESS and ERROR are the only levels a notification can carry.
     */
    SUCCESS, ERROR
}
