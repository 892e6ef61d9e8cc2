package eu.quavaza.common.service.notifier.admin;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

/**
 * To be sent to redactor when correction request was rejected
 */
public class NotificationCorrectionRejected extends
		AbstractVelocityNotificationComputer {
	/**
	 * Constructor.
	 * 
	 * @param subjectsTemplateNames
	 *            map from locales to subject template names
	 * @param bodyTemplateNames
	 *            map from locales to body template names
	 */
	public NotificationCorrectionRejected(
			final Map<Locale, String> subjectsTemplateNames,
			final Map<Locale, String> bodyTemplateNames) {
		super(subjectsTemplateNames, bodyTemplateNames);
	}

	public String computeEmailSubject() {
		return computeString(getSubjectTemplate(DEFAULT_LOCALE));
	}

	/**
	 * The body is always rendered in DEFAULT_LOCALE; the template sees the content argument as
	 * $subject, not $content, and the URL as $itemUrl.
	 */
	public String computeEmailBody(final String content, String itemUrl) {
		VelocityContext velocityContext = new VelocityContext();
		// The key is "subject", so a template written for $content gets nothing here.
		velocityContext.put("subject", content);
		velocityContext.put("itemUrl", itemUrl);

		return computeString(getBodyTemplate(DEFAULT_LOCALE),
				velocityContext);
	}

}
