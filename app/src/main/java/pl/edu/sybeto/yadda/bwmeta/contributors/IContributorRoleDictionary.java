package pl.edu.sybeto.yadda.bwmeta.contributors;

import java.util.Locale;

/** Names of contributor roles (author, editor, ...) for display. */
public interface IContributorRoleDictionary {
    /**
     * The name of the role in the given locale, in the plural form when plural is true; the role
     * itself when it is not known.
     */
    String getRoleName(String role, boolean plural, Locale locale);
}
