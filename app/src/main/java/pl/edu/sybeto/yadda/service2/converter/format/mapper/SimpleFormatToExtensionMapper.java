package pl.edu.sybeto.yadda.service2.converter.format.mapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Extensions of formats from a configured map; a format not in it gives its own name, or for a
 * MIME type ("image/png") its subtype.
 */
public class SimpleFormatToExtensionMapper implements IFormatToExtensionMapper {

    private Map<String, String> extensions = new HashMap<String, String>();

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public String match(String format) {
        String extension = extensions.get(format);
        // A configured extension wins. A null format returns here, before substring could fail.
        if (extension != null || format == null) {
            return extension;
        }
        // "image/png" gives "png" and "PDF" gives "pdf". With no slash, lastIndexOf is -1 and the
        // whole name is used. The default locale applies.
        return format.substring(format.lastIndexOf('/') + 1).toLowerCase();
    }
}
