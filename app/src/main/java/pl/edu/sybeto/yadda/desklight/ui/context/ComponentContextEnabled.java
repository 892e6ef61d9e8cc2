package pl.edu.sybeto.yadda.desklight.ui.context;

/**
 * A component implementing this interface can provide access to its
 * ComponentContext.
 */
public interface ComponentContextEnabled {

    /**
     * Get this {@link ComponentContext}.
     * 
     * @return the component context for this object
     */
    public ComponentContext getComponentContext();

}
