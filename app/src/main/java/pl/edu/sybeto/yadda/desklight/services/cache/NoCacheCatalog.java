/*
 * Wraps another Catalog and passes nearly every operation straight to it, so callers can use a
 * catalog slot that adds no caching of its own. The wrapper reports that it is not cached, and its
 * purge request does nothing. Single-object loads are the only calls with their own logic:
 * loadObjectWithMeta rejects a null or empty id before the delegate is contacted, and loadObject
 * unwraps that result. Listeners, transactions, lifecycle, id prefix and reference factory all
 * live in the delegate, so any state they change is the delegate's state.
 */
package pl.edu.sybeto.yadda.desklight.services.cache;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.desklight.model.util.ObjectWithMeta;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.CatalogListener;
import pl.edu.sybeto.yadda.desklight.services.ObjectHistory;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.repo.service.IdGenerator;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;

/**
 * Catalog without any cache, delegating every call to the wrapped Catalog.
 *
 */
public class NoCacheCatalog implements Catalog
{
    private static final Logger log = LoggerFactory.getLogger(NoCacheCatalog.class);

    /**
     * the catalog delegate, receiving all requests
     */
    protected Catalog catalog;

    protected final static String NULL_PART = "__NULL__";

    /**
     * constructor
     * @param catalog the catalog which is being wrapped
     */
    public NoCacheCatalog(Catalog catalog) {
        super();
        // The delegate is stored without a null check, and the forwarding methods dereference it,
        // so a non-null catalog must be supplied.
        this.catalog = catalog;
    }

    /**
     * The id is forwarded without the null or empty check that loadObjectWithMeta applies; any
     * validation here is the delegate's.
     */
    @Override
    public void deleteObject(final String id) throws RepositoryException {
        catalog.deleteObject(id);
    }

    @Override
    public void deleteAllObjects() throws RepositoryException {
        catalog.deleteAllObjects();
    }

    @Override
    public void deleteAllObjects(Map<String, Object> metadata) throws RepositoryException {
        catalog.deleteAllObjects(metadata);
    }

    @Override
    public void deleteObject(final String id, final Map<String, Object> metadata) throws RepositoryException {
        catalog.deleteObject(id, metadata);
    }

    @Override
    public Object loadObject(final String extId) throws ObjectNotFoundException, RepositoryException {
        // Goes through this class's loadObjectWithMeta rather than the delegate, so the id check
        // applies here too: loadObject(null) throws RepositoryException "Illegal Id: null".
        final ObjectWithMeta objectWithMeta = loadObjectWithMeta(extId);
        if(objectWithMeta != null && objectWithMeta.getObject() != null) {
            return objectWithMeta.getObject();
        }
        // When the delegate gives no wrapper, or a wrapper whose object is null, that wrapper
        // value (possibly null) is returned as it is instead of an unwrapped object.
        return objectWithMeta;
    }

    @Override
    public ObjectWithMeta loadObjectWithMeta(final String extId) throws ObjectNotFoundException, RepositoryException {
        ObjectWithMeta objectWithMeta = null;
        // Checked before any delegate call, so a bad id never reaches the wrapped catalog; for
        // example an empty string yields the message "Illegal Id: " followed by nothing.
        if(null == extId || extId.isEmpty()) {
            throw new RepositoryException("Illegal Id: " + extId);
        }
        try {
            objectWithMeta = catalog.loadObjectWithMeta(extId);
        } catch (ObjectNotFoundException ex) {
            throw ex;
        }
        return objectWithMeta;
    }

    /**
     * No per-id validation happens here, unlike the single-id load; null or empty entries go to
     * the delegate as given.
     */
    @Override
    public List<Identified> loadObjects(final List<String> extIds) throws ObjectNotFoundException, RepositoryException {
        // The list returned is whatever the delegate returns, null included.
        return catalog.loadObjects(extIds);
    }

    @Override
    public List<ObjectWithMeta> loadObjectsWithMeta(final List<String> extIds) throws RepositoryException {
        return catalog.loadObjectsWithMeta(extIds);
    }

    /**
     * This wrapper holds no cached state, so there is nothing to clear; the delegate's purgeCache
     * is not called, so any cache inside the delegate is left as it is.
     */
    @Override
    public void purgeCache() {
        // nothing to do

    }

