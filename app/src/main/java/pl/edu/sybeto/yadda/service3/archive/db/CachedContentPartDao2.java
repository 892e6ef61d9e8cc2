/*
 * Puts an OSCache cache in front of the database part lookups by part id and by owner plus type.
 * Each entry is tagged with the group "ContentPartGroup:" followed by the part's id, so remove can
 * flush every cached lookup of that part at once. After a miss (NeedsRefreshException), the same
 * key must get either putInCache or cancelUpdate. Otherwise the update lock OSCache holds for that
 * key is never released. setCache must be called before any lookup.
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class CachedContentPartDao2 extends ContentPartDao2 {

    protected Cache cache;

    protected final String CACHE_CONTENT_PART_META = "ContentPartMeta:";
    
    protected final String CACHE_CONTENT_PART_META_CHILD = "ContentPartMeta:child:";
    
    protected final String CACHE_GROUP_CONTENT_PART_META = "ContentPartGroup:";

    public ArchiveContentPartMeta getPartOfObject(long id, String type) {
    	try {
			// Key example: owner 42 and type "pdf" give "ContentPartMeta:child:42:pdf".
			return (ArchiveContentPartMeta) cache.getFromCache(CACHE_CONTENT_PART_META_CHILD+id+":"+type);
		} catch (NeedsRefreshException e) {
			ArchiveContentPartMeta part =  super.getPartOfObject(id,type);
			if (part != null) {
				// The group uses the found part's own id, not the owner id, so remove(partId) also
				// drops this owner/type entry.
				cache.putInCache(CACHE_CONTENT_PART_META_CHILD+id+":"+type, part, new String[]{CACHE_GROUP_CONTENT_PART_META+part.getId()});
			} else {
				// A missing part is not cached. Cancelling releases the key's lock, and the next
				// lookup queries the database again.
				cache.cancelUpdate(CACHE_CONTENT_PART_META_CHILD+id+":"+type);
			}
			return part;
		}
    }

	public ArchiveContentPart getPart(String id) throws ServiceException {
		try {
			Object content = (ArchiveContentPartMeta)cache.getFromCache(CACHE_CONTENT_PART_META+id);
			// An entry can hold metadata without data, which is replaced by the full part, or null
			// after remove, which is returned as is without a database query.
			if (content != null && !(content instanceof ArchiveContentPart)) {
				content = super.getPart(id);
				cache.putInCache(CACHE_CONTENT_PART_META+id, content, new String[]{CACHE_GROUP_CONTENT_PART_META+id});
			}
			return (ArchiveContentPart) content;
		} catch (NeedsRefreshException e) {
			// The flag lets finally cancel the update both when the part is missing and when
			// super.getPart throws.
			boolean updated = false;
			try {
				ArchiveContentPart meta =  super.getPart(id);
				if (meta != null) {
					cache.putInCache(CACHE_CONTENT_PART_META+id, meta, new String[]{CACHE_GROUP_CONTENT_PART_META+id});
					updated = true;
				}
				return meta;
			} finally {
				if (!updated) {
					cache.cancelUpdate(CACHE_CONTENT_PART_META+id);
				}
			}
		}
	}

    @Override
	public void remove(String id) throws ServiceException {
		// The row is deleted first, so a failing delete leaves the cache untouched.
		super.remove(id);
		cache.flushGroup(CACHE_GROUP_CONTENT_PART_META+id);
		// After the flush, storing null makes the next getPart return null straight from the
		// cache.
		cache.putInCache(CACHE_CONTENT_PART_META+id, null, new String[]{CACHE_GROUP_CONTENT_PART_META+id});
		
	}

	public void setCache(Cache cache) {
        this.cache = cache;

    }

	
}
