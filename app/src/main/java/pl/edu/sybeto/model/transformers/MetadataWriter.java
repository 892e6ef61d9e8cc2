package pl.edu.sybeto.model.transformers;

/** Writes objects of a model in a serialization format. */
public interface MetadataWriter<T> {
    MetadataModel<T> getSourceModel();

    MetadataFormat getTargetFormat();

    /**
     * The result is the whole serialized document as a string.
     */
    String write(T object, Object... hints) throws TransformationException;
}
