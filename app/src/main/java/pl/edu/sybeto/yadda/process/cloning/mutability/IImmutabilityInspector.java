package pl.edu.sybeto.yadda.process.cloning.mutability;

/**
 * Interface for components able to compute mutability of an object.
 * 
 */
public interface IImmutabilityInspector {
    /**
     * Analyzes the object's mutability. 
     * @return true if it's reasonably sure, that the object is
     *         immutable (it's not only deep in the code decided that this class
     *         is immutable)
     */
    public boolean isImmutable(Object object);
}
