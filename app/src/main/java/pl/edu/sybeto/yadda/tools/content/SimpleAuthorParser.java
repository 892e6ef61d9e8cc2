package pl.edu.sybeto.yadda.tools.content;

import java.text.Normalizer;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;

/**
 * Reads an author written "Surname, Forenames" or "Forenames Surname" (the last word is the surname).
 */
public class SimpleAuthorParser implements IAuthorParser {

    @Override
    public DocAuthor parse(String text) {
        String name = StringUtils.trimToNull(text);
        if (name == null) {
            return null;
        }
        // A comma takes precedence: "B, A" gives forenames "A" and surname "B". Nothing after the
        // comma gives null forenames.
        int comma = name.indexOf(',');
        if (comma >= 0) {
            return new DocAuthor(StringUtils.trimToNull(name.substring(comma + 1)), name.substring(0, comma).trim());
        }
        // Without a comma the last space splits: "A B C" gives forenames "A B" and surname "C". A
        // single word becomes the surname, with null forenames.
        int space = name.lastIndexOf(' ');
        return new DocAuthor(space < 0 ? null : name.substring(0, space).trim(), name.substring(space + 1));
    }

    /**
     * @return the surname and the first forename's initial, lower case without accents ("kowalski j")
     */
    @Override
    public String normalize(DocAuthor author) {
        String name = StringUtils.defaultString(author.getSurname()).trim();
        if (StringUtils.isNotBlank(author.getForenames())) {
            // Only the first character of the forenames is kept.
            name += " " + author.getForenames().trim().charAt(0);
        }
        // NFD splits an accented letter into base letter and combining mark, and \p{M} removes the
        // mark, so "É" becomes "e". Lower-casing uses the default locale.
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }
}
