/*
 * Renders the new password email from Velocity templates that the base class chooses by locale.
 * The subject gets no variables, and the body gets a fresh context where new_pass carries the
 * password and user_name the full name.
 */
package eu.quavaza.common.service.notifier.user;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

public class NotificationComputerNewPasswordImpl extends AbstractVelocityNotificationComputer 
    implements NotificationComputerNewPassword {
    
    public NotificationComputerNewPasswordImpl(
            Map<Locale, String> subjectsTemplateNames,
            Map<Locale, String> bodyTemplateNames) {
        super(subjectsTemplateNames, bodyTemplateNames);
    }

    @Override
    public String computeEmailSubject(Locale locale) {
        return computeString(getSubjectTemplate(locale));
    }
    
    @Override
    public String computeEmailBody(Locale locale, String newPass,
            String userFullName) {
        // The password text goes into the body as given; no masking or encoding happens in this
        // class.
        VelocityContext context = createEmailBodyContext(newPass, userFullName);
        return computeString(getBodyTemplate(locale), context);
    }

    private VelocityContext createEmailBodyContext(String newPass,
            String userFullName) {
        VelocityContext context = new VelocityContext();
        // Unlike the other account emails there is no mail_link key, so a template written for
        // those would not find one here.
        context.put("new_pass", newPass);
        context.put("user_name", userFullName);
        return context;
    }

}
