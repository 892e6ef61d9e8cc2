package pl.edu.sybeto.yadda.oaiserver.catalog;

/** Which part of reading the listed elements a request can do without. */
public enum RetrievalSkipMode {
    /** Headers only: the elements' metadata is not read. */
    SKIP_BWMETA_RETRIEVAL,
    /** The metadata is read, but the ancestors' details are not added to it. */
    SKIP_HIERARCHY_ENCHANCEMENT
}
