package pl.edu.sybeto.yadda.common.utils;

import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Packs a name and a value into one string "name=value" and back. In the name, '\' and '=' are
 * escaped with '\', so the first unescaped '=' ends the name; the value is kept as it is.
 */
public final class NameValueUtils {

    private NameValueUtils() {
    }

    public static String prepareValue(String name, String value) {
        // Backslashes are escaped first, so those added before '=' are not doubled: "a=b" gives
        // "a\=b=", and "a\b" gives "a\\b=".
        return name.replace("\\", "\\\\").replace("=", "\\=") + "=" + value;
    }

    /**
     * @return {name, value}
     * @throws YaddaException when the text has no unescaped '='
     */
    public static String[] parseValue(String text) throws YaddaException {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The escaped character is taken as it is; a trailing lone backslash stays a plain
            // backslash.
            if (c == '\\' && i + 1 < text.length()) {
                name.append(text.charAt(++i));
            } else if (c == '=') {
                // The value is everything after the first unescaped '='; "a\=b=c=d" gives {"a=b",
                // "c=d"}.
                return new String[] {name.toString(), text.substring(i + 1)};
            } else {
                name.append(c);
            }
        }
        throw new YaddaException("Not a name-value string: " + text);
    }
}
