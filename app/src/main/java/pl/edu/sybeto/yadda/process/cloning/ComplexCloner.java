package pl.edu.sybeto.yadda.process.cloning;

import java.util.List;

/**
 * Complex cloner that calls all its sub cloners in turn, until some of these
 * sub cloners reports success in cloning the object.
 * 
 */
public class ComplexCloner implements ICloner {

    protected List<ICloner> cloners;

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.process.cloning.ICloner#clone(java.lang.Object)
     */
    @Override
    public <E> E clone(E source) throws ClonerException {
        // Holds only the most recent failure; earlier ones are dropped.
        ClonerException interceptedExc = null;
        // List order is priority, and the first non-null result wins. An empty list returns null;
        // an unset list throws NullPointerException.
        for (ICloner cloner : cloners) {
            try {
                E result = cloner.clone(source);
                if (result == null) {
                    continue;
                }
                return result;
            } catch (ClonerException e) {
                interceptedExc = e;
            }
        }
        // A later success hides earlier exceptions, so a failure surfaces only when every cloner
        // gave null or threw.
        if (interceptedExc != null) {
            throw interceptedExc;
        }
        return null;
    }

    public void setCloners(List<ICloner> cloners) {
        this.cloners = cloners;
    }

}
