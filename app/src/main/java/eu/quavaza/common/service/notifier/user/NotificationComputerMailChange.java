/*
 * Declares how the mail change email's localized subject and body are rendered.
 */
package eu.quavaza.common.service.notifier.user;

import java.util.Locale;

public interface NotificationComputerMailChange {

    String computeEmailSubject(Locale locale);

    String computeEmailBody(Locale locale, String mailLink, String userFullName);

}
