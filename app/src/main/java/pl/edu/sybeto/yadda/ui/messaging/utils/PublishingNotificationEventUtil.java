package pl.edu.sybeto.yadda.ui.messaging.utils;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.application.events.notifications.UserNotificationsEvent;

/**
 * Publishes user notifications (shown on the message board) through the current messaging
 * context. A notification that cannot be published is only logged.
 */
public final class PublishingNotificationEventUtil {

    private static final Logger log = Logger.getLogger(PublishingNotificationEventUtil.class);

    /** level used when none is given: error */
    private static final int DEFAULT_LEVEL = 3;

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private PublishingNotificationEventUtil() {
    }

    public static void publishNotificationEvent(String titleKey) {
        publishNotificationEvent(titleKey, null, null, DEFAULT_LEVEL);
    }

    public static void publishNotificationEvent(String titleKey, Object[] titleArguments) {
        publishNotificationEvent(titleKey, titleArguments, null, DEFAULT_LEVEL);
    }

    public static void publishNotificationEvent(String titleKey, int level) {
        publishNotificationEvent(titleKey, null, null, level);
    }

    public static void publishNotificationEvent(String titleKey, Object[] titleArguments, int level) {
        publishNotificationEvent(titleKey, titleArguments, null, level);
    }

    public static void publishNotificationEvent(String titleKey, Object[] titleArguments, Exception e) {
        publishNotificationEvent(titleKey, titleArguments, e, DEFAULT_LEVEL);
    }

    /**
     * @param level 0 - debug, 1 - info, 2 - warning, 3 - error, 4 - fatal error
     */
    public static void publishNotificationEvent(String titleKey, Object[] titleArguments, Exception e, int level) {
        // The level is passed on unchecked; the 0 to 4 range is only documented.
        UserNotificationsEvent event = new UserNotificationsEvent(level, titleKey);
        // Null arguments and a null exception are simply not set on the event.
        if (titleArguments != null) {
            event.setTitleArgumentsArray(titleArguments);
        }
        if (e != null) {
            event.setAttachedException(e);
        }
        try {
            // Both checked and runtime failures are logged and swallowed, so callers never learn
            // that a notification was lost.
            MessagingContext.getCurrentInstance().publish(event);
        } catch (MessagingException me) {
            log.error("Couldn't publish notification " + titleKey, me);
        } catch (RuntimeException re) {
            log.error("Couldn't publish notification " + titleKey, re);
        }
    }

    /** The element of the given id was not found. */
    public static void publishNullElementNotificationEvent(Object id) {
        // Uses the default error level, with the id as the only title argument.
        publishNotificationEvent("msg.element.notfound", new Object[] { id });
    }

    /** The element of the given id is not of the expected level. */
    public static void publishInvalidLevelNotificationEvent(Object id, String expectedLevel) {
        // The title arguments are the id and then the expected level, in that order.
        publishNotificationEvent("msg.element.invalidLevel", new Object[] { id, expectedLevel });
    }
}
