/*
 * Implements the desktop catalog on top of a remote catalog facade, which handles reads, and an
 * editor gateway, which handles writes. Object loads go through data sources built by a shared
 * factory in working-copy-preferring mode. A save serializes the object to the primary BWMETA
 * format, and to the secondary one when configured, and gathers tags and selected metadata into
 * one save operation. That operation is then executed through the gateway and catalog listeners
 * are notified. Approve, reject and unreject each reload the object with its metadata, rewrite its
 * STATE:, EDITED_BY: and confirmation-level tags, and save it through the same path. Edit history
 * is rebuilt by walking catalog versions downward and reading the VERSION: tags that every
 * non-silent save adds.
 */
package pl.edu.sybeto.yadda.desklight.services.impl.services2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority;
import pl.edu.sybeto.yadda.aal.model2.catalog.SecurityEntry;
import pl.edu.sybeto.yadda.aal.session.LoginIdentity;
import pl.edu.sybeto.yadda.bean.ConfigurableUtitlities;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.client.model.UpdateRequest;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.desklight.model.util.ObjectWithMeta;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.CatalogEvent;
import pl.edu.sybeto.yadda.desklight.services.ObjectHistory;
import pl.edu.sybeto.yadda.desklight.services.ObjectHistoryEntry;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.impl.AbstractCatalog;
import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.IYaddaServiceFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.DeleteOperation;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.service2.editor.TagOperation;
import pl.edu.sybeto.yadda.service2.editor.workingcopyaware.WorkingCopyAwareEditorGateway;
import pl.edu.sybeto.yadda.tools.IdTypeHelper;

/**
 * Catalog implementation based on services2 catalog facade
 */
public class Services2Catalog extends AbstractCatalog {

    private static Logger log = LoggerFactory.getLogger(Services2Catalog.class);
	
	/**
	 * Catalog facade used for metadata lookups, history, id iteration, tag searches and
	 * statistics; isEnabled reports true exactly when this is non-null.
	 */
	ICatalogFacade<String> catalog;

	/**
	 * Editor facade used only for transaction batches and by isWritable; single saves, deletes and
	 * tag changes go through editorGateway instead.
	 */
	IEditorFacade<String> editor;

    /**
     * Executes every single save, delete and tag operation issued outside a transaction.
     */
    WorkingCopyAwareEditorGateway editorGateway;

	/**
	 * identifier of this service i.e. catalog record identifier of the repository meta structure
	 */
	protected String catalogId;
	/**
	 * Builds the data sources that every object load reads through; it is initialized in the
	 * constructor with the catalog facade and again once preferences supply a configuration
	 * service.
	 */
	private final DataSourcesFactory dataSourcesFactory = new DataSourcesFactory();
	
	/**
	 * Supplies the BWMETA format choice and the working-copy rule; it must be set before any save
	 * or format query, because those dereference it without a null check.
	 */
	private PreferencesManagerService preferencesManagerService;

    /**
     * Simple implementation of transaction
     * Does very little, keeping list of editor operations and releasing them at commit
     *
     */
    protected class TransactionImpl implements Catalog.Transaction {

        /**
         * Queued operations in insertion order; nothing reaches the repository before commit, and
         * commit does not clear this list.
         */
        List<EditorOperation> operations = new LinkedList<EditorOperation>();
        /**
         * Catalog passed as the source of the event fired during commit.
         */
        Services2Catalog parent;

        /**
         * @param services2Catalog
         */
        public TransactionImpl(Services2Catalog services2Catalog) {
            this.parent = services2Catalog;
        }

        /**
         * Execute all operations waiting in transaction
         * @throws RepositoryException
         */
        public void commit() throws RepositoryException {
            try {
                if (isListenersEnabled() && operations.size() > 0 && parent != null) {
                    Object[] data = operations.get(operations.size() - 1).getData();
                    // Only an operation whose first data item is an object id yields an id to
                    // notify about; a failure loading that object is logged and the batch is still
                    // sent.
                    if (data != null && data.length > 0 && data[0] instanceof YaddaObjectID) {
                        String lastId = ((YaddaObjectID)data[0]).getId();
                        try {
                            Object object = loadObjectWithMeta(lastId);
                            fireCatalogListenerObjectDeleted(new CatalogEvent(parent, lastId, object));
                            log.info("Fired catalog listener of commit with last id: {}", lastId);
                        } catch (RepositoryException e) {
                            log.error("Notifying listeners failed during delete.", e);
                        }
                    }
                }
                // Every queued operation goes out in a single batch call in TRANSACTIONAL mode; an
                // EditorException from it is rethrown as RepositoryException.
                editor.batch(operations, IEditor.EXECUTION_MODE.TRANSACTIONAL);
            } catch (EditorException e) {
                throw new RepositoryException(e);
            }
        }


        /**
         * Add delete operation to queue
         * @param id
         * @throws RepositoryException
         */
        public void deleteObject(String id) throws RepositoryException {
            DeleteOperation op = new DeleteOperation();
            op.setObject(new YaddaObjectID(id));

            // With listeners on, the current object is loaded so the queued delete carries an
            // update request; a failed load is logged and the delete is still queued, only without
            // that data.
            if (isListenersEnabled()) {
                try {
                    Object object = loadObject(id);
                    op.setPassthroughData(prepareUpdateRequest(id, object));
                } catch (RepositoryException e) {
                    log.error("Notifying listeners failed during delete.", e);
                }
            }
            operations.add(op);
        }


        /**
         * Add store operation to queue
         * @param id
         * @param object
         * @param overwrite
         * @throws RepositoryException
         */
        public void storeObject(String id, Object object, boolean overwrite) throws RepositoryException {
            // The next VERSION: number is read from the catalog at queue time, so two queued
            // non-silent saves of the same id get the same number.
            operations.add(doSaveObject(id, object, false));
        }

