package pl.edu.sybeto.yadda.aas.builder;

/** A builder cannot build from what it was given. */
public class GenericBuilderRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so build can fail without declaring it in IGenericBuilder.
     */
    public GenericBuilderRuntimeException(String message) {
        super(message);
    }
}
