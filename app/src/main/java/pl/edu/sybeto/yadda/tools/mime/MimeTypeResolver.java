package pl.edu.sybeto.yadda.tools.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Maps MIME types to file extensions (format names), from the table in
 * pl/edu/sybeto/yadda/common/mime_types.properties ("type = ext1, ext2"; the first extension is
 * the type's own).
 */
public class MimeTypeResolver {

    private static final String TABLE = "/pl/edu/sybeto/yadda/common/mime_types.properties";

    private final Map<String, String> mimeMap = new HashMap<String, String>();

    public MimeTypeResolver() {
        Properties p = new Properties();
        InputStream in = MimeTypeResolver.class.getResourceAsStream(TABLE);
        if (in == null) {
            throw new IllegalStateException("Missing resource " + TABLE);
        }
        try {
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + TABLE, e);
        }
        for (String type : p.stringPropertyNames()) {
            // Keys and extensions are lower-cased so lookups ignore case; only the first listed
            // extension is kept, so "image/jpeg = jpg, jpeg" maps to "jpg".
            mimeMap.put(type.trim().toLowerCase(), p.getProperty(type).split(",")[0].trim().toLowerCase());
        }
    }

    /**
     * @return the extension of the MIME type, or null for an unknown type
     */
    public String getExtension(String mime) {
        // Trimmed and lower-cased like the keys, so " Text/HTML " finds the entry of "text/html".
        return mime == null ? null : mimeMap.get(mime.trim().toLowerCase());
    }

    /**
     * @return MIME type to extension, for every known type
     */
    public Map<String, String> getMimeMap() {
        // The live map, not a copy: a change made through it changes what getExtension returns.
        return mimeMap;
    }
}
