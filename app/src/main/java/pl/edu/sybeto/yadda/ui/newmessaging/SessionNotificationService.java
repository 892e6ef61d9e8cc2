package pl.edu.sybeto.yadda.ui.newmessaging;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Keeps the notifications of the current user, localized through the message source, in the HTTP
 * session (attribute {@link #ATTRIBUTE}, a list of "LEVEL: text") for the next page to show.
 */
public class SessionNotificationService implements NotificationService, MessageSourceAware {

    public static final String ATTRIBUTE = "notifications";

    private MessageSource messageSource;

    @SuppressWarnings("unchecked")
    public void publishLocalizedNotification(NotificationLevel level, String key, Object... args) {
        // When the bundle has no message for the key, the key itself becomes the text.
        String text = messageSource.getMessage(key, args, key, LocaleContextHolder.getLocale());
        // Throws IllegalStateException when no request is bound to the current thread.
        RequestAttributes request = RequestContextHolder.currentRequestAttributes();
        List<String> notifications = (List<String>) request.getAttribute(ATTRIBUTE, RequestAttributes.SCOPE_SESSION);
        // The first notification in this session starts the list.
        if (notifications == null) {
            notifications = new ArrayList<String>();
        }
        notifications.add(level + ": " + text);
        // Needed so a newly created list is stored; a list already present is put back.
        request.setAttribute(ATTRIBUTE, notifications, RequestAttributes.SCOPE_SESSION);
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
