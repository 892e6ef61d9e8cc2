package pl.edu.sybeto.model.transformers;

/** Converts objects of one metadata model to another. */
public interface MetadataModelConverter<S, T> {
    MetadataModel<S> getSourceModel();

    MetadataModel<T> getTargetModel();

    /**
     * The hints are optional extra inputs that a converter may use or ignore.
     */
    T convert(S source, Object... hints) throws TransformationException;
}
