package eu.quavaza.common.service.notifier.admin;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

/**
 * To be sent to redactor when proposal was rejected
 */
public class NotificationSubjectRejected extends AbstractVelocityNotificationComputer {

	/**
	 * Constructor
	 * 
	 * @param subjectsTemplateNames  map from locales to subject template names
	 * @param bodyTemplateNames      map from locales to body template names
	 */
	public NotificationSubjectRejected(final Map<Locale, String> subjectsTemplateNames,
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
	 * Same context keys as the accepted notification: $subject, $itemName and $itemUrl, rendered
	 * in DEFAULT_LOCALE.
	 */
	public String computeEmailBody(final String subject, final String itemName, final String itemUrl) {
		VelocityContext velocityContext = new VelocityContext();
		velocityContext.put("subject", subject);
		velocityContext.put("itemName", itemName);
		velocityContext.put("itemUrl", itemUrl);

		return computeString(getBodyTemplate(DEFAULT_LOCALE),
				velocityContext);
	}

}
