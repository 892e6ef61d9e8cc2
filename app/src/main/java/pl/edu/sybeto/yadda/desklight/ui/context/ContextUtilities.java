package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.Collection;

import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManager;

/**
 * Static helpers that push a context into objects that opt in through ComponentContextAware.
 */
public class ContextUtilities {

    /**
     * Check if an object is ComponentContextAware, and if so set its
     * ComponentContext.
     * 
     * @param toSet
     *            the object to ensure is aware of the context
     * @param context
     *            the context
     */
    public static void attemptContextSet(Object toSet, ComponentContext context) {
        // Null and objects that do not implement the interface are skipped silently.
        if (toSet != null && toSet instanceof ComponentContextAware) {
            ((ComponentContextAware) toSet).setComponentContext(context);
        }
    }

    /**
     * Check if an array of objects are ComponentContextAware, and if so set
     * their ComponentContext.
     * 
     * @param toSet
     *            the objects to ensure are aware of the context
     * @param context
     *            the context
     */
    public static void attemptContextSet(Object[] toSet, ComponentContext context) {
        // A null array does nothing, and each element gets the same context, with nulls skipped.
        if (toSet != null) {
            for (int i = 0; i < toSet.length; i++) {
                attemptContextSet(toSet[i], context);
            }
        }
    }

    /**
     * Check a collection of objects for ComponentContextAwareness, and if so
     * set their ComponentContext.
     * 
     * @param toSet
     *            the collection whose objects to ensure are aware of the
     *            context
     * @param context
     *            the context
     */
    public static void attemptContextSet(Collection toSet, ComponentContext context) {
        // A null collection does nothing. Elements are handled one by one, so mixed collections
        // are allowed.
        if (toSet != null) {
            for (Object o : toSet) {
                attemptContextSet(o, context);
            }
        }
    }

    /**
     * Returns null when either the context or its program context is missing, so callers must
     * handle null.
     */
    public static ErrorManager locateErrorManager(ComponentContext context) {
        ErrorManager res = null;
        if (context != null && context.getProgramContext() != null) {
            res = context.getProgramContext().getErrorManager();
        }
        return res;
    }

}
