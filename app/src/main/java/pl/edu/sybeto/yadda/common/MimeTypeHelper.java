/*
 * Translates between MIME types and file extensions through two lookup tables filled once, when
 * the class is initialised, from the mime_types.properties resource beside the class. Each
 * property key is a type and its value a comma-separated list of extensions; the static lookups
 * read these tables and return null for null, empty or unknown input.
 */
package pl.edu.sybeto.yadda.common;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MimeTypeHelper {

    private static Log log = LogFactory.getLog(MimeTypeHelper.class);

    private static Map<String, String> extensionsToTypes = null;

    private static Map<String, String> typesToExtensions = null;

    static {

        Properties p = new Properties();
        try {
            p.load(MimeTypeHelper.class
                    .getResourceAsStream("mime_types.properties"));
            setupMaps(p);
        }
        catch (IOException ioe) {
            log.error("Unable to load mime type maps: " + ioe.getMessage(), ioe);
        }

    }

    private static void setupMaps(Properties p) {

        extensionsToTypes = new Hashtable<String, String>();
        typesToExtensions = new Hashtable<String, String>();

        Set keys = p.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String mime = (String) it.next();
            mime = mime.trim().toLowerCase();
            String v = p.getProperty(mime);
            String[] vs = v.split(",");
            // The first listed extension becomes the type's single extension, so a value "jpg,
            // jpeg" gives "jpg".
            typesToExtensions.put(mime, vs[0].trim().toLowerCase());
            for (int i = 0; i < vs.length; i++) {
                String ext = vs[i].trim();
                // Every listed extension maps back to the type; an extension listed under two
                // types keeps whichever type Hashtable iteration reaches last.
                extensionsToTypes.put(ext.toLowerCase(), mime.toLowerCase());
            }
        }

    }

    public static String getExtensionForType(String type) {
        String res = null;
        // Stored keys are lowercase and the type is looked up unchanged, so a mixed-case type
        // finds nothing.
        if (type != null && type.length() > 0)
            res = typesToExtensions.get(type);
        return res;
    }

    public static String getTypeForExtension(String extension) {
        String res = null;
        if (extension != null && extension.length() > 0) {
            // strip leading dots
            while (extension.startsWith("."))
                extension = extension.substring(1);
            res = extensionsToTypes.get(extension.toLowerCase());
        }
        return res;
    }

}
