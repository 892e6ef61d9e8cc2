/*
 * Finds each contributor's first non-blank e-mail attribute and compares the two; the normalising
 * in email() is what makes the comparison ignore case and surrounding spaces.
 */
package pl.edu.sybeto.yadda.analysis.relations.bigdataClues;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.yadda.analysis.relations.Disambiguator;

/**
 * E-mail clue: 1 when both contributors give the same e-mail address (case ignored), -1 when
 * they give different ones, 0 when either gives none.
 */
public class BigdataFeature1Email implements Disambiguator {

    /**
     * Order sets priority: every contact-email attribute is checked before any email one, so a
     * contributor with both is compared by its contact address.
     */
    static final String[] EMAIL_KEYS = { "contact-email", "email" };

    public double analyze(YContributor first, YContributor second) {
        String a = email(first);
        String b = email(second);
        if (a == null || b == null) {
            return 0;
        }
        return a.equals(b) ? 1 : -1;
    }

    static String email(YContributor contributor) {
        for (String key : EMAIL_KEYS) {
            for (YAttribute attribute : contributor.getAttributes(key)) {
                String value = attribute.getValue() == null ? null : attribute.getValue().trim();
                if (value != null && value.length() > 0) {
                    return value.toLowerCase();
                }
            }
        }
        return null;
    }
}
