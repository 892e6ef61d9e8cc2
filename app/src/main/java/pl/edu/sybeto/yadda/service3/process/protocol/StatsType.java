package pl.edu.sybeto.yadda.service3.process.protocol;

/**
 * Kind of process statistics asked for.
 */
public enum StatsType {
    /**
     * SIMPLIFIED_ERROR_AWARE adds the errors to the plain statistics.
     */
    BASIC, SIMPLIFIED_ERROR_AWARE
}
