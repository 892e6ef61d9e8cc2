package pl.edu.sybeto.yadda.repowebeditor.utils.position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicArticleInfo;

/**
 * Orders articles by their position in the issue (a page or page range such as "12-25"): by the
 * first number of the position, then by the position text; articles without a number come last.
 */
@Component
public class PositionSorter {

    /**
     * Unanchored, so this finds the first run of digits anywhere: "p. 12-25" gives 12, and "xii"
     * gives no number.
     */
    private static final Pattern FIRST_NUMBER = Pattern.compile("\\d+");

    private static final Comparator<BasicArticleInfo> BY_POSITION = new Comparator<BasicArticleInfo>() {
        @Override
        public int compare(BasicArticleInfo a, BasicArticleInfo b) {
            Long na = firstNumber(a.getPosition());
            Long nb = firstNumber(b.getPosition());
            // Numeric order applies when both numbers exist and differ, so "9" comes before "12",
            // the reverse of text order.
            if (na != null && nb != null && !na.equals(nb)) {
                return na.compareTo(nb);
            }
            // A position with no number (null, empty, no digits, or digits beyond the long range)
            // sorts after every numbered one.
            if (na == null && nb != null) {
                return 1;
            }
            if (na != null && nb == null) {
                return -1;
            }
            // When the numbers are equal or both are missing, the text decides and null counts as
            // empty: "12" comes before "12-25", and null comes first among numberless positions.
            return text(a.getPosition()).compareTo(text(b.getPosition()));
        }
    };

    /** Returns a new sorted list; the given one is left as it is. */
    public List<BasicArticleInfo> sort(List<BasicArticleInfo> articles) {
        // The sort works on a copy. Collections.sort is stable, so articles with identical
        // positions keep their input order.
        List<BasicArticleInfo> sorted = new ArrayList<BasicArticleInfo>(articles);
        Collections.sort(sorted, BY_POSITION);
        return sorted;
    }

    private static Long firstNumber(String position) {
        if (position == null) {
            return null;
        }
        Matcher m = FIRST_NUMBER.matcher(position);
        if (!m.find()) {
            return null;
        }
        try {
            // A digit run longer than Long.MAX_VALUE throws here and is treated as no number at
            // all.
            return Long.valueOf(m.group());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(String position) {
        return position == null ? "" : position;
    }
}
