package pl.edu.sybeto.yadda.ui.view.details.highlighting;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Session bean that marks, in the HTML of an article's details, the words of the user's last
 * search, and turns DOIs into links to the DOI resolver.
 */
public class HighlightDetailHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String HIGHLIGHT_PREFIX = "<span class=\"highlight\">";

    public static final String HIGHLIGHT_POSTFIX = "</span>";

    public static final String DOI_RESOLVER = "http://dx.doi.org/";

    private static final Pattern DOI = Pattern.compile("\\b(10\\.\\d{4,}(?:\\.\\d+)*/[^\\s<>\"']+)");

    private final Set<String> words = new LinkedHashSet<String>();

    /** Adds the words of the text (of at least two letters) to those highlighted. */
    public void addTextToHighlight(String text) {
        if (text == null) {
            return;
        }
        // Splits on runs of anything but letters and digits, so "e-mail, 2010" gives "e", "mail"
        // and "2010". The length check drops one-character words and the empty token a leading
        // separator leaves. Lowercasing stores case variants once.
        for (String w : text.split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 1) {
                words.add(w.toLowerCase());
            }
        }
    }

    public void clearHighlighting() {
        words.clear();
    }

    /** Wraps every highlighted word found in the text parts (not the tags) of the HTML. */
    public String addHighlightToHTML(String html) {
        if (html == null || words.isEmpty()) {
            return html;
        }
        StringBuilder alternatives = new StringBuilder();
        for (String w : words) {
            // Each word is quoted, so regex characters in search text match literally.
            alternatives.append(alternatives.length() > 0 ? "|" : "").append(Pattern.quote(w));
        }
        // The lookarounds keep matches to whole words, so "art" is not marked inside "article".
        // Case is ignored because the words are stored lowercased.
        Pattern word = Pattern.compile("(?<![\\p{L}\\p{N}])(" + alternatives + ")(?![\\p{L}\\p{N}])",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        StringBuilder out = new StringBuilder();
        // Splits before every "<" and after every ">", so "a<b>c" gives "a", "<b>", "c" and tag
        // attributes are never altered.
        for (String part : html.split("(?=<)|(?<=>)")) {
            if (part.startsWith("<")) {
                out.append(part);
            } else {
                // $1 puts back the matched text with its own case, not the stored lowercase word.
                out.append(word.matcher(part).replaceAll(Matcher.quoteReplacement(HIGHLIGHT_PREFIX) + "$1"
                        + Matcher.quoteReplacement(HIGHLIGHT_POSTFIX)));
            }
        }
        return out.toString();
    }

    /** Links every DOI found in the text parts of the HTML to the DOI resolver. */
    public String addDOIresolverTagToHTML(String html) {
        if (html == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        boolean inLink = false;
        for (String part : html.split("(?=<)|(?<=>)")) {
            if (part.startsWith("<")) {
                String tag = part.toLowerCase();
                // While inside an existing link its text is left alone, so no link is nested in
                // another.
                if (tag.startsWith("<a ") || tag.equals("<a>")) {
                    inLink = true;
                } else if (tag.startsWith("</a")) {
                    inLink = false;
                }
                out.append(part);
            } else if (inLink) {
                out.append(part);
            } else {
                // For example, "10.1000/abc" becomes a link to DOI_RESOLVER + "10.1000/abc". A DOI
                // ends at whitespace, an angle bracket or a quote.
                out.append(DOI.matcher(part).replaceAll("<a href=\"" + DOI_RESOLVER + "$1\">$1</a>"));
            }
        }
        return out.toString();
    }
}
