/*
 * Extends the basic statistics with a map from an element id to the set of error entries recorded
 * for that element.
 */
package pl.edu.sybeto.yadda.service3.process.stats;

import java.util.Map;
import java.util.Set;

/**
 * Progress of a process with its errors, by the id of the element they happened on.
 */
public class SimplifiedErrorAwareProcessStats extends BasicProcessStats {

    private static final long serialVersionUID = 1L;

    private final Map<String, Set<SimplifiedErrorEntry>> errors;

    public SimplifiedErrorAwareProcessStats(BasicProcessStats stats, Map<String, Set<SimplifiedErrorEntry>> errors) {
        // The orchestration count is folded into the other-errors count, which keeps the total.
        // For example, 2 message, 3 orchestration and 1 other error become 2, 0 and 4, and
        // getErrorsCount still gives 6.
        super(stats.getProcessId(), stats.getPercentageProgress(), stats.getProcessedCount(), stats.getStatus(),
                stats.getStartTime(), stats.getEndTime(), stats.getMsgErrorsCount(),
                0, stats.getErrorsCount() - stats.getMsgErrorsCount(), stats.getWarningsCount());
        // Held as given.
        this.errors = errors;
    }

    public Map<String, Set<SimplifiedErrorEntry>> getErrors() {
        return errors;
    }
}
