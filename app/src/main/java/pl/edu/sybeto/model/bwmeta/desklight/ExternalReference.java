package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

import pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException;
import pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder;

/**
 * A reference to an object by its external id. The object is fetched by the rebuilder given at
 * creation on the first {@link #resolve()} and kept.
 */
public class ExternalReference<T> implements Serializable {

    private final String extId;
    /**
     * Not serialized. A reference deserialized before it was resolved has no rebuilder, and
     * resolve then throws.
     */
    private transient ObjectRebuilder rebuilder;
    private T reference;

    public ExternalReference(String extId, ObjectRebuilder rebuilder) {
        this.extId = extId;
        this.rebuilder = rebuilder;
    }

    /** A reference that is resolved already. */
    public ExternalReference(String extId, T reference) {
        this.extId = extId;
        this.reference = reference;
    }

    public String getExtId() {
        return extId;
    }

    public boolean isResolved() {
        return reference != null;
    }

    /** @return the object, or null while the reference is not resolved */
    public T getReference() {
        return reference;
    }

    /**
     * @return the object, fetched through the rebuilder when it is not resolved yet
     * @throws ReferenceResolutionException when there is no rebuilder or it fails
     */
    @SuppressWarnings("unchecked")
    public T resolve() throws ReferenceResolutionException {
        // Fetches at most once: a resolved object is kept and returned from then on.
        if (reference == null) {
            if (rebuilder == null) {
                throw new ReferenceResolutionException("No way to resolve the reference to " + extId);
            }
            try {
                // The cast is unchecked. An object of another type fails with a ClassCastException
                // only where the caller uses it.
                reference = (T) rebuilder.rebuild(extId);
            } catch (ReferenceResolutionException e) {
                throw e;
            } catch (Exception e) {
                throw new ReferenceResolutionException("Unable to resolve the reference to " + extId, e);
            }
            // A null result counts as a failure. The reference stays unresolved, so a later call
            // asks the rebuilder again.
            if (reference == null) {
                throw new ReferenceResolutionException("No object " + extId);
            }
        }
        return reference;
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by id only: a resolved and an unresolved reference to one id are equal.
        return o instanceof ExternalReference && Identified.eq(extId, ((ExternalReference<?>) o).extId);
    }

    @Override
    public int hashCode() {
        return extId == null ? 0 : extId.hashCode();
    }

    @Override
    public String toString() {
        return extId;
    }
}
