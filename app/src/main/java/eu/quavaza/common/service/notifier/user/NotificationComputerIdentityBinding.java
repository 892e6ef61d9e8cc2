/*
 * Declares rendering of the identity binding email, whose body also takes the bound identity.
 */
package eu.quavaza.common.service.notifier.user;

import java.util.Locale;

public interface NotificationComputerIdentityBinding {

    String computeEmailSubject(Locale locale);

    String computeEmailBody(Locale locale, String mailLink, String userFullName, String identity);

}
