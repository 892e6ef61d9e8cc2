/*
 * Finds ancestry links between archive object versions and writes the history of every collected
 * object to a storage target. Metadata is cached in a map keyed by object id, filled by add and by
 * ancestor. The find method reads that cache first and then each source archive in turn. An
 * object's parents are its alternative id and its previous version number. The ancestor method
 * walks both objects' parent chains one level per round until one chain reaches the other object.
 * The flush method loads each cached object's tree from the main source or the other sources,
 * hands it to the target, and then starts a new empty cache.
 */
package pl.edu.sybeto.yadda.process.sync;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.ArchiveObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.IArchiveFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorageFacade;

/**
 * A simple archive history processor that uses its sources (e.g. an input and output archives)
 * to provide missing historical links for {@link ArchiveObjectMeta}s being synchronized.
 *
 */
class SimpleArchiveHistoryProcessor implements IHistory<ArchiveObjectMeta> {
    
    private static final Log log = LogFactory.getLog(SimpleArchiveHistoryProcessor.class);
    
    /**
     * Metadata collected since the last flush, keyed by object id. It is the first place find
     * looks, so registered metas are resolved without asking any archive.
     */
    private Map<YaddaObjectID, ArchiveObjectMeta> metas = new HashMap<YaddaObjectID, ArchiveObjectMeta>();
    private IStorageFacade target;
    private IArchiveFacade mainSource;
    /**
     * Starts as an empty array so find and flush can loop over it before any sources are injected.
     */
    private IArchiveFacade[] sources = new IArchiveFacade[0];
    
    public SimpleArchiveHistoryProcessor() {}
    
    public SimpleArchiveHistoryProcessor(IStorageFacade target, IArchiveFacade[] sources, IArchiveFacade mainSource) {
        this.target = target;
        this.mainSource = mainSource;
        this.sources = sources;
    }
    
    /**
     * A later meta with the same id replaces the earlier one in the cache.
     */
    @Override
    public void add(ArchiveObjectMeta meta) {
        metas.put(meta.getId(), meta);
    }

    /**
     * Breadth-first search over both parent graphs at once. Each round replaces each frontier with
     * the parents of its ids and then checks whether either frontier holds the other object's id.
     * For example, with meta1 at version 3 and meta2 at version 1 of the same id and branch, and
     * no alternative ids, round one gives {v2} and {v0}, and round two gives {v1}, which contains
     * meta2, so the result is SECOND.
     */
    @Override
    public Ancestor ancestor(ArchiveObjectMeta meta1, ArchiveObjectMeta meta2) {
        // make sure we have all the metas stored locally
        add(meta1);
        add(meta2);
        // return same
        if (meta1.getId().equals(meta2.getId())) {
            return Ancestor.SAME;
        }
        // go through the parents of each object until
        // one must contain the other
        Set<YaddaObjectID> parentIds1 = new HashSet<YaddaObjectID>(); parentIds1.add(meta1.getId());
        // Each frontier starts at the object itself, so the first expansion yields its direct
        // parents.
        Set<YaddaObjectID> parentIds2 = new HashSet<YaddaObjectID>(); parentIds2.add(meta2.getId());
        // loop
        while (true) {
            // terminate if there are no more parents to check
            if (parentIds1.isEmpty() && parentIds2.isEmpty()) {
                // Checked before expanding, so the search ends with NONE in the round after both
                // chains run out of resolvable parents.
                return Ancestor.NONE;
            }
            // expand by one level
            parentIds1 = parents(parentIds1);
            parentIds2 = parents(parentIds2);
            // check for containment
            if (parentIds1.contains(meta2.getId())) {
                // Only the current level is tested, because each round replaces the frontier
                // instead of adding to it. SECOND is tested first, so it wins when both sides
                // match in the same round.
                return Ancestor.SECOND;
            } else if (parentIds2.contains(meta1.getId())) {
                return Ancestor.FIRST;
            }
        }
    }

    /**
     * Takes the union of the direct parents of every id in the set. An empty set gives an empty
     * result.
     */
    protected Set<YaddaObjectID> parents(Set<YaddaObjectID> ids) {
        HashSet<YaddaObjectID> allParents = new HashSet<YaddaObjectID>();
        for (YaddaObjectID m : ids) {
            allParents.addAll(parents(m));
        }
        return allParents;
    }
    
