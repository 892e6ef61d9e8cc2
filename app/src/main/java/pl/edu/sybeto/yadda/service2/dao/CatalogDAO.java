/*
 * Declares a store for objects keyed by an external id, where each object carries string tags and
 * typed parts held as XML text. Callers save or update a part, read parts back as objects, list
 * tags and types, and delete. The interface extends CatalogParamConstants, so implementers see
 * those constants without qualifying them.
 */
package pl.edu.sybeto.yadda.service2.dao;

import java.util.Date;
import java.util.Map;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

public interface CatalogDAO extends CatalogParamConstants{


    /**
     * These are keys that CatalogDAOImpl adds to the parts map on read, not part types it stores:
     * TYPE_COLLECTION holds the related collection's metadata and TYPE_LICENSES holds a set of
     * license ids.
     */
    public final static String TYPE_COLLECTION = "TYPE_COLLECTION";
    public final static String TYPE_LICENSES = "TYPE_LICENSES";


    /**
     * Converts and XML string into object.
     *
     * @param xml
     * @param extId
     * @param type
     * @return
     */
    Object deserialize(String xml, String extId, String type) throws YaddaException;

    void delete(String extId) throws YaddaException;

    void addNew(String extId, String type, String[] tags, Object obj) throws YaddaException;

    boolean save(String extId, String type, String[] tags, Object obj) throws YaddaException;

    boolean update(String extId, String type, Object obj) throws YaddaException;

    void updateAll(Map<String, ?> obj, String type) throws YaddaException;

    String[] getTags(String extId) throws YaddaException;

    Map<String,Object> getObjects(String extId, String[] types) throws YaddaException;

    Map<String,Object> getObjects(String extId, String[] types, boolean readRelated) throws YaddaException;

    ObjectData getObjects2(String extId, String[] types, boolean readRelated) throws YaddaException;

    String[] getAvailableTypes() throws YaddaException;

    /**
     * Holds the result of a read. When deleted is true, CatalogDAOImpl leaves tags and parts null,
     * so check isDeleted before reading them. The fields are public, and the constructor stores
     * the array and map as given.
     */
    public class ObjectData {

        public YaddaObjectID id;
        public String [] tags;
        public Map<String,Object> parts;
        public boolean deleted;
        public Date timestamp;

        public ObjectData(YaddaObjectID id, String [] tags, Map<String,Object> parts, Date timestamp, boolean deleted) {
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
    };


}
