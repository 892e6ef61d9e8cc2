/*
 * Collects catalog metadata being synchronized, decides which of two metadata versions descends
 * from the other, and stores the collected metadata through an editor. The ancestors map holds,
 * for each known id, a set of ids known to be its ancestors, seeded with the id itself and its
 * alternative id. The ancestor method grows the two sets in place with extend, using cached sets
 * and the catalog sources, until one set contains the other id or neither set grows. The flush
 * method writes every collected meta to the target editor, but the ancestors map persists across
 * flushes.
 */
package pl.edu.sybeto.yadda.process.sync;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

/**
 * A simple history processor that uses its sources to provide missing historical links
 * for {@link CatalogObjectMeta}s being synchronized.
 * 
 *
 */
class SimpleHistoryProcessor implements IHistory<CatalogObjectMeta> {
    
    private static final Log log = LogFactory.getLog(SimpleHistoryProcessor.class);
    
    /**
     * Metadata waiting for the next flush.
     */
    private Collection<CatalogObjectMeta> metas = new HashSet<CatalogObjectMeta>();
    /**
     * Id to known ancestor ids, including the id itself. extend grows these sets in place, so
     * later queries reuse what earlier walks found.
     */
    private Map<YaddaObjectID, Set<YaddaObjectID>> ancestors = new HashMap<YaddaObjectID, Set<YaddaObjectID>>();
    private Collection<ICatalogFacade<?>> sources = Collections.emptyList();
    private IEditorFacade<?> target;
    
    public SimpleHistoryProcessor(IEditorFacade<?> targetFacade) {
        this.target = targetFacade;
    }

    public void setSources(Collection<ICatalogFacade<?>> sources) {
        this.sources = sources;
    }

    @Override
    public void add(CatalogObjectMeta meta) {
        // store the relationships in the new metadata
        ensureAncestors(meta);
        // add the ID to local metadata list
        metas.add(meta);
    }

    /**
     * Idempotent: an existing set is kept and only the id and its alternative id are added again.
     * Because the sets grow, the alternative ids of repeated adds accumulate.
     */
    private void ensureAncestors(CatalogObjectMeta meta) {
        YaddaObjectID id = meta.getId(); 
        if (!ancestors.containsKey(id)) {
            ancestors.put(id, new HashSet<YaddaObjectID>());
        }
        // The id counts as its own ancestor, so an id that appears in another set carries that
        // set's cached ancestors into the walk.
        updateAncestors(id, id);
        YaddaObjectID aid = meta.getAlternativeId();
        if (aid != null) {
            updateAncestors(id, aid);
        }
    }

    private void updateAncestors(YaddaObjectID id, YaddaObjectID aid) {
        ancestors.get(id).add(aid);
    }

    /**
     * Same id returns SAME before anything is stored. For example, with meta1 at version 3 and
     * meta2 at version 2 of the same id and no alternatives, ensureAncestors caches {X2} for
     * meta2. extend on {X3} finds X2 in the map and adds its set, so as1 contains X2 and the
     * result is SECOND.
     */
    @Override
    public Ancestor ancestor(CatalogObjectMeta meta1, CatalogObjectMeta meta2) {
        // embed into the ancestors store
        YaddaObjectID id1 = meta1.getId();
        YaddaObjectID id2 = meta2.getId();
        if (id1.equals(id2)) {
            return IHistory.Ancestor.SAME;
        }
        ensureAncestors(meta1);
        ensureAncestors(meta2);
        // lookup ancestors info
        Set<YaddaObjectID> as1 = ancestors.get(id1);
        // The old sizes start at -1 so the loop condition holds on the first pass. The loop stops
        // once a round adds nothing to either set.
        int os1 = -1;
        int s1 = as1.size();
        Set<YaddaObjectID> as2 = ancestors.get(id2);
        int os2 = -1;
        int s2 = as2.size();
        while(!as1.contains(id2) && !as2.contains(id1) && (os1 != s1 || os2 != s2)) {
            extend(as1); extend(as2);
            os1 = s1; s1 = as1.size();
            os2 = s2; s2 = as2.size();
        }
        if (as1.contains(id2)) {
            return IHistory.Ancestor.SECOND;
        } else if (as2.contains(id1)) {
            return IHistory.Ancestor.FIRST;
        }
        return IHistory.Ancestor.NONE;
    }

    /**
     * Collects new ids in a separate set and adds them after the loop, because changing the set
     * while iterating over it would throw ConcurrentModificationException. Each id brings its
     * cached ancestors and its previous version. That version comes from the cache if known, or
     * else from a source, together with that meta's alternative id.
     */
    private void extend(Set<YaddaObjectID> as) {
        Set<YaddaObjectID> newas = new HashSet<YaddaObjectID>();
        for(YaddaObjectID id : as) {
            if (ancestors.containsKey(id)) {
                newas.addAll(ancestors.get(id));
            }
            int parent = Integer.parseInt(id.getVersion()) - 1;
            YaddaObjectID oid = new YaddaObjectID(id.getId(), "" + parent, id.getBranch());
            // A computed parent version of 0 or less is never followed, so the walk from version 1
            // stops there. A previous version already in the set is skipped.
            if (parent > 0 && !as.contains(oid)) {
                if (ancestors.containsKey(oid)) {
                    newas.addAll(ancestors.get(oid));
                } else {
                    CatalogObjectMeta meta = find(oid);
                    if (meta != null) {
                        newas.add(meta.getId());
                        YaddaObjectID aid = meta.getAlternativeId();
                        if (aid != null) {
                            newas.add(aid);
                        }
                    }
                }
            }
        }
        as.addAll(newas);
    }

    /**
     * Catalogs are tried in the order of the collection. A null result, or a CatalogException that
     * is logged as a warning, moves on to the next catalog. Null means no catalog has the id.
     */
    private CatalogObjectMeta find(YaddaObjectID oid) {
        for(ICatalogFacade<?> cat : sources) {
            try {
                CatalogObjectMeta meta = cat.getObjectMetadata(oid);
                if (meta == null) {
                    continue;
                } else {
                    return meta;
                }
            } catch (CatalogException e) {
                log.warn("Catalog access failed when searching for historical metadata", e);
            }
        }
        return null;
    }

    /**
     * Stores each collected meta through the target editor. A failure is logged and the remaining
     * metas are still stored.
     */
    @Override
    public void flush() {
        // for each new metadata object
        for (CatalogObjectMeta meta : metas) {
            try {
                // store the metadata
                target.store(meta);
            } catch (EditorException e) {
                log.warn("Editor access failed when flushing historical metadata", e);
            }
            // Assigns a fresh set, so the next batch starts empty while the loop finishes over the
            // set it started with.
            metas = new HashSet<CatalogObjectMeta>();
        }

    }

}
