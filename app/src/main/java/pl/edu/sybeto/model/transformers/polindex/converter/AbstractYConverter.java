package pl.edu.sybeto.model.transformers.polindex.converter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the Y to polindex converters: reports data that is left out of the export.
 */
public abstract class AbstractYConverter {

    /**
     * getClass() gives the concrete converter, so each subclass logs under its own logger name.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Logs a warning about one article, e.g. logArticleWarning(id, "author #{} has no name", 2).
     * The message is an SLF4J pattern filled with the arguments.
     */
    protected void logArticleWarning(String articleId, String message, Object... args) {
        // The arguments fill, in order, the placeholders of the combined pattern.
        log.warn("Article " + articleId + ": " + message, args);
    }
}
