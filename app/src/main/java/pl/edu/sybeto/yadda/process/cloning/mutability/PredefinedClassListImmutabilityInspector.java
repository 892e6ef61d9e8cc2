package pl.edu.sybeto.yadda.process.cloning.mutability;

import java.util.List;

/**
 * Immutability inspector, that uses static list of immutable classes, that checks if
 * object's class belongs to this list.
 * 
 */
public class PredefinedClassListImmutabilityInspector implements
        IImmutabilityInspector{

    protected List<Class<?>> predefinedCandidates;
    
    @Override
    public boolean isImmutable(Object object) {
        if (object != null) {
            // Exact class match, so subclasses of listed classes are not immutable here. Null
            // counts as immutable. An unset list throws NullPointerException.
            return predefinedCandidates.contains(object.getClass());
        }
        return true;
    }

    /**
     * @param predefinedCandidates the predefinedCandidates to set
     */
    public void setPredefinedCandidates(List<Class<?>> predefinedCandidates) {
        this.predefinedCandidates = predefinedCandidates;
    }

}
