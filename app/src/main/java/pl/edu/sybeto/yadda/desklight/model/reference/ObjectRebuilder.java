package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Gives back the object stored under an external id; external references resolve through it.
 */
public interface ObjectRebuilder {

    /**
     * @return the object, or null when there is none under the id
     * @throws pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException when the
     *         object cannot be read
     */
    Object rebuild(String extId);
}