        /**
         * Add store operation to queue
         * @param id
         * @param object
         * @param overwrite
         * @throws RepositoryException
         */
        public void storeObjectSilent(String id, Object object, boolean overwrite) throws RepositoryException {
            // Silent variant: no VERSION: tag is added, so this save does not show up as an edited
            // version in getObjectHistory.
            operations.add(doSaveObject(id, object, true));
        }


        /**
         * Add store operation to queue with metadata and tags
         * @param metadata
         * @param tags
         * @throws RepositoryException
         */
        public void storeObject(String id, Object mainObject, Map<String, Object> metadata, String[] tags, boolean overwrite) throws RepositoryException {
            // Of the metadata map only the reject-reason and security-entry entries become parts;
            // see buildSaveOperation.
            operations.add(buildSaveOperation(id, mainObject, metadata, tags, false));
        }

        /**
         * Add store operation to queue with metadata and tags
         * @param metadata
         * @param tags
         * @throws RepositoryException
         */
        public void storeObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags, boolean overwrite) throws RepositoryException {
            operations.add(buildSaveOperation(id, mainObject, metadata, tags, true));
        }

    }


    /**
     * Each call returns a new, independent operation queue bound to this catalog.
     */
    public Catalog.Transaction startTransaction() throws RepositoryException {
        return new TransactionImpl(this);
    }


	/**
	 * The data sources factory is initialized here with the catalog facade alone;
	 * setPreferencesManagerService initializes it again once configuration is available.
	 */
	public Services2Catalog(ICatalogFacade<String> catalog, IEditorFacade<String> editor, WorkingCopyAwareEditorGateway editorGateway) {
		this.catalog = catalog;
		this.editor = editor;
		this.editorGateway = editorGateway;
		this.dataSourcesFactory.setCatalogFacade(this.catalog);
		this.dataSourcesFactory.init();
	}

	/**
	 * Get object from catalog using its external identifier
	 */
	public Object loadObject(String extId) throws RepositoryException {
		checkEnabled();

		try {
			log.debug("Catalog fetch object extId: " + extId);

			// Reads through the element data source in working-copy-preferring mode; a null result
			// means no such object.
			Element element = dataSourcesFactory.getDlCatalogDataSource(BwmetaReaderMode.PREFER_WORKING_COPY).getElementById(extId);

            if(element == null) {
                // Thrown inside the try, so the general handler below catches it too and callers
                // receive it wrapped in a RepositoryException.
                throw new ObjectNotFoundException(extId);
            }

            return element;
		} catch (Exception ex) {
			log.trace("Exception while trying to load object, id=" + extId, ex);
			throw new RepositoryException("Failed to load object from repo", ex);
		}
	}

    /**
     * Get all objects from catalog using a list of their external identifiers
     */
    public List<Identified> loadObjects(List<String> extIds) throws RepositoryException {
        checkEnabled();

        try {
            // The data source's collection is copied into a new list, so the caller may modify the
            // result freely.
            Collection<Identified> elementCollection = dataSourcesFactory.getDLModelGenericDataSource(BwmetaReaderMode.PREFER_WORKING_COPY).getObjectsByIds(extIds);
            return new ArrayList<Identified>(elementCollection);
        } catch (ModelDataSourceException ex) {
            log.trace("Exception while trying to load object list", ex);
            throw new RepositoryException("Failed to load object list from repo", ex);
        }
    }


	/**
	 * Get object with metadata from catalog using its external identifier
	 */
	public ObjectWithMeta loadObjectWithMeta(String extId) throws RepositoryException {
		checkEnabled();

		try {
			log.debug("Catalog fetch object extId: " + extId);

			// Only ModelDataSourceException is wrapped here, so unlike loadObject a missing object
			// reaches the caller as ObjectNotFoundException itself.
			ObjectWithMeta result = dataSourcesFactory.getObjectWithMetaDataSource(BwmetaReaderMode.PREFER_WORKING_COPY).getObjectWithMetaById(extId);

            if(result == null) {
                throw new ObjectNotFoundException(extId);
            }

			return result;
		} catch (ModelDataSourceException ex) {
			log.trace("Exception while trying to load object, id=" + extId, ex);
			throw new RepositoryException("Failed to load object from repo", ex);
		}
	}

    /**
     * Get objects with metadata from catalog using a list of their external identifiers
     */
    public List<ObjectWithMeta> loadObjectsWithMeta(List<String> extIds) throws RepositoryException {
        try {
            Collection<ObjectWithMeta> objectsWithMetaByIds
                = dataSourcesFactory.getObjectWithMetaDataSource(BwmetaReaderMode.PREFER_WORKING_COPY).getObjectsWithMetaByIds(extIds);
            // Result copied into a new ArrayList, as in loadObjects.
            return new ArrayList<ObjectWithMeta>(objectsWithMetaByIds);
        } catch (ModelDataSourceException e) {
            throw new RepositoryException("Failed to load object list from repo", e);
        }

    }

	/**
	 * Replaces the object's confirmation-level tag through a single tag operation. Example: the
	 * object has STATE:CONFIRMATION_LVL:2 and userLvl is 3; the first array then holds
	 * STATE:CONFIRMATION_LVL:3 and the second STATE:CONFIRMATION_LVL:2.
	 */
	@Override
	public void approveObject(final String extId, int userLvl) throws RepositoryException {
        ObjectWithMeta objectToApprove = loadObjectWithMeta(extId);
        String confirmationLevel = null;
        String confirmationLevelTag = "STATE:CONFIRMATION_LVL:";
        // When several level tags exist, the last one in tag order wins, since the loop keeps
        // overwriting the value.
        for(String tag : objectToApprove.getTags()) {
            if(tag.startsWith("STATE:CONFIRMATION_LVL:")) {
                confirmationLevel = tag.split(confirmationLevelTag)[1];
            }
        }

        // An object without any level tag is left untouched, and no event is fired.
        if(confirmationLevel != null) {
            try {
                UpdateRequest updateRequest = null;

                if (isListenersEnabled()) {
                    updateRequest = prepareUpdateRequest(extId);
                }

                TagOperation tagOperation;

                // A userLvl of zero or below passes an empty first array, with only the current
                // level tag in the second.
                if(userLvl > 0) {
                    tagOperation = new TagOperation(new YaddaObjectID(extId), new String[] { "STATE:CONFIRMATION_LVL:" + userLvl  },
                            new String[] { "STATE:CONFIRMATION_LVL:" + confirmationLevel });
                } else {
                    tagOperation = new TagOperation(new YaddaObjectID(extId), new String[] { },
                            new String[] { "STATE:CONFIRMATION_LVL:" + confirmationLevel });
                }

                // Null when listeners are disabled, since the request is prepared only when they
                // are on.
                tagOperation.setPassthroughData(updateRequest);

                editorGateway.execute(tagOperation);


                // This stored event carries only the id, with no object.
                fireCatalogListenerObjectStored(new CatalogEvent(this, extId, null));
            } catch (CatalogException ex) {
                log.trace("Exception while trying to approve object", ex);
                throw new RepositoryException("Failed to approve object", ex);
            }
        }
	}


    /**
     * Plain save without extra metadata or caller tags; only the VERSION: tag (unless silent) and
     * the collection tag from buildSaveOperation are attached.
     */
    private SaveOperation doSaveObject(String id, Object object, boolean silentMode) throws RepositoryException {
        return buildSaveOperation(id, object, null, null, silentMode);
    }

    /**
     * Prepares update request for InternalStoreOperation.
     *
     * @param id obiect's id
     * @return
     */
    protected UpdateRequest prepareUpdateRequest(String id) throws RepositoryException {
        // Carries only the id, without the type or reasons filled in by the two-argument variant.
        UpdateRequest res = new UpdateRequest();
        res.setId(id);

        return res;
    }

    /**
     * Prepares update request for InternalStoreOperation.
     *
     * @param id obiect's id
     * @return
     */
    protected UpdateRequest prepareUpdateRequest(String id, Object o) throws RepositoryException {
        // The object type is derived from the id through IdTypeHelper, and the reason is always
        // UPDATE_NAME.
        UpdateRequest res = new UpdateRequest();
        res.setId(id);

        //Add more detailed information about updates
        res.setObjectType(IdTypeHelper.getYaddaIdType(id));
        res.setUpdateReasons(Arrays.asList(new UpdateRequest.Reason[]{UpdateRequest.Reason.UPDATE_NAME}));

        return res;
    }

	/**
	 * Serializes the object and packs it, its filtered tags and selected metadata into one
	 * SaveOperation; it only builds the operation, and callers execute it or queue it.
	 */
	private SaveOperation buildSaveOperation(String id, Object object, Map<String, Object> meta, String[] tags, boolean silentMode) throws RepositoryException {
		// Runs before any serialization or catalog lookup.
		checkWritable();

		String contentPrimaryBwmetaVersion = serializationEngine.serializeObject(id, object, getBwmetaPrimaryVersion());
        YaddaObjectID oid = new YaddaObjectID(id);
        CatalogObject catalogObject = new CatalogObject(oid);

        // Example: the incoming tags are VERSION:7, PROCESSOR_EDIT:p and foo, and an Element is
        // saved whose next version is 3. A non-silent save yields VERSION:3, foo and the
        // collection tag. A silent save yields PROCESSOR_EDIT:p, foo and the collection tag.
        List<String> tlist = new ArrayList<String>();
        if(!silentMode) {
            // Computed by querying the catalog's current metadata for this id, so a
            // caller-supplied VERSION: tag never survives.
            tlist.add("VERSION:" + getNextEditedVersionNumber(id));
        }
        if(tags != null){
        	for(String tag : tags){
        		// Caller collection:, VERSION: and PROCESSOR_EDIT: tags are dropped, and nulls are
        		// skipped; only in silent mode is a PROCESSOR_EDIT: tag kept.
        		if(tag != null && !tag.startsWith("collection:") && !tag.startsWith("VERSION:") && !tag.startsWith("PROCESSOR_EDIT:")){
        			tlist.add(tag);
        		} else if (silentMode && tag != null && tag.startsWith("PROCESSOR_EDIT:")) {
        		    tlist.add(tag);
        		}
        	}        	
        }
        // Only Elements and Institutions receive this catalog's collection tag; for other objects
        // every collection tag is stripped.
        if(object instanceof Element || object instanceof Institution){
        	tlist.add(getCollectionTag());	
        }

        tags = tlist.toArray(new String[tlist.size()]);

        catalogObject.setTags(tags);
        String workingCopyPrefix = "";
        // Example: with tags containing STATE:RETURNED_TO:x, the preference on and BWMETA2
        // primary, the main part is typed WORKING_COPY:BWMETA2.
        if(hasNotApprovedTag(tags) && preferencesManagerService.getPreferences().shouldSaveNotApprovedPartAsWorkingCopy()) {
            workingCopyPrefix = "WORKING_COPY:";
        }

        CatalogObjectPart part = new CatalogObjectPart(workingCopyPrefix + getBwmetaPrimaryVersion(), contentPrimaryBwmetaVersion);
        catalogObject.addPart(part);

        // A secondary part is added only when preferences ask for both formats, and it gets the
        // same working-copy prefix.
        if(getBwmetaSecondaryVersion() != null) {
            String contentSecondaryBwmetaVersion = serializationEngine.serializeObject(id, object, getBwmetaSecondaryVersion());
            CatalogObjectPart secondaryBWmetaPart = new CatalogObjectPart(workingCopyPrefix + getBwmetaSecondaryVersion(), contentSecondaryBwmetaVersion);
            catalogObject.addPart(secondaryBWmetaPart);
        }

        if(meta != null){
        	for(Map.Entry<String, Object> item : meta.entrySet()){
        		// Only these two metadata keys become parts, each serialized by the serializer
        		// registered under its key; every other entry is ignored.
        		if("TYPE_REJECT_REASON".equals(item.getKey()) || "dl.securityEntry".equals(item.getKey())){
	        		String metaContent = serializationEngine.serializeObject(id, item.getValue(), item.getKey());
	        		catalogObject.addPart(new CatalogObjectPart(item.getKey(), metaContent));
        		}
        	}
        }

        UpdateRequest updateRequest = null;
        // Passthrough data stays null while listeners are disabled.
        if (isListenersEnabled()) {
            updateRequest = prepareUpdateRequest(id, object);
        }

        SaveOperation saveOperation = new SaveOperation();
        saveOperation.setObject(catalogObject);
        saveOperation.setTypesToDrop(null);
        saveOperation.setPassthroughData(updateRequest);

        return saveOperation;
	}

    /**
     * True when any tag marks a confirmation level or a return to an editor; approval tags are not
     * otherwise detected.
     */
    private boolean hasNotApprovedTag(String[] tags) {
        for(String tag : tags) {
            if(tag.startsWith("STATE:CONFIRMATION_LVL:") || tag.startsWith("STATE:RETURNED_TO:")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds, executes and notifies in that order; the stored event is fired only when execute
     * returns normally, and a CatalogException becomes RepositoryException.
     */
    public void updateObject(String id, Object object) throws RepositoryException {
		SaveOperation so = doSaveObject(id, object, false);
		try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
		} catch (CatalogException ex) {
			log.trace("Exception while trying to store object", ex);
			throw new RepositoryException("Failed to store an object to ", ex);
		}
	}


	/**
	 * Same path as updateObject, but silent: the saved record gets no VERSION: tag.
	 */
	public void updateObjectSilent(String id, Object object) throws RepositoryException {
        SaveOperation so = doSaveObject(id, object, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }

	/**
	 * Same path as updateObject, with caller metadata and tags filtered by buildSaveOperation.
	 */
	public void updateObject(String id, Object mainObject,
			Map<String, Object> metadata, String[] tags) throws RepositoryException {

        SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, false);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }

	/**
	 * Silent variant of the metadata-and-tags update; a caller PROCESSOR_EDIT: tag is kept here.
	 */
	public void updateObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException {
        SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }


	/**
	 * Identical in effect to updateObject: a single versioned save through the gateway, then a
	 * stored event.
	 */
	public void storeObject(String id, Object object) throws RepositoryException {
		SaveOperation so = doSaveObject(id, object, false);
		try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
		} catch (CatalogException ex) {
			log.trace("Exception while trying to store object", ex);
			throw new RepositoryException("Failed to store an object to ", ex);
		}
	}

    /**
     * Always throws; this implementation does not store new articles.
     */
    @Override
    public void storeNewArticle(String id, Element object) throws RepositoryException {
        throw new RepositoryException("Not implemented here. Should be invoked on SecuredCatalog");
    }

    /**
     * Silent save, so no VERSION: tag is added.
     */
    public void storeObjectSilent(String id, Object object) throws RepositoryException {
        SaveOperation so = doSaveObject(id, object, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }


    /**
     * Same as the four-argument updateObject.
     */
    public void storeObject(String id, Object mainObject,
			Map<String, Object> metadata, String[] tags) throws RepositoryException {

		SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, false);
		try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
		} catch (CatalogException ex) {
			log.trace("Exception while trying to store object", ex);
			throw new RepositoryException("Failed to store an object to ", ex);
		}
	}


	public void storeObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException {
        SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }


	/**
	 * Same save path as storeObject; this class does not distinguish creation from update.
	 */
	public void storeOrUpdateObject(String id, Object object) throws RepositoryException {
		SaveOperation so = doSaveObject(id, object, false);
		try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
		} catch (CatalogException ex) {
			log.trace("Exception while trying to store object", ex);
			throw new RepositoryException("Failed to store an object to ", ex);
		}
	}


	public void storeOrUpdateObjectSilent(String id, Object object) throws RepositoryException {
        SaveOperation so = doSaveObject(id, object, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, object));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }


    public void storeOrUpdateObject(String id, Object mainObject,
			Map<String, Object> metadata, String[] tags) throws RepositoryException {

        SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, false);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
		} catch (CatalogException ex) {
			log.trace("Exception while trying to store object", ex);
			throw new RepositoryException("Failed to store an object to ", ex);
		}
	}


	public void storeOrUpdateObjectSilent(String id, Object mainObject, Map<String, Object> metadata, String[] tags) throws RepositoryException {
        SaveOperation so = buildSaveOperation(id, mainObject, metadata, tags, true);
        try {
            editorGateway.execute(so);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, mainObject));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to store object", ex);
            throw new RepositoryException("Failed to store an object to ", ex);
        }
    }


	/**
	 * Deletes one object right away through the gateway and, when possible, tells listeners which
	 * object was removed.
	 */
	public void deleteObject(String id) throws RepositoryException {
		try {
		    UpdateRequest r = null;
            Object object = null;

            if (isListenersEnabled()) {
                try {
                    // Loaded before deletion so the event can carry the object; a failed load is
                    // logged and the delete goes ahead without passthrough data.
                    object = loadObjectWithMeta(id);
                    r = prepareUpdateRequest(id, object);
                } catch (RepositoryException e) {
                    log.error("Notifying listeners failed during delete.", e);
                }
            }

            DeleteOperation deleteOperation = new DeleteOperation();
            deleteOperation.setObject(new YaddaObjectID(id));
            deleteOperation.setPassthroughData(r);

            editorGateway.execute(deleteOperation);

            // No event when listeners are off or the pre-delete load failed.
            if(isListenersEnabled() && object != null) {
                fireCatalogListenerObjectDeleted(new CatalogEvent(this, id, object));
            }

		} catch (EditorException ex) {
			log.trace("Failed to delete object from repo.", ex);
			throw new RepositoryException("Failed to delete object from repo", ex);
		}
	}


    @Override
    public void deleteObject(String id, Map<String, Object> metadata) throws RepositoryException {
        // The metadata is dropped and the plain delete runs.
        log.warn("Storing metadata during deletion is not supported yed. Metadata are ignored.");

        deleteObject(id);
    }


	@Override
	public void deleteAllObjects() throws RepositoryException {
		// The id iterator is obtained before listeners are switched off.
		Iterator<String> idit = iterateIds();
		boolean listenersWereEnabled = isListenersEnabled();
		// With listeners off, each queued delete skips loading its object, and commit fires no
		// event.
		setListenersEnabled(false); // disable listeners - that will take a long time
		try {
			Catalog.Transaction tr = startTransaction();
			while (idit.hasNext()) {
				tr.deleteObject(idit.next());
			}
			// Every delete goes out in one transactional batch.
			tr.commit();
		} finally {
			// Restored even when queuing or commit throws.
			setListenersEnabled(listenersWereEnabled);
		}
	}

	
    @Override
    public void deleteAllObjects(Map<String, Object> metadata) throws RepositoryException {
        // Same procedure as deleteAllObjects(); the metadata argument is not read.
        Iterator<String> idit = iterateIds();
        boolean listenersWereEnabled = isListenersEnabled();
        setListenersEnabled(false); // disable listeners - that will take a long time
        try {
            Catalog.Transaction tr = startTransaction();
            while (idit.hasNext()) {
                tr.deleteObject(idit.next());
            }
            tr.commit();
        } finally {
            setListenersEnabled(listenersWereEnabled);
        }
    }

    /**
     * Iterator returning identifiers of all objects in catalog
     */
    public Iterator<String> iterateIds() throws RepositoryException {

        try {

            log.warn("Iterating ids not working properly");
            // Lists objects that have a primary-format part, bounded by the current time.
            Iterator<CatalogObjectMeta> it = catalog.iterateObjects(new String[] { getBwmetaPrimaryVersion() },
                    null, new Date(), null, false);
            return new IdIterator(it);

        } catch (CatalogException ex) {
            throw new RepositoryException("Failed to iterate ids", ex);
        }

    }

	/**
	 * Get objects which are defined by tags and a creation date interval
	 * @param tags
	 * @param tagPrefixes
	 * @param creationTimestampFrom
	 * @param creationTimestampUntil
	 * @return
	 */
	@Override
	public Iterator<String> getByTags(List<String> tags, List<String> tagPrefixes, Date creationTimestampFrom, Date creationTimestampUntil) throws RepositoryException {
		try {
			MatchCriteria mc = new MatchCriteria();
			mc = mc.tags(tags);
			// Prefix matching is set only for a non-empty list, while tags and both timestamps are
			// passed as given, nulls included.
			if(CollectionUtils.isNotEmpty(tagPrefixes)){
				mc = mc.tagPrefixes(tagPrefixes.toArray(new String[tagPrefixes.size()]));
			}
			mc = mc.creationTimestampUntil(creationTimestampUntil);
			mc = mc.creationTimestampFrom(creationTimestampFrom);
			Iterator<CatalogObjectMeta> it = catalog.findObjects(mc);
			// Only the ids are exposed; the metadata is unwrapped lazily by IdIterator.
			return new IdIterator(it);
		} catch (CatalogException ex) {
			log.trace("Failed to get objects by tags.", ex);
			throw new RepositoryException("Failed to get objects by tags.", ex);
		}
	}


    /**
     * Returns iterator size of objects known by user
     *
     * @return
     */
    public long idIteratorSize() throws RepositoryException {
        try {
            // Same listing as iterateIds but without the date bound, reduced to a count.
            return catalog.iterateObjects(new String[] { getBwmetaPrimaryVersion() },
                    null, null, null, false).count();
        } catch (CatalogException ex) {
            log.trace("Failed to delete object from repo.", ex);
            throw new RepositoryException("Failed to delete object from repo", ex);
        }
    }

	@Override
	public boolean isWritable() {
		// Also requires the editor facade, on top of the catalog facade that isEnabled checks.
		return isEnabled() && editor != null;
	}

	@Override
	public boolean isCached() {
		return false;
	}

	@Override
	public void purgeCache() {
	}


	@Override
	public boolean isEnabled() {
		boolean res = false;
		if ((catalog != null)) {
			res = true;
		}
		return res;
	}

	public void destroy() throws Exception {
		// Both facades are passed to the utility individually and wrapped together in a
		// VersionCheckConfigurable; isPrepared and prepare use the same arrangement.
		ConfigurableUtitlities.destroy(new VersionCheckConfigurable(new IYaddaServiceFacade[] { catalog, editor }), catalog, editor);
	}


    public Problem[] isPrepared() {
        return ConfigurableUtitlities.arePrepared(new VersionCheckConfigurable(new IYaddaServiceFacade[] { catalog, editor }), catalog, editor);
    }


	public void prepare() throws Exception {
		ConfigurableUtitlities.prepare(new VersionCheckConfigurable(new IYaddaServiceFacade[] { catalog, editor }), catalog, editor);
	}

	/**
	 * Adapts a metadata iterator to plain id strings one element per next(); remove delegates to
	 * the wrapped iterator.
	 */
	private class IdIterator implements Iterator<String> {

		private Iterator<CatalogObjectMeta> it = null;

		IdIterator(Iterator<CatalogObjectMeta> it) {
			this.it = it;
		}

		public boolean hasNext() {
			return it.hasNext();
		}

		public String next() {
			return it.next().getId().getId();
		}

		public void remove() {
			it.remove();
		}
	}


	protected void fetchServiceId() {
		// Set before the lookup, so a failed or empty lookup leaves this placeholder, and
		// getServiceId, which fetches only while the field is null, does not retry.
		catalogId = "<unknown>";
		try {
			// Reads the UUID part of a fixed catalog meta record.
			CatalogObjectPart<String> pt = catalog.getPart(new YaddaObjectID("pl.edu.sybeto.yadda.service2.catalog.meta"), "UUID", null);
			if (pt != null) {
				catalogId = pt.getData();
			} else {
				log.warn("Exception fetching catalog identifier - catalog identifier not found");
			}
		} catch (CatalogException e) {
			log.warn("Exception fetching catalog identifier", e);
		}
	}

	/**
	 * Get service identifier
	 */
	@Override
	public String getServiceId() {
		if (catalogId == null) {
			fetchServiceId();
		}
		return catalogId;
	}

	/**
	 * @return the proper collection:idOfCollection tag.
	 */
	public String getCollectionTag() {
		// Uses the same prefix that buildSaveOperation strips from incoming tags, so a saved
		// Element or Institution carries only this tag for its collection.
		return "collection:" + getCollectionId();
	}


    /**
     * Returns the object to an editor: state tags are rebuilt around a STATE:RETURNED_TO: tag, the
     * reason is stored as metadata, and the object is saved as a new version.
     */
    @Override
    public void rejectObject(String id, String user, String reason, Map<String, Object> addmeta, String[] addtags) throws RepositoryException {
        ObjectWithMeta om = null;
        try {
            om = loadObjectWithMeta(id);
        } catch (Exception e) {
            throw new RepositoryException("Failed to load object: "+id, e);
        }

        // Rejection reason meta
        Map<String, Object> metadata = om.getMeta();

        // who editor who lastly edited id 
        SecurityEntry se = (SecurityEntry) metadata.get("dl.securityEntry");
        // Without an explicit user, the login of the security entry's LOGIN authority is used;
        // with no security entry either, the method logs and returns without saving.
        if(user == null)
        {
	        if(se == null)
	        {
	        	log.error("No user to return to.");
	        	return;
	        }
	        Map<String,SecurityAuthority> ae = se.getAuthorityEntries();
	        LoginIdentity l = (LoginIdentity) ae.get("LOGIN");
	        user = l.getLogin();
	        
	        log.debug("Using last editor:" + user);
        }
        
        // tags

        String ltag  = "STATE:RETURNED_TO:";
        
        if (addmeta != null) {
            // addmeta is merged into the loaded metadata map, which is modified in place.
            metadata.putAll(addmeta);
        }
        
        // Put after addmeta, so any TYPE_REJECT_REASON in addmeta is replaced by reason.
        metadata.put("TYPE_REJECT_REASON", reason);

        boolean rejectionWasCancelled = false;
        String editorToReturn = null;
        ArrayList<String> tags = new ArrayList<String>();
        
        for(String tag: om.getTags())
        {
        	// STATE:, EDITED_BY: and TIMESTAMP: tags are all dropped; the loop only notes a
        	// cancelled return and the editor name.
        	if(tag.startsWith("STATE:") || tag.startsWith("EDITED_BY:") || tag.startsWith("TIMESTAMP:"))
        	{
        		if(tag.startsWith("STATE:RETURN_CANCELLED_BY:")) {
        		    rejectionWasCancelled = true;
        		}  else if(tag.startsWith("EDITED_BY:")) {
        		    // When several EDITED_BY: tags exist, the last one seen is kept.
        		    editorToReturn = tag.split("EDITED_BY:")[1];
        		}
        		continue;
        	}
        	
        	tags.add(tag);
        }

        if(addtags != null)
        {
	        for(String tag: addtags)
	        {
	        	// Caller STATE: tags are ignored, so only the RETURNED_TO tag added below defines
	        	// the state.
	        	if(tag.startsWith("STATE:")) continue;
	        	
	        	tags.add(tag);
	        }
        }

        // Example: tags STATE:RETURN_CANCELLED_BY:e1, EDITED_BY:e2 and foo with user e3 give foo
        // plus STATE:RETURNED_TO:e2, because a cancelled return sends the object back to the
        // previous editor.
        if(!rejectionWasCancelled) {
            tags.add(ltag+user);
        } else {
            tags.add(ltag + editorToReturn);
        }
        
        // Saved non-silently, so a new VERSION: tag is added; the RETURNED_TO tag also lets
        // buildSaveOperation choose a working-copy part.
        SaveOperation saveOperation = buildSaveOperation(id, om.getObject(), metadata, tags.toArray(new String[0]), false);

        try {
        	editorGateway.execute(saveOperation);
        	fireCatalogListenerObjectStored(new CatalogEvent(this, id, om.getObject()));
        } catch (CatalogException ex) {
        	log.trace("Exception while trying to store object", ex);
        	throw new RepositoryException("Failed to store an object to ", ex);
        }    	
    }
	
	/**
	 * Delegates with no extra metadata or tags.
	 */
	@Override
	public void rejectObject(String id, String user, String reason) throws RepositoryException {
    	rejectObject(id, user, reason, null, null);
	}

    @Override
    public void unrejectObject(String id) throws RepositoryException {
        unrejectObject(id, null, null);
    }

	/**
	 * Reverses a return: the editor named in STATE:RETURNED_TO: becomes EDITED_BY again, a
	 * RETURN_CANCELLED_BY tag records who cancelled, and the confirmation level that editor last
	 * had is restored.
	 */
	@Override
	public void unrejectObject(String id, Map<String, Object> addmeta, String[] addtags)
			throws RepositoryException {

        ObjectWithMeta om = null;
        try {
            om = loadObjectWithMeta(id);
        } catch (Exception e) {
            throw new RepositoryException("Failed to load object: "+id, e);
        }

        // Rejection reason meta
        Map<String, Object> metadata = om.getMeta();
        
        // The serializer is only looked up and logged; it is not used below.
        Serializer serializer = serializationEngine.getSerializer("dl.securityEntry");
        log.debug("{}", serializer);
        
        Object o = metadata.get("dl.securityEntry");
        
        SecurityEntry se = (SecurityEntry)o;

        String unrejectingEditor = null;
        
        if(se != null)
        {
	        // The cancelling editor is the login of the stored security entry's LOGIN authority.
	        Map<String,SecurityAuthority> ae = se.getAuthorityEntries();
	        LoginIdentity l = (LoginIdentity) ae.get("LOGIN");

	        unrejectingEditor = l.getLogin();
        }
        
        // who editor who lastly edited id 
        String lastSupervisedEditor = null;
        
        
        ArrayList<String> tags = new ArrayList<String>();
        
        for(String tag: om.getTags())
        {
        	if(tag.startsWith("STATE:") || tag.startsWith("EDITED_BY:") || tag.startsWith("TIMESTAMP:"))
        	{
        		// The returned-to editor is remembered, while the tag itself is dropped with the
        		// other state tags.
        		if(tag.startsWith("STATE:RETURNED_TO:")){
        		    lastSupervisedEditor = tag.split("STATE:RETURNED_TO:")[1];
        		}
        		continue;
        	}
        	
        	tags.add(tag);
        }
        
        // An object that was never returned is left unchanged.
        if(lastSupervisedEditor == null) {
            log.error("Last supervised editor not found.");
            return;
        }
        
        if(addtags != null)
        {
	        for(String tag: addtags)
	        {
	        	// Caller STATE: and EDITED_BY: tags are ignored so they cannot conflict with the
	        	// two tags added below.
	        	if(tag.startsWith("STATE:") || tag.startsWith("EDITED_BY:")) continue;
	        	
	        	tags.add(tag);
	        }
        }
                
        tags.add("EDITED_BY:" + lastSupervisedEditor);
        // rejectObject reads this tag to send a later rejection back to the EDITED_BY editor.
        tags.add("STATE:RETURN_CANCELLED_BY:" + unrejectingEditor);

        String lastSupervisedEditorConfirmationLevel = null;

        try {
            // History entries come newest first, so the first entry by that editor with a level
            // tag supplies the level.
            for (ObjectHistoryEntry historyEntry : getObjectHistory(id).getEntries()) {
                if(historyEntry.getEditor().equals(lastSupervisedEditor)) {
                    for(Object tagObject : historyEntry.getTags()) {
                        String tag = (String) tagObject;
                        if(tag.startsWith("STATE:CONFIRMATION_LVL:")) {
                            lastSupervisedEditorConfirmationLevel = tag.split("STATE:CONFIRMATION_LVL:")[1];
                            break;
                        }
                    }
                    // entries of this editor without a confirmation level are skipped
                    if(lastSupervisedEditorConfirmationLevel != null) {
                        break;
                    }
                }
            }
        } catch (RepositoryException ex) {
            // A history lookup failure does not abort; level 1 is used instead.
            log.warn("Unable to find confirmation level of supervised editor, falling back to level 1");
            lastSupervisedEditorConfirmationLevel = "1";
        }

        // Neither a found level nor the fallback means the object is left unchanged.
        if(lastSupervisedEditorConfirmationLevel == null) {
            log.error("Last supervised editor's confirmation level not found.");
            return;
        }

        tags.add("STATE:CONFIRMATION_LVL:" + lastSupervisedEditorConfirmationLevel);

        if (addmeta != null) {
            metadata.putAll(addmeta);
        }
        
        SaveOperation saveOperation = buildSaveOperation(id, om.getObject(), metadata, tags.toArray(new String[0]), false);

        try {
        	editorGateway.execute(saveOperation);
        	fireCatalogListenerObjectStored(new CatalogEvent(this, id, om.getObject()));
        } catch (CatalogException ex) {
        	log.trace("Exception while trying to store object", ex);
        	throw new RepositoryException("Failed to store an object to ", ex);
        }
	}

    /**
     * Clears every STATE: and EDITED_BY: tag, adds the caller's tags, and saves a new version;
     * userLvl is not read.
     */
    @Override
    public void approveObject(String id, int userLvl, Map<String, Object> addmeta, String[] addtags) throws RepositoryException {
        ObjectWithMeta om = null;
        try {
            om = loadObjectWithMeta(id);
        } catch (Exception e) {
            throw new RepositoryException("Failed to load object: "+id, e);
        }

        ArrayList<String> tags = new ArrayList<String>();
        
        for(String tag: om.getTags())
        {
        	if(tag.startsWith("STATE:") || tag.startsWith("EDITED_BY:"))
        	{
        		continue;
        	} else {
        	    tags.add(tag);
        	}
        }

        if(addtags != null)
        {
            // Caller tags are appended unfiltered here; buildSaveOperation still strips
            // collection:, VERSION: and PROCESSOR_EDIT: ones.
            tags.addAll(Arrays.asList(addtags));
        }

        // addmeta replaces the loaded metadata, so a reject reason or security entry is written
        // only if addmeta contains one.
        SaveOperation saveOperation = buildSaveOperation(id, om.getObject(), addmeta, tags.toArray(new String[0]), false);

        try {
            editorGateway.execute(saveOperation);
            fireCatalogListenerObjectStored(new CatalogEvent(this, id, om.getObject()));
        } catch (CatalogException ex) {
            log.trace("Exception while trying to approve object", ex);
            throw new RepositoryException("Failed to approve an object to ", ex);
        }
    }

	/**
	 * Lists edited versions newest first, one entry per catalog version whose VERSION: tag differs
	 * from the previously listed one. Example: versions 5 to 1 tagged VERSION:3, none, VERSION:2,
	 * VERSION:2 and VERSION:1 give entries for 5, 3 and 1, with version 2 skipped and a warning
	 * logged.
	 */
	@Override
	public ObjectHistory getObjectHistory(String id) throws RepositoryException {

		ObjectHistory history = new ObjectHistory(id);

		YaddaObjectID oid = new YaddaObjectID(id);

		try {
			CatalogObjectMeta meta = catalog.getObjectMetadata(oid);
			
			// The id returned by the catalog holds the current version number, which must parse as
			// an integer, and it is then reused for each older lookup.
			oid = meta.getId();
			int version = Integer.parseInt(oid.getVersion()); //version of actual object version
			Integer lastTagVersion = null;
			ObjectHistoryEntry historyEntry = null;
			
			while (version > 0) {
				oid.setVersion(String.valueOf(version));
				meta = catalog.getObjectMetadata(oid);
				// A version with no metadata is skipped.
				if (meta == null) {
					version--;
					continue;
				}

				for (String tag : meta.getTags()) {
					if (tag.startsWith("VERSION:")) {
						int tagVersion = Integer.parseInt(tag.split("VERSION:")[1]);
						if (lastTagVersion == null || ! lastTagVersion.equals(tagVersion)) {
						    lastTagVersion = tagVersion;
						} else if(tagVersion == 1) {
						    break;
						} else {
						    log.warn("Something's wrong with object history, duplicate tag versions");
						    break;
						}
						
						historyEntry = new ObjectHistoryEntry(meta);
						history.addEntry(historyEntry);
					}
				}
				
				version--;
			}
			
			// if no versions were found or the earliest tagged version is above 1, add the first version
			if(history.getEntries().isEmpty() || (lastTagVersion != null && lastTagVersion > 1)) {
				oid.setVersion(String.valueOf(1));
                meta = catalog.getObjectMetadata(oid);
                if (meta != null) {
                    historyEntry = new ObjectHistoryEntry(meta);
                    historyEntry.setTagVersion("1");
                    history.addEntry(historyEntry);
                }
			}
			
			return history;
		
		} catch (CatalogException ex) {
			throw new RepositoryException(ex.toString());
		}
		
		
	}

	/**
	 * Lists every catalog version from the current one down to 1, newest first, whether tagged or
	 * not; an unknown id gives an empty history.
	 */
	@Override
	public ObjectHistory getObjectFullHistory(String id) throws RepositoryException {

		ObjectHistory history = new ObjectHistory(id);
	
		YaddaObjectID oid = new YaddaObjectID(id);
	
		try {
			CatalogObjectMeta meta = catalog.getObjectMetadata(oid);
			if (meta != null) {
				oid = meta.getId();
				int version = Integer.parseInt(oid.getVersion());
				while (version > 0) {
					oid.setVersion(String.valueOf(version));
					meta = catalog.getObjectMetadata(oid);
					if (meta != null) {
						history.addEntry(new ObjectHistoryEntry(meta));
					}
					version--;
				}
			}
			return history;
		} catch (CatalogException ex) {
			throw new RepositoryException(ex.toString());
		}		
		
	}

	/**
	 * Computes the number for the next VERSION: tag. Example: the current version has no tag
	 * because it was saved silently, and the next older version has VERSION:2, so the result is 3.
	 * A missing object gives 1.
	 */
	private String getNextEditedVersionNumber(String id) throws RepositoryException {
		YaddaObjectID oid = new YaddaObjectID(id);
		try {
			CatalogObjectMeta meta = catalog.getObjectMetadata(oid);
			if (meta == null) {
				return "1";
			} else {
				for(String tag: meta.getTags()) {
					// Only the first VERSION: tag of the current version is used, and its value is
					// trimmed before being parsed.
					if(tag.startsWith("VERSION:")) {
						String currentVersionStr = tag.split("VERSION:")[1];
						return String.valueOf(Integer.parseInt(currentVersionStr.trim()) + 1);
					}
				}

				oid = meta.getId();
				int version = Integer.parseInt(oid.getVersion());

				// Walks older catalog versions down to version 1 until one carries a VERSION: tag.
				while (version > 1) {
					version--;
					oid.setVersion(String.valueOf(version));
					// A failure reading one older version is ignored, and the walk moves on to the
					// next older one.
					try {
						meta = catalog.getObjectMetadata(oid);
						if (meta != null && meta.getTags() != null) {
							for(String tag: meta.getTags()) {
								if(tag.startsWith("VERSION:")) {
									String currentVersionStr = tag.split("VERSION:")[1];
									return String.valueOf(Integer.parseInt(currentVersionStr.trim()) + 1);
								}
							}
						}
					} catch (CatalogException ex) {
					}					
				}
                // The object exists but no version carries a tag, so the next edit is numbered 2;
                // this matches getObjectHistory, which labels catalog version 1 as tag version 1.
                return "2";
			}
		} catch (CatalogException e) {
			throw new RepositoryException(e.toString());
		}
	}

    @Override
    public void registerSerializer(String type, Serializer ser) {
        serializationEngine.registerSerializer(type, ser);
    }

    @Override
    public String getBwmetaPrimaryVersion() {
        // Either BWMETA1 or BWMETA2, depending on the preference; this name is also the part type
        // that saves and id iteration use.
        return preferencesManagerService.getPreferences().isBwmeta1Preferred() ? "BWMETA1" : "BWMETA2";
    }

    @Override
    public String getBwmetaSecondaryVersion() {
        // The other format when both are to be saved, otherwise null, which makes
        // buildSaveOperation skip the secondary part.
        if(preferencesManagerService.getPreferences().shouldSaveBothBwmetaVersions()) {
            return preferencesManagerService.getPreferences().isBwmeta1Preferred() ? "BWMETA2" : "BWMETA1";
        } else {
            return null;
        }
    }


    public GroupedCount getRecordStats(CatalogRecordStatisticsRequest catalogRecordStatisticsRequest) throws CatalogException {
        // Passed straight to the catalog facade; CatalogException is not wrapped here.
        return catalog.getRecordStats(catalogRecordStatisticsRequest);
    }

    @Override
    public Date getObjectCreationTimestamp(String objectExtid) throws CatalogException, ObjectNotFoundException {
        // Looks up the current metadata only; a missing object is reported as
        // ObjectNotFoundException.
        YaddaObjectID oid = new YaddaObjectID(objectExtid);
        CatalogObjectMeta meta = catalog.getObjectMetadata(oid);

        if(meta == null) {
            throw new ObjectNotFoundException(objectExtid);
        } else {
            return meta.getCreationTimestamp();
        }
    }

    @Override
	public void setPreferencesManagerService(PreferencesManagerService preferencesManagerService) {
	    this.preferencesManagerService = preferencesManagerService;
	    // Re-initializes the factory so data sources created afterwards see the configuration
	    // service; the earlier constructor initialization had none.
	    dataSourcesFactory.setConfigurationService(preferencesManagerService.getConfigurationService());
		dataSourcesFactory.init();
	}
}
