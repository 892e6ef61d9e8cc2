package pl.edu.sybeto.yadda.client.model;

/**
 * An object of the catalog as the processes that build derived parts (ancestors, children, meta
 * status) see it.
 */
public interface IProcessedElement {

    String getExtId();

    boolean isDeleted();
}
