package pl.edu.sybeto.yadda.desklight.services.query;

/**
 * Decides which of the objects found by a query are kept.
 */
public interface ItemFilter<T> {

    /**
     * True keeps the object, and false drops it from the results.
     */
    boolean isObjectValid(T object);
}
