package pl.edu.sybeto.yadda.common.utils;

/**
 * XML text helpers.
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /**
     * Escapes the five XML special characters so the text can stand in element content or in an
     * attribute value; null gives null.
     */
    public static String escape(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