    /**
     * The transaction object is the delegate's own, so work done through it goes to the delegate
     * without passing through this wrapper.
     */
    @Override
    public Transaction startTransaction() throws RepositoryException {
        return catalog.startTransaction();
    }

    @Override
    public void storeObject(final String id, final Object object) throws RepositoryException {
        catalog.storeObject(id, object);
    }

    @Override
    public void storeNewArticle(String id, Element object) throws RepositoryException
    {
        catalog.storeNewArticle(id, object);
    }

    @Override
    public void storeObjectSilent(final String id, final Object object) throws RepositoryException {
        catalog.storeObjectSilent(id, object);
    }

    /**
     * Metadata and tags are handed over as received, null included; each store and update variant
     * maps to the delegate method with the same name and arity, so silent and non-silent calls
     * stay distinct.
     */
    @Override
    public void storeObject(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.storeObject(id, mainObject, metadata, tags);
    }

    @Override
    public void storeObjectSilent(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.storeObjectSilent(id, mainObject, metadata, tags);
    }

    @Override
    public void storeOrUpdateObject(final String id, final Object object) throws RepositoryException {
        catalog.storeOrUpdateObject(id, object);
    }

    @Override
    public void storeOrUpdateObjectSilent(final String id, final Object object) throws RepositoryException {
        catalog.storeOrUpdateObjectSilent(id, object);
    }

    @Override
    public void storeOrUpdateObject(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.storeOrUpdateObject(id, mainObject, metadata, tags);
    }

    @Override
    public void storeOrUpdateObjectSilent(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.storeOrUpdateObjectSilent(id, mainObject, metadata, tags);

    }

    @Override
    public void updateObject(final String id, final Object object) throws RepositoryException {
        catalog.updateObject(id, object);
    }

    @Override
    public void updateObjectSilent(final String id, final Object object) throws RepositoryException {
        catalog.updateObjectSilent(id, object);
    }

    @Override
    public void updateObject(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.updateObject(id, mainObject, metadata, tags);
    }

    @Override
    public void updateObjectSilent(final String id, final Object mainObject, final Map<String, Object> metadata, final String[] tags) throws RepositoryException {
        catalog.updateObjectSilent(id, mainObject, metadata, tags);

    }

    /**
     * Answers false whatever the delegate would report, since this wrapper itself keeps nothing
     * between calls.
     */
    @Override
    public boolean isCached() {
        return false;
    }

    @Override
    public long idIteratorSize() throws RepositoryException {
        // The size and the iterator both come from the delegate, so they describe the same
        // underlying id set.
        return catalog.idIteratorSize();
    }

    @Override
    public Iterator<String> iterateIds() throws RepositoryException {
        return catalog.iterateIds();
    }

    /**
     * The enabled flag lives only in the delegate, which is why isListenersEnabled reads it back
     * from there rather than from a field.
     */
    @Override
    public void setListenersEnabled(boolean enabled)
    {
        catalog.setListenersEnabled(enabled);
    }

    @Override
    public boolean isListenersEnabled()
    {
        return catalog.isListenersEnabled();
    }

    @Override
    public IdGenerator getIdGenerator()
    {
        return catalog.getIdGenerator();
    }

    @Override
    public void removeCatalogListener(CatalogListener listener)
    {
        catalog.removeCatalogListener(listener);
    }

    @Override
    public void addCatalogListener(CatalogListener listener)
    {
        // Listeners are registered on the delegate, so events the delegate fires reach them
        // directly; removal must also go to the delegate, as removeCatalogListener does.
        catalog.addCatalogListener(listener);
    }

    @Override
    public void addWeakReferenceCatalogListener(CatalogListener listener)
    {
        catalog.addWeakReferenceCatalogListener(listener);
    }

    @Override
    public void fireListenerObjectUpdatedManually(Element e)
            throws RepositoryException {
        // The event for the element is fired by the delegate to the listeners registered on it.
        catalog.fireListenerObjectUpdatedManually(e);
    }

    @Override
    public boolean isWritable() {
        return catalog.isWritable();
    }

    @Override
    public boolean isEnabled() {
        return catalog.isEnabled();
    }

