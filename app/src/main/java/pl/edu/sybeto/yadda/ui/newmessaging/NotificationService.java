package pl.edu.sybeto.yadda.ui.newmessaging;

/**
 * Publishes notifications for the current user; the text is taken from the message bundle.
 */
public interface NotificationService {

    /**
     * @param level level of the notification
     * @param key message key
     * @param args arguments of the message
     */
    void publishLocalizedNotification(NotificationLevel level, String key, Object... args);
}
