/*
 * Declares the operations DeskLight uses on a repository catalog: loading one or many objects by
 * external id, with or without their meta, and deleting them. Writes come in three families
 * (store, update, store-or-update), each with a silent twin and an overload that takes metadata
 * and tags. The catalog also registers listeners and runs the approve, reject and unreject steps
 * with their histories. Writes can also be queued in a Transaction and run at its commit, and
 * AbstractCatalog implements the listener, id generator, collection, prefix and reference-factory
 * members.
 */
package pl.edu.sybeto.yadda.desklight.services;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.desklight.model.util.ObjectWithMeta;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.repo.service.IdGenerator;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;

/**
 * The catalog of a repository as DeskLight sees it: DeskLight objects stored under external ids,
 * with meta-information, tags, history and the approve/reject workflow. Store and update
 * operations fire catalog events to the listeners, except the "silent" ones.
 */
public interface Catalog extends Configurable {

    /** Operations queued and run together by {@link #commit()}. */
    interface Transaction {

        void deleteObject(String id) throws RepositoryException;

        void storeObject(String id, Object object, boolean overwrite) throws RepositoryException;

        void storeObjectSilent(String id, Object object, boolean overwrite) throws RepositoryException;

        void storeObject(String id, Object mainObject, Map<String, Object> metadata, String[] tags, boolean overwrite) throws RepositoryException;

        void storeObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags, boolean overwrite) throws RepositoryException;

        void commit() throws RepositoryException;
    }

    void deleteObject(String id) throws RepositoryException;

    void deleteAllObjects() throws RepositoryException;

    void deleteAllObjects(Map<String, Object> metadata) throws RepositoryException;

    void deleteObject(String id, Map<String, Object> metadata) throws RepositoryException;

    /**
     * ObjectNotFoundException is a subclass of RepositoryException, so a caller catching only
     * RepositoryException, as RepositoryFacade.fetchObjectName does, treats a missing id like any
     * failed read; the result's type varies, and that caller checks for Element, Institution and
     * Classification.
     */
    Object loadObject(String extId) throws ObjectNotFoundException, RepositoryException;

    ObjectWithMeta loadObjectWithMeta(String extId) throws ObjectNotFoundException, RepositoryException;

    List<Identified> loadObjects(List<String> extIds) throws ObjectNotFoundException, RepositoryException;

    List<ObjectWithMeta> loadObjectsWithMeta(List<String> extIds) throws RepositoryException;

    void purgeCache();

    Transaction startTransaction() throws RepositoryException;

    void storeObject(String id, Object object) throws RepositoryException;

    void storeNewArticle(String id, Element object) throws RepositoryException;

    void storeObjectSilent(String id, Object object) throws RepositoryException;

    void storeObject(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void storeObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void storeOrUpdateObject(String id, Object object) throws RepositoryException;

    void storeOrUpdateObjectSilent(String id, Object object) throws RepositoryException;

    void storeOrUpdateObject(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void storeOrUpdateObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void updateObject(String id, Object object) throws RepositoryException;

    void updateObjectSilent(String id, Object object) throws RepositoryException;

    void updateObject(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void updateObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    boolean isCached();

    long idIteratorSize() throws RepositoryException;

    Iterator<String> iterateIds() throws RepositoryException;

    /**
     * In AbstractCatalog the flag is volatile and read at each firing; while it is false, stored
     * and deleted events are dropped, not queued, so listeners never learn of changes made in that
     * time.
     */
    void setListenersEnabled(boolean enabled);

    boolean isListenersEnabled();

    /**
     * AbstractCatalog returns whatever setIdGenerator last set, null until then.
     */
    IdGenerator getIdGenerator();

    /**
     * AbstractCatalog removes the listener from the strong list and the weak list, pruning
     * collected weak entries in the same pass; a listener added twice strongly needs two calls,
     * since List.remove drops only the first match.
     */
    void removeCatalogListener(CatalogListener listener);

    void addCatalogListener(CatalogListener listener);

    /**
     * AbstractCatalog wraps the listener in a WeakReference, so the caller must keep its own
     * strong reference; once collected, the listener is pruned at the next firing or removal and
     * silently stops receiving events.
     */
    void addWeakReferenceCatalogListener(CatalogListener listener);

    /**
     * In AbstractCatalog this fires objectStored with the element's ext id and the element,
     * subject to the listeners-enabled flag; a null element throws NullPointerException.
     */
    void fireListenerObjectUpdatedManually(Element e) throws RepositoryException;

    /**
     * AbstractCatalog.checkWritable tests isEnabled first, so a disabled read-only catalog throws
     * RepositoryDisabledException, not RepositoryNotWritableException.
     */
    boolean isWritable();

    boolean isEnabled();

    String getServiceId();

    /**
     * AbstractCatalog hands the factory to its serialization engine, and getReferenceFactory reads
     * it back from there.
     */
    void setReferenceFactory(ExternalReferenceFactory erf);

    ExternalReferenceFactory getReferenceFactory();

    String getCollectionId();

    Iterator<String> getByTags(List<String> tags, List<String> tagPrefixes, Date TimestampFrom, Date creationTimestampUntil) throws RepositoryException;

    void approveObject(String extId, int userLvl) throws ObjectNotFoundException, RepositoryException;

    void approveObject(String extId, int userLvl, Map<String, Object> metadata, String[] tags) throws ObjectNotFoundException, RepositoryException;

    void rejectObject(String id, String user, String reason) throws RepositoryException;

    void rejectObject(String id, String user, String reason, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    void unrejectObject(String id) throws RepositoryException;

    void unrejectObject(String id, Map<String, Object> metadata, String[] tags) throws RepositoryException;

    /**
     * Both return an ObjectHistory whose entries keep the order they were added in; each entry
     * reads its editor and edit number from that version's tags.
     */
    ObjectHistory getObjectHistory(String id) throws RepositoryException;

    ObjectHistory getObjectFullHistory(String id) throws RepositoryException;

    void registerSerializer(String type, Serializer ser);

    String getBwmetaPrimaryVersion();

    String getBwmetaSecondaryVersion();

    String getCatalogIdPrefix();

    void setCatalogIdPrefix(String catalogIdPrefix);

    /**
     * This and getObjectCreationTimestamp declare CatalogException rather than
     * RepositoryException.
     */
    GroupedCount getRecordStats(CatalogRecordStatisticsRequest catalogRecordStatisticsRequest) throws CatalogException;

    Date getObjectCreationTimestamp(String objectExtid) throws CatalogException, ObjectNotFoundException;

    void setPreferencesManagerService(PreferencesManagerService preferencesManagerService);
}
