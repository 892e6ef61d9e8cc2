package pl.edu.sybeto.yadda.process.cloning.mutability;

import java.util.List;

/**
 * Complex immutability inspector, that calls subinspectors in turn - if one reports
 * immutability, the object is reported as immutable.
 * 
 */
public class ComplexImmutabilityInspector implements IImmutabilityInspector {

    protected List<IImmutabilityInspector> inspectors;

    @Override
    public boolean isImmutable(Object object) {
        // Logical OR: the first true wins, and order only decides which inspectors run. An empty
        // list gives false; an unset list throws NullPointerException.
        for (IImmutabilityInspector current : inspectors) {
            if (current.isImmutable(object)) {
                return true;
            }
        }
        return false;
    }

    public void setInspectors(List<IImmutabilityInspector> inspectors) {
        this.inspectors = inspectors;
    }

}
