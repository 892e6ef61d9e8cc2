package eu.quavaza.common.service.notifier.admin;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

/**
 * To be sent to redactor when proposal was accepted
 */
public class NotificationSubjectAccepted extends AbstractVelocityNotificationComputer {

	/**
	 * Constructor.
	 * 
	 * @param subjectsTemplateNames  map from locales to subject template names
	 * @param bodyTemplateNames      map from locales to body template names
	 */
	public NotificationSubjectAccepted(final Map<Locale, String> subjectsTemplateNames, 
			final Map<Locale, String> bodyTemplateNames) {
		super(subjectsTemplateNames, bodyTemplateNames);
	}

	/**
	 * The subject template for DEFAULT_LOCALE is rendered with no context.
	 */
	public String computeEmailSubject() {
		return computeString(getSubjectTemplate(DEFAULT_LOCALE));
	}

	/**
	 * The body is always rendered in DEFAULT_LOCALE; the template sees the arguments as $subject,
	 * $itemName and $itemUrl.
	 */
	public String computeEmailBody(final String subject, final String itemName, final String itemUrl) {
		
		VelocityContext velocityContext = new VelocityContext();
		velocityContext.put("subject", subject);
		velocityContext.put("itemName", itemName);
		velocityContext.put("itemUrl", itemUrl);

		return computeString(getBodyTemplate(DEFAULT_LOCALE), velocityContext);
	}

}
