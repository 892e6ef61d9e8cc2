package eu.quavaza.common.service.notifier.admin;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

/**
 * To be sent to the redactor, when a requirement change is requested
 */
public class NotificationAboutCorrection extends
		AbstractVelocityNotificationComputer {
	/**
	 * Constructor.
	 * 
	 * @param subjectsTemplateNames
	 *            map from locales to subject template names
	 * @param bodyTemplateNames
	 *            map from locales to body template names
	 */
	public NotificationAboutCorrection(
			final Map<Locale, String> subjectsTemplateNames,
			final Map<Locale, String> bodyTemplateNames) {
		super(subjectsTemplateNames, bodyTemplateNames);
	}

	/**
	 * The subject template for DEFAULT_LOCALE is rendered with no context, so it cannot refer to
	 * content or itemUrl.
	 */
	public String computeEmailSubject() {
		return computeString(getSubjectTemplate(DEFAULT_LOCALE));
	}

	/**
	 * The body is always rendered in DEFAULT_LOCALE; the template sees the arguments as $content
	 * and $itemUrl.
	 */
	public String computeEmailBody(final String content, String itemUrl) {
		VelocityContext velocityContext = new VelocityContext();
		velocityContext.put("content", content);
		velocityContext.put("itemUrl", itemUrl);

		return computeString(getBodyTemplate(DEFAULT_LOCALE),
				velocityContext);
	}

}
