package pl.edu.sybeto.yadda.model.source;

/**
 * Gives the source of Y model elements.
 */
public interface YModelSourceFactory {

    /**
     * Gives the source that all element reads go through.
     */
    YModelSource getYSource();
}
