package pl.edu.sybeto.yadda.ui.details;

import java.util.Locale;

import org.springframework.context.MessageSource;

/**
 * Human-readable names of MIME types (e.g. "PDF document" for "application/pdf"), taken from the
 * message bundle under "mime.&lt;type&gt;"; an unnamed type is shown as it is.
 */
public class MimeTypeDictionary {

    private MessageSource messageSource;

    /**
     * A null type gives null. The type itself is the default message, so a type with no entry,
     * e.g. "text/x-foo", comes back unchanged.
     */
    public String getName(String mimeType, Locale locale) {
        if (mimeType == null) {
            return null;
        }
        return messageSource.getMessage("mime." + mimeType, null, mimeType, locale);
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
