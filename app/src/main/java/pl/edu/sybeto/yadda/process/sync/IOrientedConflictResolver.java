package pl.edu.sybeto.yadda.process.sync;

/** A conflict resolver whose decision depends on the direction of the synchronization. */
public interface IOrientedConflictResolver<R> extends IConflictResolver<R> {

    /**
     * The direction applies to the resolve calls made after it is set.
     */
    void setDirection(SyncDirection direction);
}
