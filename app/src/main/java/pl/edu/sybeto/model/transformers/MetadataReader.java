package pl.edu.sybeto.model.transformers;

import java.io.Reader;
import java.util.List;

/** Reads metadata serialized in a format into objects of a model. */
public interface MetadataReader<T> {
    MetadataFormat getSourceFormat();

    MetadataModel<T> getTargetModel();

    /**
     * One source may yield several objects, returned in a list.
     */
    List<T> read(String source, Object... hints) throws TransformationException;

    List<T> read(Reader source, Object... hints) throws TransformationException;
}
