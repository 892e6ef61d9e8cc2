package pl.edu.sybeto.yadda.process.sync;

/**
 * Decides a conflict between two unrelated versions of an object: returns the resource to keep
 * in the target, or null to leave the conflict for a person to resolve.
 */
public interface IConflictResolver<R> {

    /**
     * Callers compare the result by identity, so it should be one of the two arguments itself.
     */
    R resolve(R sourceResource, R targetResource) throws SynchronizationException;
}
