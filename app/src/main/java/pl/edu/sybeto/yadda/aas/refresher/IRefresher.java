package pl.edu.sybeto.yadda.aas.refresher;

/** Makes a fresh copy of an object whose validity ran out. */
public interface IRefresher<T> {

    /**
     * Returns the refreshed object and reports any failure as RefresherException.
     */
    T refresh(T source) throws RefresherException;
}
