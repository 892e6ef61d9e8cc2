package pl.edu.sybeto.yadda.desklight.services.impl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.CatalogEvent;
import pl.edu.sybeto.yadda.desklight.services.CatalogListener;
import pl.edu.sybeto.yadda.desklight.services.RepositoryDisabledException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryNotWritableException;
import pl.edu.sybeto.yadda.repo.service.IdGenerator;

/**
 * Base of catalog adapters: the serializers, the catalog listeners (held strongly or weakly, and
 * told of changes while listening is enabled), the id generator, the collection and the id
 * prefix.
 */
public abstract class AbstractCatalog implements Catalog {

    /**
     * The serializers and the reference factory live in this engine. The reference setters below
     * pass straight through to it.
     */
    protected SerializationEngine serializationEngine = new SerializationEngine();

    private final List<CatalogListener> listeners = new ArrayList<CatalogListener>();
    private final List<WeakReference<CatalogListener>> weakListeners = new ArrayList<WeakReference<CatalogListener>>();
    /**
     * This is volatile so that a change made on one thread is seen by the fire methods, which read
     * the flag without taking the lock.
     */
    private volatile boolean listenersEnabled = true;
    private IdGenerator idGenerator;
    private String collectionId;
    private String catalogIdPrefix;

    /** @throws RepositoryDisabledException when the catalog is not enabled */
    protected void checkEnabled() throws RepositoryDisabledException {
        if (!isEnabled()) {
            throw new RepositoryDisabledException("Catalog is not enabled");
        }
    }

    /** @throws RepositoryNotWritableException when the catalog is not writable */
    protected void checkWritable() throws RepositoryDisabledException, RepositoryNotWritableException {
        // Enabled is checked first, so a disabled catalog reports RepositoryDisabledException even
        // when it is also read-only.
        checkEnabled();
        if (!isWritable()) {
            throw new RepositoryNotWritableException("Catalog is not writable");
        }
    }

    public void setListenersEnabled(boolean enabled) {
        listenersEnabled = enabled;
    }

    public boolean isListenersEnabled() {
        return listenersEnabled;
    }

    /**
     * A strongly held listener stays until it is removed. Adding one twice makes it hear every
     * event twice, and one remove drops only one copy.
     */
    public synchronized void addCatalogListener(CatalogListener listener) {
        listeners.add(listener);
    }

    /** Adds a listener that stops listening once nothing else holds it. */
    public synchronized void addWeakReferenceCatalogListener(CatalogListener listener) {
        weakListeners.add(new WeakReference<CatalogListener>(listener));
    }

    public synchronized void removeCatalogListener(CatalogListener listener) {
        // This removes the listener from both lists, and on the way it also drops weak entries
        // whose listener is gone.
        listeners.remove(listener);
        for (Iterator<WeakReference<CatalogListener>> it = weakListeners.iterator(); it.hasNext();) {
            CatalogListener l = it.next().get();
            if (l == null || l == listener) {
                it.remove();
            }
        }
    }

    /** @return the listeners now, dropping the weakly held ones that are gone */
    private synchronized List<CatalogListener> currentListeners() {
        // The copy is made under the lock and the listeners are called outside it. A listener may
        // therefore add or remove listeners while it is being told, without a
        // ConcurrentModificationException.
        List<CatalogListener> res = new ArrayList<CatalogListener>(listeners);
        for (Iterator<WeakReference<CatalogListener>> it = weakListeners.iterator(); it.hasNext();) {
            CatalogListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else {
                // Strong listeners come first, followed by the live weak ones, each group in the
                // order added.
                res.add(l);
            }
        }
        return res;
    }

    protected void fireCatalogListenerObjectStored(CatalogEvent event) {
        // While listening is disabled, events are dropped, not queued, and nothing is sent when it
        // is turned back on.
        if (listenersEnabled) {
            for (CatalogListener l : currentListeners()) {
                l.objectStored(event);
            }
        }
    }

    protected void fireCatalogListenerObjectDeleted(CatalogEvent event) {
        if (listenersEnabled) {
            for (CatalogListener l : currentListeners()) {
                l.objectDeleted(event);
            }
        }
    }

    /** Tells the listeners that the element was stored, for changes made outside the catalog. */
    public void fireListenerObjectUpdatedManually(Element e) {
        // A null element throws NullPointerException here. The event's id is the element's ext id,
        // and the element is the event object.
        fireCatalogListenerObjectStored(new CatalogEvent(this, e.getExtId(), e));
    }

    public IdGenerator getIdGenerator() {
        return idGenerator;
    }

    public void setIdGenerator(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    /** @return the collection new objects of this catalog go into */
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCatalogIdPrefix() {
        return catalogIdPrefix;
    }

    public void setCatalogIdPrefix(String catalogIdPrefix) {
        this.catalogIdPrefix = catalogIdPrefix;
    }

    public void setReferenceFactory(ExternalReferenceFactory erf) {
        serializationEngine.setReferenceFactory(erf);
    }

    public ExternalReferenceFactory getReferenceFactory() {
        return serializationEngine.getReferenceFactory();
    }
}
