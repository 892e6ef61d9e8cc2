/*
 * Renders one of several per-locale Velocity templates loaded from the classpath, and falls back
 * to Polish when the locale is null or has no template. setTemplateNames builds the engine and
 * loads all templates, and it must run before either computeString, which otherwise meets a null
 * map. Both computeString overloads turn their input into a VelocityContext and share
 * computeStringVC for template lookup and merging.
 */
package eu.quavaza.common.service.notifier;

import eu.quavaza.common.service.notifier.locale.LocaleMap;
import eu.quavaza.common.service.notifier.locale.LocaleMapImpl;

import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public class TemplateEngineImpl implements TemplateEngine {

    private static final String TEMPLATE_ENCODING = "UTF-8";

	private static final Locale DEFAULT_LOCALE=new Locale("pl");

	private LocaleMap<Template> templatesMap;

	private VelocityEngine velocityEngine;
           
	
	@Override
	public String computeString(Locale locale) {
		return this.computeStringVC(locale, new VelocityContext());
	}

	@Override
	public String computeString(Locale locale, Map<String, Object> context) {
		// A null map gives an empty context, which matches the one-argument overload.
		return this.computeStringVC(locale, createVelocityContext(context));
	}

	private final LocaleMap<Template> loadTemplatesMap(Map<Locale, String> templateNames) throws Exception {
    	Map<Locale, Template> templatesByLocale = new HashMap<Locale, Template>();
        
        for(Map.Entry<Locale, String> subjEntry : templateNames.entrySet()) {
        	// Each template is parsed once here, so a missing name fails in setTemplateNames
        	// rather than at render time.
        	templatesByLocale.put(subjEntry.getKey(), this.velocityEngine.getTemplate(subjEntry.getValue(), TEMPLATE_ENCODING));
        }
        
        return new LocaleMapImpl<Template>(templatesByLocale);
    }

	
	private String computeStringVC(Locale locale, VelocityContext context) {
		Template template = getBestTemplate(locale);
		
        Writer stringWriter = new StringWriter();
        
        try {
			template.merge(context, stringWriter);
		} catch (Exception e) {
			// Checked exceptions from merge are wrapped in RuntimeException, and unchecked ones
			// propagate unchanged.
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}
			throw new RuntimeException(e);
		}
        
        return stringWriter.toString();
	}
	
    /**
     * With templates for pl and en, a request for de finds nothing and gets the pl template, and a
     * null locale goes straight to pl, so templateNames needs a pl entry.
     */
    private Template getBestTemplate(Locale locale) {
        if(locale == null) {
                return templatesMap.get(DEFAULT_LOCALE);
        } else {
                Template t = templatesMap.get(locale);
                if (t != null) return t;
                else return templatesMap.get(DEFAULT_LOCALE);
        }
	}

	private VelocityContext createVelocityContext(Map<String, Object> context) {
         VelocityContext velocityContext = new VelocityContext();
         
         if (context != null) {
        	 for (Map.Entry<String, Object> entry : context.entrySet()) {
        		 velocityContext.put(entry.getKey(), entry.getValue());
        	 }
         }
         
         return velocityContext;
	}

	/**
	 * Each call replaces both the engine and the template map, which reloads every template from
	 * the classpath.
	 */
	public void setTemplateNames(Map<Locale, String> templateNames) {
        Properties velocityEngineProperties = new Properties();
        velocityEngineProperties.put("resource.loader", "class");
        velocityEngineProperties.put("class.resource.loader.class", ClasspathResourceLoader.class.getName());
        velocityEngineProperties.put("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");
        
        try {
			this.velocityEngine = new VelocityEngine(velocityEngineProperties);
			// The engine is created first because loadTemplatesMap reads this.velocityEngine, and
			// a failure in either step is rethrown unchecked.
			this.templatesMap = loadTemplatesMap(templateNames);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
}
