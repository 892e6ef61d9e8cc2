/*
 * Holds a readiness flag and two kinds of listeners for a service context: bean property
 * listeners, which hear of changes to "ready", and ServiceContextListener objects, which hear of
 * lifecycle and content events. Subclasses call the protected fire methods. Each fire method
 * builds one event and hands it to a copy of the listener list, so a listener that adds or removes
 * listeners during delivery does not disturb the loop. noteMajorChange purges the describer's
 * cache before it tells listeners about the change.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;

/**
 * This class encapsulates the generic state and listener logic of
 * {@link ServiceContext}.
 */
public abstract class AbstractServiceContext implements ServiceContext {
    /**
     * The logger for this class.
     */
    private static final Log                log                     = LogFactory
                                                                            .getLog(AbstractServiceContext.class);

    /**
     * Support for firing property change events.
     */
    private PropertyChangeSupport           propertyChangeSupport   = new PropertyChangeSupport(this);

    /**
     * Are the services up?
     */
    private boolean                         ready                   = true;

    /**
     * Snapshotted under its own monitor by prepareListeners before every dispatch.
     */
    private List<ServiceContextListener>    contextListeners        = new ArrayList<ServiceContextListener>();

    /**
     * @see ServiceContext#addPropertyChangeListener(java.lang.String,
     *      java.beans.PropertyChangeListener)
     */
    @Override
    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        // A listener registered under a property name is told only of that property, and setReady
        // fires under the name "ready".
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * @see ServiceContext#addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * @see ServiceContext#isReady()
     */
    @Override
    public boolean isReady() {
        // Starts true, so a new context reports ready until setReady(false) is called.
        return ready;
    }

    /**
     * @see ServiceContext#removePropertyChangeListener(java.lang.String,
     *      java.beans.PropertyChangeListener)
     */
    @Override
    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * @see ServiceContext#removePropertyChangeListener(java.beans.PropertyChangeListener)
     */
    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * @param ready
     *            the ready to set
     */
    public void setReady(boolean ready) {
        // Fires only on a real change: with ready true, setReady(false) fires "ready" true→false,
        // and a second setReady(false) does nothing.
        if (this.ready != ready) {
            boolean oldValue = this.ready;
            // The field is updated before firing, so listeners that call isReady() see the new
            // value.
            this.ready = ready;
            propertyChangeSupport.firePropertyChange("ready", oldValue, ready);
        }
    }

    /**
     * @see ServiceContext#addServiceContextListener(ServiceContextListener)
     */
    @Override
    public void addServiceContextListener(ServiceContextListener listener) {
        contextListeners.add(listener);
    }

    /**
     * @see ServiceContext#removeServiceContextListener(ServiceContextListener)
     */
    @Override
    public void removeServiceContextListener(ServiceContextListener listener) {
        contextListeners.remove(listener);
    }

    /**
     * Prepare a copy of listeners, synchronized over the list of this context's
     * listeners.
     */
    private List<ServiceContextListener> prepareListeners() {
        List<ServiceContextListener> res = null;
        // Locks the list object, not this, so it does not contend with the synchronized
        // property-listener methods; the copy is then iterated without holding the lock.
        synchronized (contextListeners) {
            res = new ArrayList<ServiceContextListener>(contextListeners);
        }
        return res;
    }

    /**
     * Fire the event on service startup.
     */
    protected void fireServiceStarts() {
        // One event object is shared by all listeners, and an exception from one listener ends
        // delivery to the listeners after it.
        ServiceContextEvent e = new ServiceContextEvent(this);
        for (ServiceContextListener scl : prepareListeners()) {
            scl.starts(e);
        }
    }

    /**
     * Fire the event after service startup is finished.
     */
    protected void fireServiceStarted() {
        ServiceContextEvent e = new ServiceContextEvent(this);
        for (ServiceContextListener scl : prepareListeners()) {
            scl.started(e);
        }
    }

    /**
     * Fire the event on service shutdown.
     */
    protected void fireServiceStops() {
        ServiceContextEvent e = new ServiceContextEvent(this);
        for (ServiceContextListener scl : prepareListeners()) {
            scl.stops(e);
        }
    }

    /**
     * Fire the event after service shutdown is finished.
     */
    protected void fireServiceStopped() {
        ServiceContextEvent e = new ServiceContextEvent(this);
        for (ServiceContextListener scl : prepareListeners()) {
            scl.stopped(e);
        }
    }

    @Override
    public void noteMajorChange() {
        log.debug("Noting major content change on listeners.");
        try {
            // A failed purge is only logged, so listeners are still told of the change.
            getDescriber().purgeCache();
        } catch (RepositoryException re) {
            log.error("Unexpected exception while purging name service cache", re);
        }

        fireMajorContentChange();
    }

    /**
     * Fire the event on a major content change.
     */
    protected void fireMajorContentChange() {
        // Invoked by noteMajorChange after the describer cache purge, so listeners reacting here
        // do not read stale cached names.
        ServiceContextEvent e = new ServiceContextEvent(this);
        for (ServiceContextListener scl : prepareListeners()) {
            scl.majorContentChange(e);
        }
    }

}
