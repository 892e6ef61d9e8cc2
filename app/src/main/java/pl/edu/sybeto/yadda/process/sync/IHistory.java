package pl.edu.sybeto.yadda.process.sync;

/**
 * The version history of the objects being synchronized: which of two metadata records descends
 * from the other.
 */
public interface IHistory<M> {

    /** How two records relate: the same one, the first or the second is the older (ancestor), or unrelated. */
    enum Ancestor {
        SAME, FIRST, SECOND, NONE
    }

    /** Registers a record whose history links are to be known and later stored. */
    void add(M meta);

    /**
     * The order of the arguments matters: FIRST means meta1 is the ancestor of meta2.
     */
    Ancestor ancestor(M meta1, M meta2);

    /** Stores the history of the registered records in the target. */
    void flush();
}
