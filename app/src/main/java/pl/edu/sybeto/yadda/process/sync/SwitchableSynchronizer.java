package pl.edu.sybeto.yadda.process.sync;

/** A synchronizer that can run in either direction between its two ends. */
public interface SwitchableSynchronizer {

    SyncDirection getDirection();

    /**
     * Changing the direction swaps which end is read from and which is written to.
     */
    void setDirection(SyncDirection direction);
}
