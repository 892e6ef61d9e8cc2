package pl.edu.sybeto.yadda.model.catalog.converter.impl;

/**
 * Which metadata part of a catalog object is read: the published one, or the working copy (saved
 * by a supervised editor and not approved yet) when there is one.
 */
public enum BwmetaReaderMode {
    /**
     * With PREFER_WORKING_COPY, an object that has no working copy is read as in PUBLISHED.
     */
    PUBLISHED, PREFER_WORKING_COPY;

    /** The prefix of the parts of working copies, e.g. "WORKING_COPY:BWMETA2". */
    public static final String WORKING_COPY_PREFIX = "WORKING_COPY:";
}
