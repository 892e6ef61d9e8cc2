package pl.edu.sybeto.yadda.aal.model;

/** An access-layer entity that can be exported and imported (aalmeta XML); identified by its external id. */
public interface IExportableEntity {

    /**
     * The external id of the entity. It is null until set on classes that allow it.
     */
    String getExtId();
}
