/*
 * Holds process-wide settings in static fields: a fixed list of supported locales, handed out as
 * copies, and a settable version string that defaults to "?".
 */
package pl.edu.sybeto.yadda.desklight;

import java.util.Locale;

public class ApplicationConfig {
    private static final Locale[] locales = new Locale[] {
        new Locale("pl","PL"), new Locale("en")
        };

    private static String version = "?";
    
    public static Locale[] getAvailableLocales() {
        // Returning a copy keeps callers from altering the shared array.
        Locale[] res = new Locale[locales.length];
        System.arraycopy(locales, 0, res, 0, locales.length);
        return res;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String aVersion) {
        version = aVersion;
    }


}
