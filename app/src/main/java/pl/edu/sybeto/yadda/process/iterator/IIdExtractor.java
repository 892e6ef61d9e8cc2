package pl.edu.sybeto.yadda.process.iterator;

/**
 * Tells the id of a source item, used to report errors by item.
 */
public interface IIdExtractor<T> {

    /**
     * The id keys the run's error map, so items with equal ids share one error list.
     */
    String getId(T item);
}
