/*
 * Applies writes to the in-memory collections while holding this object's monitor. Keyword changes
 * also take a dictionary write lock. After changing data, each write gives new versions, records
 * changelog entries and persists the changed collection last. Versions come from one counter
 * shared by every collection and dictionary. With the changelog cache, they let getChangelog
 * answer a client with only the changes since the version it holds, or with a whole dictionary
 * once the cache no longer covers that gap. Every public method catches any exception and returns
 * it as an error response instead of throwing.
 */
package pl.edu.sybeto.yadda.service2.keyword.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.yadda.service2.GenericMessage;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.keyword.AddKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogResponse;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordServiceServer;
import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordException;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.KeywordServiceCloneHelper;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.RemoveKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.SynchronizedKeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.TypedKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.VersionHelper;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry.OperationType;
import pl.edu.sybeto.yadda.service2.keyword.changelog.HierarchicalChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.cache.IKeywordChangelogCache;
import pl.edu.sybeto.yadda.service2.keyword.changelog.cache.KeywordChangelogCache;
import pl.edu.sybeto.yadda.service2.keyword.lock.ILockManager;
import pl.edu.sybeto.yadda.service2.keyword.matcher.IKeywordMatcher;
import pl.edu.sybeto.yadda.service2.keyword.persister.IVersionedDataPersister;
import pl.edu.sybeto.yadda.service2.keyword.persister.VersionedInputStreamHolder;
import pl.edu.sybeto.yadda.service2.keyword.serializer.IKeywordSerializer;
import pl.edu.sybeto.yadda.service2.keyword.serializer.plain.SerializableObjectSerializer;

/**
 * The keyword server that {@link KeywordServiceClient}s mirror: holds the collections, gives
 * every changed dictionary a new version, records the changes in the changelog cache and, with a
 * persister, stores each changed collection (an empty object marks a removed one) and loads them
 * back at start. Writes are serialized on this object.
 */
public class KeywordServiceServer extends MemoryBasedKeywordService implements IKeywordServiceServer {

    /**
     * Restarted for a dictionary with an empty entry at its version whenever the dictionary is
     * loaded, created or replaced, so the cache only reaches back to that version.
     */
    protected IKeywordChangelogCache changelogCache = new KeywordChangelogCache();
    /**
     * When null, init loads nothing and persist stores nothing, so state lives only in memory.
     */
    protected IVersionedDataPersister persister;
    protected IKeywordSerializer serializer = new SerializableObjectSerializer();
    /**
     * Seeded from the clock and pre-incremented for each new version. For example, seeded at 1000,
     * the next three versions are "1001", "1002" and "1003". Because one counter serves all
     * objects, newly issued versions never repeat within one server instance.
     */
    private long lastVersion = System.currentTimeMillis();

    /** Loads the most recent stored version of every collection. */
    public void init() throws Exception {
        if (persister == null) {
            return;
        }
        // Called here with null; persist names a single collection instead.
        for (VersionedInputStreamHolder holder : persister.listMostRecentObjects(null)) {
            load(holder);
        }
        log.info(data.size() + " keyword collections loaded");
    }

    /** Takes a stored collection (none when it is empty) in, its dictionaries' changelogs starting at their versions. */
    private void load(VersionedInputStreamHolder holder) throws Exception {
        // The whole stream is read first so that an empty stored object, which marks a removed
        // collection, can be recognized and skipped.
        byte[] bytes = IOUtils.toByteArray(holder.getInputStream());
        holder.getInputStream().close();
        if (bytes.length == 0) {
            return;
        }
        SynchronizedKeywordCollection coll = new SynchronizedKeywordCollection(
                (KeywordCollection) serializer.deserialize(new ByteArrayInputStream(bytes), KeywordObjectType.COLLECTION));
        // The backward-relation map is rebuilt from each keyword's own relations, with no old
        // relations to drop.
        for (IKeywordDictionaryMeta dict : coll.getDictionaryMap().values()) {
            for (Map.Entry<String, List<KeywordRelation>> entry : ((KeywordDictionary) dict).getKeywords().entrySet()) {
                coll.setBackwardRelations(IdHelper.buildId(dict.getId(), entry.getKey()), getRelatedKeywordsIds(entry.getValue()), null);
            }
            // The dictionary's changelog restarts at its stored version. A client holding an older
            // version therefore gets the whole dictionary with the size-limit flag from
            // dictChangelog.
            changelogCache.purgeCache(dict.getId());
            changelogCache.createChangelogEntryForAddedKeywords(dict.getId(), dict.getVersion(), new String[0]);
        }
        // Replaces any collection already held under the same id.
        data.put(coll.getId(), coll);
    }

