package pl.edu.sybeto.yadda.service3.process.stats;

/**
 * State of a process.
 */
public enum StatusType {
    /**
     * Reordering these changes ordinal() and compareTo results. Serialized values go by name.
     */
    STARTING, RUNNING, FINISHED, INTERRUPTED
}
