/*
 * The two ways a switchable synchronization can run between its ends.
 */
package pl.edu.sybeto.yadda.process.sync;

public enum SyncDirection {
    LOCAL_TO_REMOTE, REMOTE_TO_LOCAL
}