    @Override
    public String getServiceId() {
        return catalog.getServiceId();
    }

    /**
     * prepare, isPrepared and destroy all act on the delegate; the wrapper has no lifecycle state
     * of its own, so preparing the wrapper prepares the delegate.
     */
    @Override
    public void prepare() throws Exception {
        catalog.prepare();
    }

    @Override
    public Problem[] isPrepared() {
        return catalog.isPrepared();
    }

    @Override
    public void destroy() throws Exception {
        catalog.destroy();
    }

    /**
     * The factory is set on the delegate, and getReferenceFactory reads it back from there, so
     * setting and getting stay consistent.
     */
    @Override
    public void setReferenceFactory(ExternalReferenceFactory erf) {
        catalog.setReferenceFactory(erf);
    }

    @Override
    public ExternalReferenceFactory getReferenceFactory() {
        return catalog.getReferenceFactory();
    }

    @Override
    public String getCollectionId() {
        return catalog.getCollectionId();
    }

    @Override
    public Iterator<String> getByTags(List<String> tags, List<String> tagPrefixes, Date TimestampFrom, Date creationTimestampUntil) throws RepositoryException {
        // Both tag lists and both date bounds are passed in the same positions, nulls included;
        // any filtering is done by the delegate.
        return catalog.getByTags(tags, tagPrefixes, TimestampFrom, creationTimestampUntil);
    }

    @Override
    public void approveObject(String extId, int userLvl) throws ObjectNotFoundException, RepositoryException {
        // The user level is passed unchanged; no level check is made in this wrapper.
        catalog.approveObject(extId, userLvl);
    }

    @Override
    public void approveObject(String extId, int userLvl, Map<String, Object> metadata, String[] tags) throws ObjectNotFoundException, RepositoryException {
        catalog.approveObject(extId, userLvl, metadata, tags);
    }

    @Override
    public void rejectObject(String id, String user, String reason) throws RepositoryException {
        catalog.rejectObject(id, user, reason);
    }

    @Override
    public void rejectObject(String id, String user, String reason, Map<String, Object> metadata, String[] tags) throws RepositoryException {
        catalog.rejectObject(id, user, reason, metadata, tags);
    }

    @Override
    public void unrejectObject(String id) throws RepositoryException {
        catalog.unrejectObject(id);
    }

    @Override
    public void unrejectObject(String id, Map<String, Object> metadata, String[] tags) throws RepositoryException {
        catalog.unrejectObject(id, metadata, tags);
    }

    @Override
    public ObjectHistory getObjectHistory(String id) throws RepositoryException {
        return catalog.getObjectHistory(id);
    }

    @Override
    public ObjectHistory getObjectFullHistory(String id) throws RepositoryException {
        return catalog.getObjectFullHistory(id);
    }

    @Override
    public void registerSerializer(String type, Serializer ser) {
        catalog.registerSerializer(type, ser);
    }

    @Override
    public String getBwmetaPrimaryVersion() {
        return catalog.getBwmetaPrimaryVersion();
    }

    @Override
    public String getBwmetaSecondaryVersion() {
        return catalog.getBwmetaSecondaryVersion();
    }

    @Override
    public String getCatalogIdPrefix() {
        return catalog.getCatalogIdPrefix();
    }

    @Override
    public void setCatalogIdPrefix(String catalogIdPrefix) {
        // Stored in the delegate, so getCatalogIdPrefix on this wrapper returns the new value.
        catalog.setCatalogIdPrefix(catalogIdPrefix);
    }

    @Override
    public GroupedCount getRecordStats(CatalogRecordStatisticsRequest catalogRecordStatisticsRequest)
            throws CatalogException {
        return catalog.getRecordStats(catalogRecordStatisticsRequest);
    }

    @Override
    public Date getObjectCreationTimestamp(String objectExtid)
            throws CatalogException, ObjectNotFoundException {
        return catalog.getObjectCreationTimestamp(objectExtid);
    }

    @Override
    public void setPreferencesManagerService(
            PreferencesManagerService preferencesManagerService) {
        // The preferences service goes to the delegate only; this wrapper keeps no reference to
        // it.
        catalog.setPreferencesManagerService(preferencesManagerService);

    }
}
