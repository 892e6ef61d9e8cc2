package pl.edu.sybeto.yadda.ui.stats.agg;

import org.joda.time.ReadableDateTime;

/**
 * Aggregates the raw visit records into the statistics shown to users.
 */
public interface StatisticsAggregator {

    /**
     * Aggregates the visits recorded up to the given time.
     */
    void aggregate(ReadableDateTime dateTime);
}
