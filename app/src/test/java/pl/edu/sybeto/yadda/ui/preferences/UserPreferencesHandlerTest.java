/*
 * Checks that UserPreferencesHandler builds Preferences from the "features.userPrefs.*" settings
 * of a SystemConfiguration, stored as serialized XML that SerializedPreferences reads back. The
 * handler is called with a current FacesContext installed: a cglib proxy whose Application reports
 * English as the default locale. That context is reset to null in finally, so later code on the
 * thread does not see it.
 */
package pl.edu.sybeto.yadda.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.junit.Test;

import pl.edu.sybeto.yadda.aal.model2.Preferences;
import pl.edu.sybeto.yadda.ui.view.SystemConfiguration;
import pl.edu.sybeto.yadda.ui.view.prefs.SerializedPreferences;

/**
 * The preferences of a user come from the features properties until the user has stored his own.
 */
public class UserPreferencesHandlerTest {

    /** A JSF request whose application's default locale is English. */
    private static FacesContext englishRequest() {
        // Every Application method other than getDefaultLocale returns null.
        final Application application = (Application) Enhancer.create(Application.class, new MethodInterceptor() {
            public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) {
                return "getDefaultLocale".equals(method.getName()) ? Locale.ENGLISH : null;
            }
        });
        // Only getApplication answers; every other FacesContext method returns null.
        return (FacesContext) Enhancer.create(FacesContext.class, new MethodInterceptor() {
            public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) {
                return "getApplication".equals(method.getName()) ? application : null;
            }
        });
    }

    private static void setCurrentInstance(FacesContext context) throws Exception {
        // FacesContext.setCurrentInstance is protected; reflection with setAccessible lets the
        // test set the current instance without subclassing FacesContext.
        Method set = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
        set.setAccessible(true);
        set.invoke(null, context);
    }

    @Test
    public void thePreferencesInitializedWithTheFeaturesPropertiesCarryTheirValues() throws Exception {
        Map<String, String> features = new HashMap<String, String>();
        // The configured "pl" is expected as the default language, even though the request's
        // default locale is English.
        features.put("features.userPrefs.defaultLocale", "pl");
        features.put("features.userPrefs.search.showAbstract", "true");
        features.put("features.userPrefs.rightSideBar.clipboard.collapsed", "true");
        features.put("features.userPrefs.rightSideBar.news.collapsed", "true");
        SystemConfiguration configuration = new SystemConfiguration();
        configuration.setSettings(features);
        UserPreferencesHandler handler = new UserPreferencesHandler();
        handler.setSystemConfiguration(configuration);
        handler.setPreferences(new SerializedPreferences());
        setCurrentInstance(englishRequest());
        Preferences prefs;
        try {
            prefs = handler.getPreferencesInitializedWithFeaturesProperties();
        } finally {
            // Runs even if the handler throws, so the proxy context never stays installed.
            setCurrentInstance(null);
        }

        assertNotNull(prefs.getSerializedPreferences());
        // Reading the XML back shows that each configured flag was written into the stored
        // preferences.
        SerializedPreferences stored = SerializedPreferences.deserializeFromXML(prefs.getSerializedPreferences());
        assertEquals("pl", stored.getDisplay().getDefaultLanguage());
        assertTrue(stored.getDisplay().isShowAbstract());
        assertTrue(stored.getControls().getRightSidebar().isClipboardCollapsed());
        assertTrue(stored.getControls().getRightSidebar().isNewsCollapsed());
    }
}
