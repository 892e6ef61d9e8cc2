/*
 * Declares how catalog objects are read: by identifier, as deserialized parts keyed by type,
 * either as a bare map or wrapped with identifier, tags, timestamp and a deleted flag.
 * TYPE_COLLECTION and TYPE_LICENSES are extra map keys that carry related data next to the
 * requested part types.
 */
package pl.edu.sybeto.yadda.ui.dao.catalog;

import java.util.Date;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;

public interface CatalogDAO {

	public static final String TYPE_COLLECTION = "TYPE_COLLECTION";
	public static final String TYPE_LICENSES = "TYPE_LICENSES";
	
	/**
	 * Get object deserialized from the catalog.
	 * 
	 * @param id object identifier
	 * @param types types (parts) of data to fetch
	 */
	public Map<String, Object> getObjects(String id, String[] types);
	
	public Map<String, Object> getObjects(String id, String[] types, boolean readRelated);
	
	/**
	 * Unlike the map variants, this can still describe a deleted object; CatalogDAOImpl then
	 * leaves tags and parts null.
	 */
	public ObjectData getObjects2(String id, String[] types, boolean readRelated);

	public class ObjectData {
		
		public YaddaObjectID id;
		public String[] tags;
		public Map<String, Object> parts;
		public boolean deleted;
		public Date timestamp;
		
		public ObjectData(YaddaObjectID id, String[] tags,	Map<String, Object> parts, Date timestamp, boolean deleted) {
			this.id = id;
			this.tags = tags;
			this.parts = parts;
			this.deleted = deleted;
			this.timestamp = timestamp;
		}

		public String[] getTags() {
			return tags;
		}

		public Map<String, Object> getParts() {
			return parts;
		}

		public boolean isDeleted() {
			return deleted;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public YaddaObjectID getId() {
			return id;
		}
				
	}
}
