package pl.edu.sybeto.yadda.process.cloning.mutability;

/**
 * Immutability inspector, that checks presence of {@link Immutable} annotation on
 * object's class while investigating its mutability.
 * 
 */
public class AnnotationBasedImmutabilityInspector implements IImmutabilityInspector {

    @Override
    public boolean isImmutable(Object object) {
        // Null counts as immutable.
        if (object != null) {
            // Immutable is not @Inherited, so subclasses of an annotated class must carry the
            // annotation themselves.
            return object.getClass().isAnnotationPresent(Immutable.class);
        }
        return true;
    }

}
