package pl.edu.sybeto.yadda.process.sync;

/** An object being synchronized: its metadata, and its data read when first needed. */
public interface IResource<M, D> {

    /**
     * This may return null when the object cannot be read from its catalog.
     */
    D data() throws SynchronizationException;

    M meta();
}
