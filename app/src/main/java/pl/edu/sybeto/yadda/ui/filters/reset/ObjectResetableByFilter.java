package pl.edu.sybeto.yadda.ui.filters.reset;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Abstract class for objects in session that are responsible for thier data changes by ResetValuesInFilter filter
 */
public abstract class ObjectResetableByFilter implements IResetableByFilter, HttpSessionBindingListener {

    public abstract void resetByFilter();

    /**
     * Session binding callbacks are no-ops, so subclasses only have to implement resetByFilter.
     */
    public void valueBound(HttpSessionBindingEvent event) {}

    public void valueUnbound(HttpSessionBindingEvent event) {}
}
