package pl.edu.sybeto.yadda.process.cloning;

/**
 * Component used for deep cloning of objects. It should return effectively deep
 * clone, whichever way it uses to obtain it.
 * 
 */
public interface ICloner {
    /**
     * Tries to deeply clone given object.
     * 
     * @param source
     *            source object
     * @return null when object can not be reasonably cloned or deep cloned
     *         object if it can be handled by this component
     * @throws ClonerException
     */
    public <E> E clone(E source) throws ClonerException;
}
