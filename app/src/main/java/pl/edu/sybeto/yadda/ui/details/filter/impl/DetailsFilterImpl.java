package pl.edu.sybeto.yadda.ui.details.filter.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

/**
 * Escapes plain texts and identifiers, keeps rich texts, and marks the highlighted words of a
 * {@link DetailsFilteringContext} in texts (outside markup) with a "highlight" span.
 */
public class DetailsFilterImpl implements IDetailsFilter {

    @Override
    public String filter(String input, InputType type) {
        return filter(input, type, null);
    }

    @Override
    public String filter(String input, InputType type, IFilteringContext context) {
        if (input == null) {
            return null;
        }
        // Only rich text is kept as given. Other kinds are XML-escaped, e.g. "a<b" becomes
        // "a&lt;b".
        String result = type == InputType.RICH_TEXT ? input : StringEscapeUtils.escapeXml(input);
        // Highlighting runs after escaping, so the inserted span markup is never escaped.
        // Identifiers are never highlighted, and contexts of other types are ignored.
        if (type != InputType.IDENTIFIER && context instanceof DetailsFilteringContext) {
            // Words are applied one after another, each on the output of the last. The set gives
            // no fixed order.
            for (String word : ((DetailsFilteringContext) context).getHighlightedWords()) {
                result = highlight(result, word);
            }
        }
        return result;
    }

    private String highlight(String text, String word) {
        // An empty word is skipped and the text returned unchanged.
        if (word.length() == 0) {
            return text;
        }
        // the word as a whole word, case-insensitive, not inside a tag
        Pattern pattern = Pattern.compile("(?iu)(?<![\\p{L}\\p{N}])(" + Pattern.quote(word) + ")(?![\\p{L}\\p{N}])(?![^<]*>)");
        Matcher matcher = pattern.matcher(text);
        // Group 1 keeps the text's own casing inside the span.
        return matcher.replaceAll("<span class=\"highlight\">$1</span>");
    }
}
