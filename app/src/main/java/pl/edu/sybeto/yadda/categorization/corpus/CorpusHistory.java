package pl.edu.sybeto.yadda.categorization.corpus;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories whose training documents changed in a period.
 */
public class CorpusHistory {

    private final List<CategoryHistory> history;

    public CorpusHistory(List<CategoryHistory> history) {
        // Copied, so later changes to the caller's list do not show here; a null list throws
        // NullPointerException.
        this.history = new ArrayList<CategoryHistory>(history);
    }

    public List<CategoryHistory> getHistory() {
        return history;
    }
}
