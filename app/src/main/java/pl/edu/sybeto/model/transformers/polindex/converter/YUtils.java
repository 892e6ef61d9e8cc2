package pl.edu.sybeto.model.transformers.polindex.converter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

/**
 * What the polindex export reads from Y elements: the article level, titles, pages and the name
 * parts of contributors.
 */
public final class YUtils {

    /**
     * Structure key under which isArticle and pages look up an element's place in the journal.
     */
    static final String JOURNAL_HIERARCHY = "bwmeta1.hierarchy-class.hierarchy_Journal";
    static final String ARTICLE_LEVEL = "bwmeta1.level.hierarchy_Journal_Article";
    /** A citation shorter than this cannot name its work. */
    static final int CITATION_MIN_LENGTH = 10;

    private YUtils() {
    }

    /** True for an element at the article level of the journal hierarchy. */
    public static boolean isArticle(YElement element) {
        // An element with no journal structure, or no current level in it, counts as not an
        // article.
        YStructure structure = element.getStructure(JOURNAL_HIERARCHY);
        return structure != null && structure.getCurrent() != null
                && ARTICLE_LEVEL.equals(structure.getCurrent().getLevel());
    }

    /**
     * A reference text the export accepts: at least {@value #CITATION_MIN_LENGTH} characters after
     * trimming and some letter in it.
     */
    public static boolean isValidPolindexCitation(String citation) {
        // Length is checked after trimming: "  abcdefgh  " has 12 raw characters but only 8
        // trimmed, so it is rejected.
        if (citation == null || citation.trim().length() < CITATION_MIN_LENGTH) {
            return false;
        }
        // The letter scan needs just one letter anywhere, so "1234567890" is rejected and "12345
        // 6789a" accepted.
        for (char c : citation.toCharArray()) {
            if (Character.isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the default name, trimmed, or null. */
    public static String defaultName(AbstractNDA<?> nda) {
        YName name = nda.getDefaultName();
        return name == null || name.getText() == null ? null : name.getText().trim();
    }

    /** The texts of the names other than the default name, trimmed, blank ones left out. */
    public static List<String> alternativeNames(AbstractNDA<?> nda) {
        List<String> result = new ArrayList<String>();
        YName defaultName = nda.getDefaultName();
        for (YName name : nda.getNames()) {
            // Compared by identity, so another name with the same text as the default one is still
            // returned.
            if (name != defaultName && StringUtils.isNotBlank(name.getText())) {
                result.add(name.getText().trim());
            }
        }
        return result;
    }

    /** The article's pages: its position in the journal hierarchy ("12-30"), or null. */
    public static String pages(YElement element) {
        YStructure structure = element.getStructure(JOURNAL_HIERARCHY);
        // The position is returned as stored, neither trimmed nor parsed.
        return structure == null || structure.getCurrent() == null ? null : structure.getCurrent().getPosition();
    }

    /** The "forenames" name, else the "forename" names joined with spaces, else null. */
    public static String forenames(YContributor contributor) {
        // A single "forenames" name wins over any "forename" names; its text comes back untrimmed
        // and may be null.
        YName forenames = contributor.getOneName("forenames");
        if (forenames != null) {
            return forenames.getText();
        }
        List<String> parts = new ArrayList<String>();
        for (YName name : contributor.getNames()) {
            if ("forename".equals(name.getType())) {
                parts.add(name.getText());
            }
        }
        // Names "Jan" and "Maria" give "Jan Maria"; StringUtils.join writes a null text as an
        // empty string.
        return parts.isEmpty() ? null : StringUtils.join(parts, ' ');
    }

    /** The "surname" name, or null. */
    public static String surname(YContributor contributor) {
        YName surname = contributor.getOneName("surname");
        return surname == null ? null : surname.getText();
    }
}