    /**
     * Gives at most two parents: the object named by the alternative id and the previous version.
     * Each is added only if find can resolve it, and the id added is the one on the resolved meta.
     */
    protected Set<YaddaObjectID> parents(YaddaObjectID id) {
        Set<YaddaObjectID> parentIds = new HashSet<YaddaObjectID>();
        // first parent goes by the alternative link
        YaddaObjectMeta meta = find(id);
        // Uses the meta from find(id), so the id has to be resolvable from the cache or from a
        // source.
        if (meta.getAlternativeId() != null) {
            YaddaObjectMeta firstParent = find(meta.getAlternativeId());
            if (firstParent != null) {
                parentIds.add(firstParent.getId());
            }
        }
        // second parent is the previous ID version
        YaddaObjectID secondParentId = previousVersion(id);
        // The previous version is skipped when it equals the alternative id, which saves a second
        // lookup of the same object.
        if (secondParentId != null && !secondParentId.equals(meta.getAlternativeId())) {
            YaddaObjectMeta secondParent = find(secondParentId);
            if (secondParent != null) {
                parentIds.add(secondParent.getId());
            }
        }
        // diagnostics
        if (log.isDebugEnabled()) {
            StringBuilder ids = new StringBuilder();
            for (YaddaObjectID parent : parentIds) {
                ids.append(parent);
                ids.append(";");
            }
            log.debug("Parents of " + id + " are: " + ids.toString());
        }
        // finish
        return parentIds;
    }

    /**
     * Parses the version as a decimal integer and subtracts one: version "3" gives "2" on the same
     * id and branch, and version "0" gives -1, so the result is null. A non-numeric version throws
     * NumberFormatException.
     */
    protected YaddaObjectID previousVersion(YaddaObjectID id) {
        int version = Integer.parseInt(id.getVersion()) - 1;
        if (version < 0) {
            return null;
        }
        return new YaddaObjectID(id.getId(), String.valueOf(version), id.getBranch());
    }

    /**
     * Sources are tried in array order. A source that returns null or throws ServiceException,
     * which is logged, is passed over. The result is null only when no source has the object.
     */
    private YaddaObjectMeta find(YaddaObjectID oid) {
        if (metas.containsKey(oid)) {
            return metas.get(oid);
        }
        for (IArchiveFacade source : sources) {
            try {
                ArchiveObject object = source.getObject(oid, true);
                if (object == null) {
                    object = source.getObject(oid);
                }
                if (object == null) {
                    continue;
                }
                return object;
            } catch (ServiceException e) {
                log.warn("Storage access failed when searching for historical metadata", e);
            }
        }
        return null;
    }

    /**
     * For each cached meta, the full object tree is looked up first in the main source with true,
     * then in each source with true, then in each source with false. The first hit is stored as
     * history in the target. If every lookup misses, or any call fails, a warning is logged and
     * that object is skipped.
     */
    @Override
    public void flush() {
        // for each new metadata object
        for (ArchiveObjectMeta meta : metas.values()) {
            try {
                // find an object
                ArchiveObject<ArchiveContentDTO> sourceObject = mainSource.getObjectTree(meta.getId(), true);
                if (sourceObject == null) {
                    for (IArchiveFacade source : sources) {
                        sourceObject = source.getObjectTree(meta.getId(), true);
                        if (sourceObject != null) {
                            break;
                        }
                    }
                }
                if (sourceObject == null) {
                    for (IArchiveFacade source : sources) {
                        sourceObject = source.getObjectTree(meta.getId(), false);
                        if (sourceObject != null) {
                            break;
                        }
                    }
                }
                if (sourceObject == null) {
                    throw new ServiceException("Cannot find history of the object " + meta.getId());
                }
                // store the historical metadata
                target.storeHistory(sourceObject);
            } catch (ServiceException e) {
                log.warn("Editor access failed when flushing historical metadata", e);
            }
            // A new map is assigned, so the next batch starts empty. The loop keeps iterating over
            // the values of the map it started with.
            metas = new HashMap<YaddaObjectID, ArchiveObjectMeta>();
        }
    }

    @Required
    public void setSources(IArchiveFacade[] sources) {
        this.sources = sources;
    }

    @Required
    public void setMainSource(IArchiveFacade mainSource) {
        this.mainSource = mainSource;
    }

    @Required
    public void setTarget(IStorageFacade target) {
        this.target = target;
    }

}
