/*
 * Base for notification builders that render localized subject and body text from Velocity
 * templates on the classpath. The constructor creates one engine and then eagerly loads every
 * subject and body template into two locale-keyed maps, so a missing or unparsable template fails
 * construction with a RuntimeException. Subclasses pick a template with getSubjectTemplate or
 * getBodyTemplate, render it with computeString, and can format values with formatDate and
 * formatTime.
 */
package eu.quavaza.common.service.notifier;

import eu.quavaza.common.service.notifier.locale.LocaleMap;
import eu.quavaza.common.service.notifier.locale.LocaleMapImpl;

import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public abstract class AbstractVelocityNotificationComputer {

	private static final String TEMPLATE_ENCODING = "UTF-8";
	private static final String DATE_PATTERN = "yyyy-MM-dd";
	private static final String TIME_PATTERN = "HH:mm";
	               
	protected static final Locale DEFAULT_LOCALE=new Locale("en");

    private final LocaleMap<Template> subjectTemplatesMap;
    private final LocaleMap<Template> bodyTemplatesMap;

    private final VelocityEngine velocityEngine;
	
	public AbstractVelocityNotificationComputer(Map<Locale, String> subjectsTemplateNames, Map<Locale, String> bodyTemplateNames) {

        Properties velocityEngineProperties = new Properties();
        velocityEngineProperties.put("resource.loader", "class");
        velocityEngineProperties.put("class.resource.loader.class", ClasspathResourceLoader.class.getName());
        // The NullLogSystem setting discards Velocity's own logging.
        velocityEngineProperties.put("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");
        
        try {
			this.velocityEngine = new VelocityEngine(velocityEngineProperties);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
                
        // The engine must already be assigned here, because loadTemplate reads velocityEngine
        // during these calls.
        this.subjectTemplatesMap = loadTemplatesMap(subjectsTemplateNames);
        this.bodyTemplatesMap = loadTemplatesMap(bodyTemplateNames);
    }
	
    private final LocaleMap<Template> loadTemplatesMap(Map<Locale, String> templateNames) {
    	Map<Locale, Template> templatesByLocale = new HashMap<Locale, Template>();
        
        for(Map.Entry<Locale, String> subjEntry : templateNames.entrySet()) {
        	templatesByLocale.put(subjEntry.getKey(), loadTemplate(subjEntry.getValue()));
        }
        
        return new LocaleMapImpl<Template>(templatesByLocale);
    }

    /**
     * This method is overridable and runs from the constructor, so an override executes before the
     * subclass's own fields are initialised.
     */
    protected Template loadTemplate(String templateName) {
    	try {
			return velocityEngine.getTemplate(templateName, TEMPLATE_ENCODING);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
    
    protected Template getSubjectTemplate(Locale locale) {
    	// The lookup goes through LocaleMap, with English passed as the second argument.
    	return this.subjectTemplatesMap.get(locale, DEFAULT_LOCALE);
    }
    
    protected Template getBodyTemplate(Locale locale) {
    	return this.bodyTemplatesMap.get(locale, DEFAULT_LOCALE);
    }
    
    protected static String computeString(Template template) {
        return computeString(template, new VelocityContext());
    }
    
    protected static String computeString(Template template, VelocityContext context) {
        Writer stringWriter = new StringWriter();
        
        try {
			template.merge(context, stringWriter);
		} catch (Exception e) {
			// Unchecked exceptions from merge propagate unchanged, while checked ones are wrapped,
			// so callers need no throws clause.
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}
			throw new RuntimeException(e);
		}
        
        return stringWriter.toString();
    }
    
    protected String formatDate(Date date) {
        // A new formatter is built for each call because SimpleDateFormat is not thread-safe; it
        // uses the default time zone and prints a four-digit year, month and day joined by
        // hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        return sdf.format(date);
    }
    
    protected String formatTime(Date date) {
        // Hours are on the 24-hour clock, so a quarter past two in the afternoon formats as 14:15.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        return sdf.format(date);
    }	
}
