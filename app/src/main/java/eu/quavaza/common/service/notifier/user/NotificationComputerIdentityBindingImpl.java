/*
 * Renders the identity binding email from Velocity templates that the base class picks by locale.
 * The subject takes no variables, and the body context holds the mail link, the user's full name
 * and the identity string, built anew on each call.
 */
package eu.quavaza.common.service.notifier.user;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

public class NotificationComputerIdentityBindingImpl extends AbstractVelocityNotificationComputer 
    implements NotificationComputerIdentityBinding {
    
    public NotificationComputerIdentityBindingImpl(
            Map<Locale, String> subjectsTemplateNames,
            Map<Locale, String> bodyTemplateNames) {
        super(subjectsTemplateNames, bodyTemplateNames);
    }

    @Override
    public String computeEmailSubject(Locale locale) {
        return computeString(getSubjectTemplate(locale));
    }
    
    @Override
    public String computeEmailBody(Locale locale, String mailLink,
            String userFullName, String identity) {
        // The identity is passed to the context as given; this class does not format or check it.
        VelocityContext context = createEmailBodyContext(mailLink, userFullName, identity);
        return computeString(getBodyTemplate(locale), context);
    }

    private VelocityContext createEmailBodyContext(String mailLink,
            String userFullName, String identity) {
        VelocityContext context = new VelocityContext();
        context.put("mail_link", mailLink);
        context.put("user_name", userFullName);
        // identity is the key that sets this template apart from the other account emails, which
        // stop at mail_link and user_name.
        context.put("identity", identity);
        return context;
    }

}
