package pl.edu.sybeto.yadda.repowebeditor.utils.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Collects the messages for the user of the current request in his session, under
 * {@link #SESSION_ATTRIBUTE}, so that the next page shows them (also after a redirect). Message
 * keys are resolved in the locale of the request; an unknown key is shown as it is.
 */
@Component
public class NotificationService {

    public static final String SESSION_ATTRIBUTE = "notifications";

    @Autowired
    private MessageSource messageSource;

    public void publishLocalizedNotification(NotificationLevel level, String messageKey) {
        // The key doubles as the default text, so an unknown key never throws. No message
        // arguments are passed.
        String text = messageSource.getMessage(messageKey, null, messageKey, LocaleContextHolder.getLocale());
        // Must run on a thread bound to a web request, or currentRequestAttributes throws
        // IllegalStateException. getSession creates a session when none exists.
        HttpSession session = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                .getRequest().getSession();
        @SuppressWarnings("unchecked")
        List<Notification> notifications = (List<Notification>) session.getAttribute(SESSION_ATTRIBUTE);
        // The first message of a session starts a new list.
        if (notifications == null) {
            notifications = new ArrayList<Notification>();
        }
        notifications.add(new Notification(level, text));
        // Set again even when the list already existed, so a session store that tracks changes
        // through setAttribute sees the new message.
        session.setAttribute(SESSION_ATTRIBUTE, notifications);
    }

    /**
     * One message waiting to be shown.
     */
    public static class Notification implements Serializable {
        private static final long serialVersionUID = 1L;
        private final NotificationLevel level;
        private final String text;

        public Notification(NotificationLevel level, String text) {
            this.level = level;
            this.text = text;
        }

        public NotificationLevel getLevel() {
            return level;
        }

        public String getText() {
            return text;
        }
    }
}
