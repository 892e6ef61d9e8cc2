package pl.edu.sybeto.yadda.process.cloning.mutability;

/**
 *         Technical implementation of IImmutabilityInspector, that states,
 *         that every object is immutable.
 * 
 */
public class AlwaysImmutableInspector implements IImmutabilityInspector{

    /**
     * Putting this in a ComplexImmutabilityInspector makes every object count as immutable,
     * whatever the other inspectors say.
     */
    @Override
    public boolean isImmutable(Object object) {
        return true;
    }

}
