/*
 * Packs a string map into one URL-safe token and back. Entries are joined with '*' and each key is
 * joined to its value with '.'. Each '_', '*' or '.' inside a key or value is written as '_' plus
 * its index in ESCAPED_CHARS. For example {"a.b" -> "x*y"} encodes as "a_2b.x_1y", which decode
 * turns back into the same map; entry order follows the map's iteration order.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

public class MapUrlCodec {
    public static final char ESCAPE_PREFIX = '_';
    public static final char CHUNK_SPLITTER = '*';
    public static final char KEY_VALUE_SPLITTER = '.';

    public static final char[] ESCAPED_CHARS = new char[] { '_', '*', '.' };

    public static Map<String, String> decode(String request) {
        // This split drops empty chunks, such as those between doubled '*'.
        String[] chunks = StringUtils.split(request, CHUNK_SPLITTER);
        Map<String, String> result = new HashMap<String, String>();
        for (String chunk : chunks) {
            // A chunk with no '.' is a bare key and maps to "true", which is also how encode's
            // output for a null value reads back.
            if (!StringUtils.contains(chunk, KEY_VALUE_SPLITTER)) {
                result.put(chunk, "true");
            } else {
                // Splitting at the first '.' is enough, because escape never leaves a literal '.'
                // inside a key or value.
                String key = chunk.substring(0, chunk.indexOf(KEY_VALUE_SPLITTER));
                String value = chunk.substring((chunk.indexOf(KEY_VALUE_SPLITTER) + 1));
                key = unEscape(key);
                value = unEscape(value);
                result.put(key, value);
            }
        }
        return result;
    }

    public static String escape(String input) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!ArrayUtils.contains(ESCAPED_CHARS, c)) {
                out.append(c);
            } else {
                out.append(ESCAPE_PREFIX);
                out.append(ArrayUtils.indexOf(ESCAPED_CHARS, c));
            }
        }
        return out.toString();
    }

    protected static String unEscape(String input) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ESCAPE_PREFIX) {
                out.append(c);
            } else {

                // escape always writes a digit after '_', so a trailing prefix can only come from
                // a malformed token.
                if (i + 1 >= input.length()) {
                    // escape prefix with no escaped character after it
                    throw new SystemException("search", "Invalid query");
                }
                i++;
                // Reads one digit as the index, so only 0 to 2 map back to a character.
                c = ESCAPED_CHARS[Integer.parseInt(input.substring(i, i + 1))];
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String encode(Map<String, String> data) {
        StringBuffer result = new StringBuffer();
        boolean wasFirst = false;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (wasFirst == true) {
                result.append(CHUNK_SPLITTER);
            } else {
                wasFirst = true;
            }
            result.append(escape(entry.getKey()));
            if (entry.getValue() != null) {
                result.append(KEY_VALUE_SPLITTER);
                result.append(escape(entry.getValue()));
            }
        }
        return result.toString();
    }
}