    /** Stores the collection; when that fails, its last stored state is taken back in, so no unsaved change stays. */
    private void persist(String collId) throws Exception {
        if (persister == null) {
            return;
        }
        try {
            SynchronizedKeywordCollection coll = data.get(collId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A collection missing from data, for example one just removed, leaves the buffer
            // empty, so an empty object is stored and later skipped by load.
            if (coll != null) {
                // A clone is serialized, not the live collection.
                serializer.serialize(KeywordServiceCloneHelper.clone(coll, null, true), out);
            }
            persister.store(new ByteArrayInputStream(out.toByteArray()), collId, KeywordObjectType.COLLECTION);
        } catch (Exception e) {
            // Drops the in-memory state and reloads the last stored version, which also restarts
            // its dictionaries' changelogs. If nothing was ever stored, the collection stays gone.
            // Rethrowing makes the calling write return an error response.
            data.remove(collId);
            for (VersionedInputStreamHolder holder : persister.listMostRecentObjects(collId)) {
                load(holder);
            }
            throw e;
        }
    }

    /** Gives the dictionary a new version, answered in the response with the sync flag when the client held another one. */
    private String newVersion(IKeywordDictionaryMeta dict, GenericMessage request, GenericMessage response) {
        String held = VersionHelper.getVersion(request);
        // A client that sent a version other than the current one has missed changes, so the
        // response asks it to synchronize. For example, if the client holds "1003" while the
        // dictionary is at "1005", the flag is set, and with lastVersion 1010 the new version is
        // "1011". A request with no version never sets the flag.
        if (held != null && !held.equals(dict.getVersion())) {
            VersionHelper.storeSyncReq(response);
        }
        dict.setVersion(String.valueOf(++lastVersion));
        VersionHelper.storeVersion(dict.getVersion(), response);
        return dict.getVersion();
    }

    /**
     * A KeywordException keeps its own code, and any other exception gets the code "error".
     */
    private static YaddaError error(Exception e) {
        return new YaddaError(e instanceof KeywordException ? ((KeywordException) e).getCode() : "error", e.getMessage(), e);
    }

    private KeywordDictionary existingDictionary(String dictId) throws KeywordException {
        KeywordDictionary dict = getDictionary(dictId);
        if (dict == null) {
            throw new KeywordException("no_such_elem", "no dictionary found for id: " + dictId);
        }
        return dict;
    }

    /**
     * Write lock or unlock on the dictionary; every caller unlocks in a finally block.
     */
    private void lock(KeywordDictionary dict, boolean lock) throws Exception {
        if (lock) {
            lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
        } else {
            lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
        }
    }

    public synchronized GenericResponse addKeywords(AddKeywordsRequest request) {
        try {
            KeywordDictionary dict = existingDictionary(request.getDictId());
            SynchronizedKeywordCollection coll = data.get(dict.getCollectionId());
            List<String> added = new ArrayList<String>();
            lock(dict, true);
            try {
                for (String value : request.getKeywords()) {
                    // Empty values are skipped, and so are values already present when relations
                    // are preserved. Any other value is set, or reset, with no relations.
                    if (isKeywordValueEmpty(value) || request.isPreserveExistingRelations() && dict.getKeywords().containsKey(value)) {
                        continue;
                    }
                    // put returns the previous relations, whose backward links are then dropped;
                    // the new relations are null.
                    List<KeywordRelation> old = dict.getKeywords().put(value, null);
                    coll.setBackwardRelations(IdHelper.buildId(dict.getId(), value), null, getRelatedKeywordsIds(old));
                    added.add(value);
                }
            } finally {
                lock(dict, false);
            }
            GenericResponse response = new GenericResponse();
            // The version is bumped and an entry recorded even when nothing was added. Only added
            // values are listed, and without preservation a value given twice is listed twice.
            changelogCache.createChangelogEntryForAddedKeywords(dict.getId(), newVersion(dict, request, response), added.toArray(new String[added.size()]));
            // Persisting comes last, so a failure there puts the collection back to its stored
            // state.
            persist(coll.getId());
            return response;
        } catch (Exception e) {
            return new GenericResponse(error(e));
        }
    }

    public synchronized RemoveKeywordsResponse removeKeywords(ListKeywordsRequest request) {
        try {
            KeywordDictionary dict = existingDictionary(request.getDictId());
            List<String> removedIds = new ArrayList<String>();
            List<String> removed = new ArrayList<String>();
            lock(dict, true);
            try {
                // No filter matches every keyword. A filter becomes a matcher through the builder
                // registered for its class.
                IKeywordMatcher<String> matcher = request.getFilter() == null ? null : matchersMap.get(request.getFilter().getClass()).build(request.getFilter());
                // The iterator's remove deletes from the live map while it is being walked.
                Iterator<String> it = dict.getKeywords().keySet().iterator();
                while (it.hasNext()) {
                    String value = it.next();
                    if (matcher == null || matcher.match(value)) {
                        it.remove();
                        removed.add(value);
                        removedIds.add(IdHelper.buildId(dict.getId(), value));
                    }
                }
                // Backward relations pointing at any removed id are cascaded in one call after all
                // removals.
                cascadeRelationRemovalForKeywords(removedIds, dict.getId(), false, data.get(dict.getCollectionId()).getBackwardRelMap());
            } finally {
                lock(dict, false);
            }
            RemoveKeywordsResponse response = new RemoveKeywordsResponse(removed.size());
            // The version is bumped and an entry recorded even when no keyword matched.
            changelogCache.createChangelogEntryForRemovedKeywords(dict.getId(), newVersion(dict, request, response), removed.toArray(new String[removed.size()]));
            persist(dict.getCollectionId());
            return response;
        } catch (Exception e) {
            return new RemoveKeywordsResponse(error(e));
        }
    }

    public synchronized StoreKeywordObjectResponse storeObject(StoreKeywordObjectRequest request) {
        try {
            StoreKeywordObjectResponse response;
            String collId;
            // Chooses by object type: a collection, a dictionary, or anything else cast to
            // Keyword. Each branch sets collId for the persist at the end.
            if (request.getObject() instanceof KeywordCollection) {
                KeywordCollection newColl = (KeywordCollection) request.getObject();
                // A collection without an id gets a random UUID.
                collId = newColl.getId() != null ? newColl.getId() : UUID.randomUUID().toString();
                SynchronizedKeywordCollection existing = data.get(collId);
                if (existing != null && !request.isAllowOverwritting()) {
                    throw new KeywordException("collection: " + collId + " already exists");
                }
                SynchronizedKeywordCollection stored = new SynchronizedKeywordCollection(KeywordServiceCloneHelper.clone(newColl, collId, false));
                response = new StoreKeywordObjectResponse(collId);
                // Preserving copies the existing dictionaries and backward relations into the new
                // collection, replacing same-language ones from the request. Otherwise, the old
                // dictionaries' relations are cascaded away.
                if (existing != null && request.isPreserveExistingChildren()) {
                    stored.getDictionaryMap().putAll(existing.getDictionaryMap());
                    stored.getBackwardRelMap().putAll(existing.getBackwardRelMap());
                } else if (existing != null) {
                    for (IKeywordDictionaryMeta dict : existing.getDictionaryMap().values()) {
                        cascadeRelationRemovalForDictionary((KeywordDictionary) dict, existing.getBackwardRelMap());
                    }
                }
                HashMap<String, String> versions = new HashMap<String, String>();
                for (IKeywordDictionaryMeta dict : stored.getDictionaryMap().values()) {
                    // Identity check: preserved dictionaries are the same instances as in the
                    // existing collection and keep their version and changelog. Any other
                    // dictionary is treated as new and gets a purged changelog, a new version and
                    // an empty entry. For example, preserving en and de while the request brings
                    // fr gives a new version only to fr.
                    if (existing == null || existing.getDictionaryMap().get(dict.getLang()) != dict) {
                        changelogCache.purgeCache(dict.getId());
                        dict.setVersion(String.valueOf(++lastVersion));
                        changelogCache.createChangelogEntryForAddedKeywords(dict.getId(), dict.getVersion(), new String[0]);
                    }
                    versions.put(dict.getLang(), dict.getVersion());
                }
                // The collection gets its version after its dictionaries, so its version is the
                // highest issued by this call.
                stored.setVersion(String.valueOf(++lastVersion));
                VersionHelper.storeVersion(stored.getVersion(), response);
                // The response carries the collection version and a language-to-version map of its
                // dictionaries.
                VersionHelper.storeChildrenVersions(versions, response);
                data.put(collId, stored);
            } else if (request.getObject() instanceof IKeywordDictionaryMeta) {
                IKeywordDictionaryMeta newDict = (IKeywordDictionaryMeta) request.getObject();
                collId = newDict.getCollectionId();
                SynchronizedKeywordCollection coll = data.get(collId);
                if (coll == null) {
                    throw new KeywordException("no_such_elem", "no collection found with id: " + collId);
                }
                // Dictionaries are keyed by language within their collection.
                KeywordDictionary existing = (KeywordDictionary) coll.getDictionaryMap().get(newDict.getLang());
                if (existing != null && !request.isAllowOverwritting()) {
                    throw new KeywordException("dict: " + newDict.getId() + " already exists");
                }
                KeywordDictionary stored = KeywordServiceCloneHelper.clone(newDict, false);
                // Preserving copies the existing keywords into the clone. Otherwise, the old
                // dictionary's relations are cascaded away.
                if (existing != null && request.isPreserveExistingChildren()) {
                    stored.storeKeywords(existing.getKeywords(), false);
                } else if (existing != null) {
                    cascadeRelationRemovalForDictionary(existing, coll.getBackwardRelMap());
                }
                response = new StoreKeywordObjectResponse(stored.getId());
                changelogCache.purgeCache(stored.getId());
                // Setting the old version, or null for a new dictionary, makes newVersion compare
                // the client's version against it. A client that sends any version for a new
                // dictionary therefore gets the sync flag.
                stored.setVersion(existing != null ? existing.getVersion() : null);
                changelogCache.createChangelogEntryForAddedKeywords(stored.getId(), newVersion(stored, request, response), new String[0]);
                coll.getDictionaryMap().put(stored.getLang(), stored);
            } else {
                Keyword keyword = (Keyword) request.getObject();
                if (isKeywordValueEmpty(keyword.getValue())) {
                    throw new KeywordException("unable to store empty keyword value!");
                }
                KeywordDictionary dict = existingDictionary(keyword.getDictId());
                collId = dict.getCollectionId();
                if (dict.getKeywords().containsKey(keyword.getValue()) && !request.isAllowOverwritting()) {
                    throw new KeywordException("keyword: " + keyword.getValue() + " already exists");
                }
                List<KeywordRelation> relations = null;
                // Each relation is validated and prepared before the lock is taken, so an invalid
                // relation fails the request with nothing changed.
                if (keyword.containsRelations()) {
                    relations = new ArrayList<KeywordRelation>();
                    for (KeywordRelation relation : keyword.getRelations()) {
                        relations.add(validateAndPrepareRelationToBeStored(relation));
                    }
                }
                lock(dict, true);
                try {
                    List<KeywordRelation> old = dict.getKeywords().put(keyword.getValue(), relations);
                    // Keyed by keyword id, backward links are added for the new relations' targets
                    // and removed for the old ones.
                    data.get(collId).setBackwardRelations(keyword.getId(), getRelatedKeywordsIds(relations), getRelatedKeywordsIds(old));
                } finally {
                    lock(dict, false);
                }
                response = new StoreKeywordObjectResponse(keyword.getId());
                // The entry carries the prepared relations rather than the ones sent in the
                // request.
                changelogCache.createChangelogEntryForAddedKeyword(dict.getId(), newVersion(dict, request, response),
                        new Keyword(keyword.getValue(), dict.getId(), relations));
            }
            // Reached by all three branches only after the data has changed.
            persist(collId);
            return response;
        } catch (Exception e) {
            return new StoreKeywordObjectResponse(error(e));
        }
    }

    public synchronized GenericResponse removeObject(TypedKeywordObjectRequest request) {
        try {
            // The first token is the collection id for every type. For a keyword, the next two are
            // the language and the value.
            String[] ids = IdHelper.tokenizeIdentifier(request.getId());
            SynchronizedKeywordCollection coll = data.get(ids[0]);
            if (coll == null) {
                throw new KeywordException("no_such_elem", "no collection found with id: " + ids[0]);
            }
            GenericResponse response = new GenericResponse();
            if (request.getType() == KeywordObjectType.COLLECTION) {
                // The dictionaries' changelogs are purged, and persist then stores an empty object
                // because data no longer holds the collection.
                data.remove(coll.getId());
                for (IKeywordDictionaryMeta dict : coll.getDictionaryMap().values()) {
                    changelogCache.purgeCache(dict.getId());
                }
            } else if (request.getType() == KeywordObjectType.DICTIONARY) {
                // No version is bumped here, and changelog callers learn of the removal as
                // DELETED.
                KeywordDictionary dict = existingDictionary(request.getId());
                coll.getDictionaryMap().remove(dict.getLang());
                cascadeRelationRemovalForDictionary(dict, coll.getBackwardRelMap());
                changelogCache.purgeCache(dict.getId());
            } else {
                KeywordDictionary dict = existingDictionary(IdHelper.buildId(ids[0], ids[1]));
                if (!dict.getKeywords().containsKey(ids[2])) {
                    throw new KeywordException("no_such_elem", "no keyword found with id: " + request.getId());
                }
                lock(dict, true);
                try {
                    dict.getKeywords().remove(ids[2]);
                    cascadeRelationRemovalForKeywords(Collections.singleton(request.getId()), dict.getId(), false, coll.getBackwardRelMap());
                } finally {
                    lock(dict, false);
                }
                // A keyword removal gets a new version and a removal entry.
                changelogCache.createChangelogEntryForRemovedKeyword(dict.getId(), newVersion(dict, request, response), ids[2]);
            }
            persist(coll.getId());
            return response;
        } catch (Exception e) {
            return new GenericResponse(error(e));
        }
    }

    /**
     * The changes of a dictionary (or of a collection and its dictionaries, against the versions
     * the asker holds) since the given version; none when it is current. When the changelog
     * cache no longer reaches back to that version the answer says to reload the keywords.
     */
    public synchronized GetChangelogResponse getChangelog(GetChangelogRequest request) {
        try {
            if (request.getType() == KeywordObjectType.DICTIONARY) {
                // For a dictionary request, the id splits into collection id and language.
                String[] ids = IdHelper.tokenizeIdentifier(request.getId());
                return new GetChangelogResponse(dictChangelog(ids[0], ids[1], request.getSinceVersion()));
            }
            SynchronizedKeywordCollection coll = data.get(request.getId());
            if (coll == null) {
                // A missing collection is answered as DELETED, with a collection carrying only the
                // id.
                return new GetChangelogResponse(new ChangeLogEntry(new KeywordCollection(request.getId(), null), OperationType.DELETED, null));
            }
            boolean modified = !coll.getVersion().equals(request.getSinceVersion());
            HierarchicalChangeLogEntry entry = new HierarchicalChangeLogEntry(KeywordServiceCloneHelper.clone(coll, null, false),
                    modified ? OperationType.MODIFIED : null, coll.getVersion());
            // When no child versions are sent, every current dictionary comes back as CREATED.
            Map<String, String> held = request.getChildrenVersions() != null ? request.getChildrenVersions() : new HashMap<String, String>();
            for (String lang : new ArrayList<String>(coll.getDictionaryMap().keySet())) {
                ChangeLogEntry child = dictChangelog(coll.getId(), lang, held.get(lang));
                if (child != null) {
                    entry.getChildren().add(child);
                }
            }
            // Languages the asker holds that the collection no longer has come back as DELETED.
            for (String lang : held.keySet()) {
                if (!coll.getDictionaryMap().containsKey(lang)) {
                    entry.getChildren().add(dictChangelog(coll.getId(), lang, held.get(lang)));
                }
            }
            // Null when nothing changed. For example, if the asker holds en "1004" and fr "1002"
            // while the server has en at "1004" and a new de, the answer has children for de
            // CREATED and fr DELETED.
            return new GetChangelogResponse(modified || !entry.getChildren().isEmpty() ? entry : null);
        } catch (Exception e) {
            return new GetChangelogResponse(error(e));
        }
    }

    private ChangeLogEntry dictChangelog(String collId, String lang, String sinceVersion) throws KeywordException {
        KeywordDictionary dict = getDictionary(IdHelper.buildId(collId, lang));
        if (dict == null) {
            // A missing dictionary is answered as DELETED, with a bare meta object.
            return new ChangeLogEntry(new KeywordDictionaryMeta(lang, collId), OperationType.DELETED, null);
        }
        if (sinceVersion == null) {
            // An asker holding no version gets the whole dictionary as CREATED.
            return new ChangeLogEntry(KeywordServiceCloneHelper.clone(dict, false), OperationType.CREATED, dict.getVersion());
        }
        if (sinceVersion.equals(dict.getVersion())) {
            return null;
        }
        ChangeLogEntry entry = changelogCache.getChangelog(dict.getId(), sinceVersion, dict.getVersion());
        // A null from the cache means it cannot reach back to that version, for example after a
        // restart or replacement purged it. The whole dictionary is then sent with the size-limit
        // flag. Otherwise, the children list is made non-null for callers.
        if (entry == null) {
            entry = new HierarchicalChangeLogEntry(KeywordServiceCloneHelper.clone(dict, false), null, dict.getVersion());
            ((HierarchicalChangeLogEntry) entry).setMaxChangelogSizeLimitExceeded(true);
        } else if (((HierarchicalChangeLogEntry) entry).getChildren() == null) {
            ((HierarchicalChangeLogEntry) entry).setChildren(new ArrayList<ChangeLogEntry>());
        }
        return entry;
    }

    public void setPersister(IVersionedDataPersister persister) {
        // Must be set before init, which loads nothing without a persister.
        this.persister = persister;
    }
}
