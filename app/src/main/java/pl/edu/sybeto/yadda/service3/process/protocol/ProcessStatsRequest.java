package pl.edu.sybeto.yadda.service3.process.protocol;

/**
 * Asks for the statistics of a process, of the given kind.
 */
public class ProcessStatsRequest extends ProcessRequest {

    private static final long serialVersionUID = 1L;

    /**
     * BASIC asks for the plain statistics. SIMPLIFIED_ERROR_AWARE also asks for the errors, by
     * element id.
     */
    private final StatsType statsType;

    public ProcessStatsRequest(String processId, StatsType statsType) {
        super(processId);
        this.statsType = statsType;
    }

    public StatsType getStatsType() {
        return statsType;
    }
}
