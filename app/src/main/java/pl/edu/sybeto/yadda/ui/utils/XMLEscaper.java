package pl.edu.sybeto.yadda.ui.utils;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Escapes texts put into XML/HTML.
 */
public class XMLEscaper {

    public static String escapeXml(String text) {
        // commons-lang returns null for null input, so null passes through.
        return StringEscapeUtils.escapeXml(text);
    }
}
