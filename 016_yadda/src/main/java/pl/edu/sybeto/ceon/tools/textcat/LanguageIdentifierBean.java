package pl.edu.sybeto.ceon.tools.textcat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells the language of a text by counting the most common function words of each language it
 * knows (pl, en, de, fr, es, it, ru, cs). The language with the most hits wins; with no hits or a
 * tie the answer is "**" (unknown).
 */
public class LanguageIdentifierBean {

    public static final String UNKNOWN = "**";

    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private static final Map<String, Set<String>> STOPWORDS = new HashMap<String, Set<String>>();

    static {
        add("pl", "i w na z do nie się że jest to o od po jak przez dla oraz są lub przy może być także tylko który która które ze");
        add("en", "the and of to in is that for it with as was on are be by this which or from an at not have has were these");
        add("de", "der die das und ist nicht ein eine mit von zu den dem des sich auf für im als auch werden wird sind oder bei");
        add("fr", "le la les et des est une un du dans pour que qui pas sur par au aux avec ce ces sont ou plus été cette");
        add("es", "el la los las y es en que por con una para del se al como más pero sus lo esta son o fue entre");
        add("it", "il lo la gli le e di che è per una un con del della non sono nel alla anche dei come più questo tra");
        add("ru", "и в не на что с по как это из к для от его но то же или был при так также");
        add("cs", "a v je se na že to s z do o k jako pro by jsou ale jeho které který této nebo při také");
    }

    private static void add(String lang, String words) {
        STOPWORDS.put(lang, new HashSet<String>(java.util.Arrays.asList(words.split(" "))));
    }

    /**
     * @return the ISO 639-1 code of the text's language, or "**" when it cannot be told
     */
    public String classify(String text) {
        if (text == null) {
            return UNKNOWN;
        }
        Map<String, Integer> scores = new HashMap<String, Integer>();
        Matcher m = WORD.matcher(text.toLowerCase());
        while (m.find()) {
            String w = m.group();
            for (Map.Entry<String, Set<String>> e : STOPWORDS.entrySet()) {
                if (e.getValue().contains(w)) {
                    Integer s = scores.get(e.getKey());
                    scores.put(e.getKey(), s == null ? 1 : s + 1);
                }
            }
        }
        String best = UNKNOWN;
        int bestScore = 0;
        boolean tie = false;
        for (Map.Entry<String, Integer> e : scores.entrySet()) {
            if (e.getValue() > bestScore) {
                best = e.getKey();
                bestScore = e.getValue();
                tie = false;
            } else if (e.getValue() == bestScore) {
                tie = true;
            }
        }
        return tie ? UNKNOWN : best;
    }
}
