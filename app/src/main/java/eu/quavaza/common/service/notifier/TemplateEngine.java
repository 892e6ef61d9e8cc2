/*
 * Renders one locale-chosen template to a string, optionally with named values.
 */
package eu.quavaza.common.service.notifier;

import java.util.Locale;
import java.util.Map;

public interface TemplateEngine {
	public String computeString(Locale locale);
	public String computeString(Locale locale, Map<String, Object> context);
}
