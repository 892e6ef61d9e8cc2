/*
 * Declares rendering of the new password email, whose body carries the password itself.
 */
package eu.quavaza.common.service.notifier.user;

import java.util.Locale;

public interface NotificationComputerNewPassword {

    String computeEmailSubject(Locale locale);

    String computeEmailBody(Locale locale, String newPass, String userFullName);

}
