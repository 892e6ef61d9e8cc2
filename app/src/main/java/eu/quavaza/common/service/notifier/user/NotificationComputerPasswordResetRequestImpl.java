/*
 * Renders the password reset request email from per-locale Velocity subject and body templates
 * kept by the base class. The subject renders with no variables, and each body call builds a fresh
 * context with the mail link and the user's full name.
 */
package eu.quavaza.common.service.notifier.user;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

public class NotificationComputerPasswordResetRequestImpl extends AbstractVelocityNotificationComputer 
    implements NotificationComputerPasswordResetRequest {
    
    public NotificationComputerPasswordResetRequestImpl(
            Map<Locale, String> subjectsTemplateNames,
            Map<Locale, String> bodyTemplateNames) {
        super(subjectsTemplateNames, bodyTemplateNames);
    }

    @Override
    public String computeEmailSubject(Locale locale) {
        // No context is given, so the subject cannot include the link or the name.
        return computeString(getSubjectTemplate(locale));
    }
    
    @Override
    public String computeEmailBody(Locale locale, String mailLink,
            String userFullName) {
        VelocityContext context = createEmailBodyContext(mailLink, userFullName);
        return computeString(getBodyTemplate(locale), context);
    }

    private VelocityContext createEmailBodyContext(String mailLink,
            String userFullName) {
        VelocityContext context = new VelocityContext();
        // Body templates read these values as mail_link and user_name.
        context.put("mail_link", mailLink);
        context.put("user_name", userFullName);
        return context;
    }

}
