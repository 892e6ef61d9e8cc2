package pl.edu.sybeto.yadda.client.contributor;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;

import pl.edu.sybeto.ceon.tools.trans.DiacriticsRemover;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor.ContributorType;
import pl.edu.sybeto.yadda.client.utils.contributor.NormalizedContributor;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;

/**
 * Normalizes contributors (names, text, sort key) and computes the md5 that identifies one
 * contributor across elements.
 * <p>
 * Both patterns are texts with the placeholders <code>{firstName}</code>,
 * <code>{lastName}</code> and <code>{text}</code>. The result pattern gives the text of a person
 * whose names are known (default <code>{lastName}, {firstName}</code>); the simplified text
 * pattern gives the text the md5 is computed from (default <code>{lastName} {firstName}</code>).
 */
public class ContributorUtil {

    static final String DEFAULT_RESULT_PATTERN = "{lastName}, {firstName}";
    static final String DEFAULT_SIMPLIFIED_PATTERN = "{lastName} {firstName}";

    private final IAuthorParser authorParser;
    private final String resultPattern;
    private final String simplifiedTextPattern;
    private final boolean overwriteContributorText;
    private final boolean noDiacriticsInBrowse;
    private final boolean bruteForceNamesDetection;

    private ContributorUtil(Builder b) {
        this.authorParser = b.authorParser;
        // A null, empty or whitespace-only pattern falls back to the default.
        this.resultPattern = StringUtils.isBlank(b.resultPattern) ? DEFAULT_RESULT_PATTERN : b.resultPattern;
        this.simplifiedTextPattern = StringUtils.isBlank(b.simplifiedTextPattern) ? DEFAULT_SIMPLIFIED_PATTERN
                : b.simplifiedTextPattern;
        // A null option counts as off, the same as false.
        this.overwriteContributorText = Boolean.TRUE.equals(b.overwriteContributorText);
        this.noDiacriticsInBrowse = Boolean.TRUE.equals(b.noDiacriticsInBrowse);
        this.bruteForceNamesDetection = Boolean.TRUE.equals(b.bruteForceNamesDetection);
    }

    /**
     * Missing names of a person are read from the text by the author parser (of a contributor of
     * unknown type too, when brute force name detection is on; never of an institution). The text
     * is built from the result pattern when it is blank, or always when overwriting is on, provided
     * the last name is known.
     */
    public NormalizedContributor normalizeContributor(String firstName, String lastName, String rawText,
            ContributorType type) {
        String first = clean(firstName);
        String last = clean(lastName);
        String text = clean(rawText);

        // Institutions are never parsed. A person always may be, and any other type (null
        // included) only with brute force detection on.
        boolean mayParse = type == ContributorType.PERSON
                || (type != ContributorType.INSTITUTION && bruteForceNamesDetection);
        // The parser runs only when the last name is missing and text is present. Without a parser
        // the names stay as given.
        if (mayParse && last == null && text != null && authorParser != null) {
            DocAuthor author = authorParser.parse(text);
            if (author != null) {
                // The parsed names replace both names, so a given first name is overwritten,
                // possibly with null.
                first = clean(author.getForenames());
                last = clean(author.getSurname());
            }
        }

        // The text is rebuilt only when a last name is known. An institution's text is never
        // rebuilt.
        if (last != null && type != ContributorType.INSTITUTION && (text == null || overwriteContributorText)) {
            text = fill(resultPattern, first, last, text);
        }

        // The sort key is the lower-cased last name, or null without one. Lower-casing uses the
        // default locale.
        String sortKey = last == null ? null : last.toLowerCase();
        if (sortKey != null && noDiacriticsInBrowse) {
            sortKey = DiacriticsRemover.removeDiacritics(sortKey);
        }
        return new NormalizedContributor(first, last, text, sortKey);
    }

    /**
     * The md5 (hex) of the type and the lower-cased simplified text; for a contributor without a
     * last name the simplified text is its text.
     */
    public String generateContributorMd5(String text, String firstName, String lastName, ContributorType type) {
        // For example, last "Smith" and first "John" with the default simplified pattern give
        // "Smith John". A blank last name uses the cleaned text instead.
        String simplified = clean(lastName) == null ? clean(text)
                : fill(simplifiedTextPattern, clean(firstName), clean(lastName), clean(text));
        // The enum's string form is prefixed, so the same text under two types gives two md5s. A
        // null type becomes "null:", and a null simplified text hashes as type + ":".
        return DigestUtils.md5Hex(type + ":" + StringUtils.defaultString(simplified).toLowerCase());
    }

    private static String fill(String pattern, String first, String last, String text) {
        // Every occurrence of each placeholder is replaced, and a missing part becomes empty.
        String r = pattern.replace("{firstName}", StringUtils.defaultString(first))
                .replace("{lastName}", StringUtils.defaultString(last))
                .replace("{text}", StringUtils.defaultString(text));
        // separators left over from an empty part ("Smith, ") are dropped
        r = r.trim().replaceAll("\\s+", " ");
        // Only spaces, commas and semicolons at the ends are stripped. With the default result
        // pattern and no first name, "Smith, " becomes "Smith".
        return StringUtils.strip(r, " ,;");
    }

    private static String clean(String s) {
        // Blank input becomes null, and inner runs of whitespace collapse to one space: "  Jan
        // Kowalski " becomes "Jan Kowalski".
        return StringUtils.isBlank(s) ? null : s.trim().replaceAll("\\s+", " ");
    }

    /**
     * Collects the settings; a null option keeps its default (off).
     */
    public static class Builder {
        private final IAuthorParser authorParser;
        private final String resultPattern;
        private final String simplifiedTextPattern;
        private Boolean overwriteContributorText;
        private Boolean noDiacriticsInBrowse;
        private Boolean bruteForceNamesDetection;

        public Builder(IAuthorParser authorParser, String resultPattern, String simplifiedTextPattern) {
            this.authorParser = authorParser;
            this.resultPattern = resultPattern;
            this.simplifiedTextPattern = simplifiedTextPattern;
        }

        public Builder overwriteContributorText(Boolean value) {
            this.overwriteContributorText = value;
            return this;
        }

        public Builder noDiacriticsInBrowse(Boolean value) {
            this.noDiacriticsInBrowse = value;
            return this;
        }

        public Builder bruteForceNamesDetection(Boolean value) {
            this.bruteForceNamesDetection = value;
            return this;
        }

        public Builder logInfo(Logger log) {
            // This logs the builder's raw values, so an unset option shows as null and a blank
            // pattern before its default applies.
            log.info("ContributorUtil: result pattern '{}', simplified text pattern '{}', overwrite text {}, "
                    + "no diacritics in browse {}, brute force names detection {}",
                    new Object[] { resultPattern, simplifiedTextPattern, overwriteContributorText,
                            noDiacriticsInBrowse, bruteForceNamesDetection });
            return this;
        }

        public ContributorUtil build() {
            return new ContributorUtil(this);
        }
    }
}
