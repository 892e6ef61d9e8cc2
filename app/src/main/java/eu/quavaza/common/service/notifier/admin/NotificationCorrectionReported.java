package eu.quavaza.common.service.notifier.admin;

import eu.quavaza.common.service.notifier.AbstractVelocityNotificationComputer;

import java.util.Locale;
import java.util.Map;

import org.apache.velocity.VelocityContext;

/**
 * To be sent to admin, when some data provider or user reported some error
 */
public class NotificationCorrectionReported extends
		AbstractVelocityNotificationComputer {

	/**
	 * Constructor.
	 * 
	 * @param subjectsTemplateNames
	 *            map from locales to subject template names
	 * @param bodyTemplateNames
	 *            map from locales to body template names
	 */
	public NotificationCorrectionReported(
			final Map<Locale, String> subjectsTemplateNames,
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
	 * The body is always rendered in DEFAULT_LOCALE; the template sees the arguments as $content,
	 * $itemUrl and $dataProvider.
	 */
	public String computeEmailBody(final String content, String itemUrl,
			String dataProvider) {
		VelocityContext velocityContext = new VelocityContext();
		velocityContext.put("content", content);
		velocityContext.put("itemUrl", itemUrl);
		velocityContext.put("dataProvider", dataProvider);

		return computeString(getBodyTemplate(DEFAULT_LOCALE),
				velocityContext);
	}

}
