package pl.edu.sybeto.yadda.common.lang;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Named HTML 4.0 character entities.
 */
public final class Entities {

    private Entities() {
    }

    /**
     * @param name entity name without '&amp;' and ';', for example "eacute"
     * @return the character, or null for an unknown name
     */
    public static Character getEntity(String name) {
        // An unknown name is left as it was, so anything but a single character means unknown.
        String s = StringEscapeUtils.unescapeHtml("&" + name + ";");
        // "eacute" gives 'é'; an unknown "foo" stays "&foo;", five characters, so it gives null.
        return s.length() == 1 ? Character.valueOf(s.charAt(0)) : null;
    }
}
