package pl.edu.sybeto.yadda.desklight.ui.context;

/**
 * A component implementing this interface is aware of, and makes use of its
 * ComponentContext. The setter and getter are explicitly enforced in the
 * interface.
 */
public interface ComponentContextAware extends ComponentContextEnabled {

    /**
     * Assign this {@link ComponentContextAware} object's context.
     * 
     * @param context
     *            the component context
     */
    public void setComponentContext(ComponentContext context);

}
