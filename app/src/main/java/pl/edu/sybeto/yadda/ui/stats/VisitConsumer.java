package pl.edu.sybeto.yadda.ui.stats;

/**
 * Records visits of the portal's pages and files.
 */
public interface VisitConsumer {

    /**
     * Takes one visit at a time; the visit's time is already fixed by the DTO's creation time.
     */
    void consume(VisitStatsDTO visitStats);
}
