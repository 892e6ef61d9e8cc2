/*
 * Implements CatalogDAO over a catalog facade for reads and an editor facade for writes,
 * converting between domain objects and the XML text stored in each typed part. serialize and
 * deserialize choose a format by part type: BWMETA1 goes through the bwmeta writer and reader
 * factories, other types registered in customSerializers go through their Serializer, REFMETA on
 * read goes through MetadataSerialization, and the rest go through a shared XStream. Writes build
 * a CatalogObject with one part and hand it to the editor. Reads fetch the whole object,
 * deserialize the requested parts and, when readRelated is set, add the collection metadata and
 * licenses named by its tags. The facades and factories stay null until the setters fill them.
 */
package pl.edu.sybeto.yadda.service2.dao;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.JDOMException;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.repo.io.BwmetaReaderFactory;
import pl.edu.sybeto.yadda.repo.io.BwmetaWriterFactory;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.tools.metadata.IMetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.MetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class CatalogDAOImpl implements CatalogDAO {

    private final static Logger log = Logger.getLogger(CatalogDAOImpl.class);

    protected ICatalogFacade<String> catalogFacade;
    protected IEditorFacade<String> editorFacade;
    protected BwmetaReaderFactory bf;
    protected BwmetaWriterFactory bwf;

    /**
     * A single XStream instance with default settings serves every XStream-handled type in both
     * directions, and no setter replaces it.
     */
    protected XStream xStream = new XStream();

    /**
     * Maps a part type to its Serializer. It is consulted only after the fixed type names ahead of
     * it in serialize and deserialize, so an entry for REVIEWS would never be used. An entry for
     * PROCESSING_STATUS, or for REFMETA on read, would take over from the built-in handling.
     */
    protected Map<String, Serializer> customSerializers = new HashMap<String, Serializer>();


    @Override
    public void addNew(String extId, String type, String[] tags, Object obj) throws YaddaException {
        // Returns save's boolean unused, so a null editor result reaches the caller only as a log
        // line.
        save (extId, type, tags, obj);
    }

    @Override
    public void delete(String extId) throws YaddaException {
        try {
            // An EditorException is logged and rethrown as YaddaException with the cause attached.
            editorFacade.delete(new YaddaObjectID(extId));
        } catch (EditorException e) {
            log.error("Error deleteing an object: extId=" + extId );
            throw new YaddaException("Error deleteing an object: extId=" + extId, e);
        }
    }

    @Override
    public boolean update(String extId, String type, Object obj) throws YaddaException {
        try {
            YaddaObjectID id = new YaddaObjectID(extId);
            CatalogObject<String> co = new CatalogObject<String>(id);
            // Reuses the tags already stored for this id, so update replaces the part but keeps
            // the tags. An id with no metadata gets an empty tag array.
            co.setTags(getTags(extId));

            Set<CatalogObjectPart<String>> parts = new HashSet<CatalogObjectPart<String>>();
            // A null obj serializes to null, and that null goes into the part as its data.
            parts.add(new CatalogObjectPart<String>(type, serialize(obj, extId, type)));

            co.setParts(parts);

            // A non-null result from the editor counts as success; null is logged as fatal and
            // returned as false rather than thrown.
            if (editorFacade.save(co, new String[0]) != null) {
                return true;
            } else {
                log.fatal("Result of update is null!");
                return false;
            }
        } catch (EditorException e) {
            log.error("Error updating an object: extId=" + extId + ", type=" + type);
            throw new YaddaException("Error updating an object: extId=" + extId + ", type=" + type, e);
        }
    }

    @Override
    public boolean save(String extId, String type, String[] tags, Object obj) throws YaddaException {
        try {
            YaddaObjectID id = new YaddaObjectID(extId);
            CatalogObject<String> co = new CatalogObject<String>(id);

            // Unlike update, save replaces any stored tags with the caller's tags.
            co.setTags(tags);

            Set<CatalogObjectPart<String>> parts = new HashSet<CatalogObjectPart<String>>();
            parts.add(new CatalogObjectPart<String>(type, serialize(obj, extId, type)));

            co.setParts(parts);

            if (editorFacade.save(co, new String[0]) != null) {
                return true;
            } else {
                log.fatal("Result of saving is null!");
                return false;
            }
        } catch (EditorException e) {
            log.error("Error saving an object: extId=" + extId + ", type=" + type);
            throw new YaddaException("Error saving an object: extId=" + extId + ", type=" + type, e);
        }
    }

    @Override
    public void updateAll(Map<String, ?> objects, String type) throws YaddaException {
        try {
        	// Builds one SaveOperation per map entry and runs them all in one batch in
        	// TRANSACTIONAL mode. Each entry's stored tags are read first, as in update, so a
        	// getTags failure stops the method before anything is sent.
        	List<EditorOperation> eo = new LinkedList<EditorOperation>();
        	for(Map.Entry<String, ?> item:objects.entrySet()){
        		YaddaObjectID id = new YaddaObjectID(item.getKey());
	            CatalogObject<String> co = new CatalogObject<String>(id);
	            co.setTags(getTags(id.getId()));
	            Set<CatalogObjectPart<String>> parts = new HashSet<CatalogObjectPart<String>>();
	            parts.add(new CatalogObjectPart<String>(type, serialize(item.getValue(), id.getId(), type)));           
	            co.setParts(parts);
	            eo.add(new SaveOperation(co));
        	}
        	editorFacade.batch(eo, IEditor.EXECUTION_MODE.TRANSACTIONAL );
        } catch (EditorException e) {
        	log.error("Error saving of objects in batch");
            throw new YaddaException("Error saving an objects in batch");
        }
    }

    @Override
    public String[] getTags(String extId) throws YaddaException {
        try {
            YaddaObjectID id = new YaddaObjectID(extId);
            // A missing object is not an error here: null metadata yields an empty array, while a
            // CatalogException is logged and wrapped.
            CatalogObjectMeta cmo = catalogFacade.getObjectMetadata(id);
            if(cmo==null){
	            return new String[]{};
            }
	        return cmo.getTags();
        } catch (CatalogException e) {
            log.error("Error getting types for extId=" + extId);
            throw new YaddaException(e);
        }
    }

    @Override
    public String[] getAvailableTypes() throws YaddaException {
        try {
            return catalogFacade.types();
        } catch (CatalogException e) {
            throw new YaddaException("Error getting data from catalog!", e);
        }
    }

    @Override
    public Map<String, Object> getObjects(String extId, String[] types) throws YaddaException {
        return getObjects(extId, types, true);
    }

    @Override
    public Map<String, Object> getObjects(String extId, String[] types, boolean readRelated) throws YaddaException {
        ObjectData od = getObjects2(extId, types, readRelated);
        // Missing and deleted objects both give null here, so only getObjects2 tells them apart.
        return (od!=null && !od.isDeleted()) ? od.getParts():null;
    }

    /**
     * Fetches and deserializes one part of another object, which is how collection and license
     * metadata are loaded. It returns null when the object or the part is absent. Any exception,
     * including a failed parse, is rethrown as YaddaException, or, when exceptionOnProblem is
     * false, logged and turned into null.
     */
    protected Object getSingleMeta(String extId, String type, boolean exceptionOnProblem) throws CatalogException, YaddaException {
        try {
            CatalogObjectMeta cmo = catalogFacade.getObjectMetadata(new YaddaObjectID(extId, null, null));
            if(cmo == null) {
                return null;
            } else {
                CatalogObjectPart<String> part = catalogFacade.getPart(cmo.getId(), type, null);
                if(part == null) {
                    return null;
                } else {
                    return deserialize(part.getData(), extId, type);
                }
            }
        } catch (Exception e) {
            if(exceptionOnProblem) {
                throw new YaddaException("Error fetching object with id = " + extId + "part" + type, e);
            } else {
                log.error("Error fetching object with id = " + extId + "part" + type);
                return null;
            }
        }
    }

    // TODO: remove hardcoded types names
    @Override
    public ObjectData getObjects2(String extId, String[] types, boolean readRelated) throws YaddaException {
        // The whole object comes back in one catalog call and its parts are read in memory; only
        // collection and license metadata need further calls through getSingleMeta.
        try {
            Map<String, Object> res = new HashMap<String, Object>();
            CatalogObject cmo = catalogFacade.getObject(new YaddaObjectID(extId, null, null));
            if(cmo == null) {
                return null;
            } else {
                //return if deleted
                if(cmo.getStatus().isDeleted()){
                    // A deleted object returns early with null tags and parts, so no
                    // deserialization or related lookup runs for it.
                    return new ObjectData(cmo.getId(), null, null, cmo.getTimestamp(), true);
                }

                if(types==null)
                {
                    // With null types every part the object has is read; reassigning the local
                    // keeps the final availability check on the same list.
                    types = cmo.getPartTypes();
                }

                Date timestamp = cmo.getTimestamp();
                IExportableEntity e = null;

                // Requested types the object lacks are skipped here and reported later. A BWMETA1
                // part with data and its own timestamp becomes the entity e that licenses attach
                // to, and its timestamp replaces the object's. A BWMETA1 part without a timestamp
                // leaves e null, so no license is attached to it.
                for(String type: types) {
                    CatalogObjectPart<String> part = cmo.getPart(type);
                    if(part != null) {
                        String xml = part.getData();
                        Object object = deserialize(xml, extId, type);
                        res.put(type, object);
                        if (xml != null && type.equals("BWMETA1") && part.getTimestamp() != null) {
                            e = (IExportableEntity) object;
                            timestamp = part.getTimestamp();
                        }
                    }
                }

                // bwmeta and type collection
                String collectionExtId = null;
                // Every non-deleted result gets TYPE_LICENSES as a set, empty unless license tags
                // fill it, and the debug line below reads it without a null check.
                res.put(TYPE_LICENSES, new HashSet());
                if (readRelated) {
                    // Tags are scanned in order. "collection:c1" loads c1's BWMETA1 part as
                    // TYPE_COLLECTION, and with several collection tags the last one wins.
                    // "license:L" adds L to the license set.
                    for (String tag: cmo.getTags()) {
                        if (tag.startsWith("collection:")) {
                            // collection:extId
                            collectionExtId = tag.substring("collection:".length());
                            Object collectionMeta = getSingleMeta(collectionExtId, "BWMETA1", false);
                            if(collectionMeta != null) {
                                res.put(TYPE_COLLECTION, collectionMeta);
                            } else {
                                log.error("Collection '" + collectionExtId + "' is not available in catalog");
                            }
                        } else if (tag.startsWith("license:")) {
                            String licenseExtId = tag.substring("license:".length());
                            // An empty id after the prefix means the public license, so the tag
                            // "license:" adds "bwmeta1.license.public".
                            if(StringUtils.isEmpty(licenseExtId)) {
                                licenseExtId = "bwmeta1.license.public";
                            }
                            if(!res.containsKey(TYPE_LICENSES)) {
                                res.put(TYPE_LICENSES, new HashSet());
                            }
                            ((Set)res.get(TYPE_LICENSES)).add(licenseExtId);
                            // add location licence
                            if(e != null && (e instanceof Element)) {
                                Object licenceMeta = getSingleMeta(licenseExtId, "BWMETA1", false);
                                if (licenceMeta != null) {
                                    addLicenseToElement((Element)e, (LicenseDef) licenceMeta);
                                } else {
                                    log.error("License '" + licenseExtId + "' is not available for element extId=" + ((Element)e).getExtId());
                                }
                            }
                        }
                    }
                }
                //set default license
                if(readRelated && e != null && (e instanceof Element) &&
                        (!res.containsKey(TYPE_LICENSES)||((Set)res.get(TYPE_LICENSES)).isEmpty())){
                    // Runs only with readRelated and an Element e when no license tag added
                    // anything. For example, tags {"collection:c1"} give the set
                    // {"bwmeta1.license.public"}, and that license is attached if its metadata is
                    // found.
                    String licenseExtId = "bwmeta1.license.public";
                    if(!res.containsKey(TYPE_LICENSES)) {
                        res.put(TYPE_LICENSES, new HashSet());
                    }
                    ((Set)res.get(TYPE_LICENSES)).add(licenseExtId);
                     Object licenceMeta = getSingleMeta(licenseExtId, "BWMETA1", false);
                     if (licenceMeta != null) {
                         addLicenseToElement((Element)e, (LicenseDef) licenceMeta);
                     }
                }
                log.debug("getObjects('" + extId + "'," + types + ") licenses=" + res.get(TYPE_LICENSES).toString() + ", collection='" + collectionExtId + "'");
                // A requested type missing from the result is only logged at debug level, so
                // callers must check the map for the keys they need.
                for(String type: types) {
                    if (!res.containsKey(type)) {
                        log.debug("getObjects() type='" + type + "' is not available! extId='" + extId + "'");
                    }
                }
                // The result's timestamp is the BWMETA1 part's when one was used, otherwise the
                // object's.
                return new ObjectData(cmo.getId(), cmo.getTags(), res, timestamp, false);
            }
        } catch (CatalogException e) {
            // Only CatalogException is caught here; a YaddaException from deserialize passes
            // through unchanged.
            log.error("Error getting data from catalog! id=" + extId + "; types=" + (types == null ? "null" : types.toString()));
            throw new YaddaException("Error getting data from catalog!", e);
        }
    }

    /*
    Method used to deserialize objects
     */
    @Override
    public Object deserialize(String xml, String extId, String type) throws YaddaException {
        // Null XML gives null for every type.
        if (xml == null)
            return null;
        Object result = null;
        // Types are matched with exact equals in a fixed order: BWMETA1 uses a reader from bf, the
        // listed names use XStream, then customSerializers is checked, and unknown types fall back
        // to XStream. A null type throws NullPointerException at the first equals.
        if (type.equals("BWMETA1")){
            result = bf.getReader(null).parseEntity(xml, null);
        } else if (type.equals("JOURNAL_RELATIONS")){
            result = xStream.fromXML(xml);
        } else if (type.equals("REVIEWS")){
            result = xStream.fromXML(xml);
        } else if (type.equals("REVIEWS_INDEX")){
            result = xStream.fromXML(xml);
        } else if (type.equals("XSTREAM")){
            result = xStream.fromXML(xml);
        } else if (type.equals("ELEMENT_ANCESTORS_V2")){
            result = xStream.fromXML(xml);
        } else if (type.equals("ELEMENT_CHILDREN_V2")){
            result = xStream.fromXML(xml);
        } else if (customSerializers.containsKey(type)) {
            result = customSerializers.get(type).toObject(extId, xml);
        } else if (type.equals("PROCESSING_STATUS")){
        	result = xStream.fromXML(xml);
        }
        else if (type.equals("REFMETA")){
            // A JDOMException or IOException while restoring REFMETA is logged by extId only, and
            // the method then returns null instead of throwing.
            IMetadataSerialization mds = new MetadataSerialization();
            String eInfo = null;
            try {
                result = (DocMetadata)mds.restore(xml);
            } catch (JDOMException e) {
               eInfo = e.toString();
            } catch (IOException e) {
                eInfo = e.toString();
            }
            if (eInfo != null) {
                log.error("Get an exception while deserializing REFMETA part for object with extId=" + extId);
            }
        } else {
           result = xStream.fromXML(xml);
        }
        return result;
    }

    /**
     * Mirrors deserialize for writes. A null object gives null text, and BWMETA1 is cast to
     * IExportableEntity and written through bwf. There is no REFMETA branch, so a REFMETA object
     * goes to XStream unless customSerializers has that type.
     */
    protected String serialize(Object object, String extId, String type) throws YaddaException {
        String result = null;
        if (object == null)
            return null;
        if (type.equals("BWMETA1")){
            result = bwf.getWriter(null).serializeEntity((IExportableEntity)object, null);
        } else if (type.equals("JOURNAL_RELATIONS")){
            result = xStream.toXML(object);
        } else if (type.equals("REVIEWS")){
            result = xStream.toXML(object);
        } else if (type.equals("REVIEWS_INDEX")){
            result = xStream.toXML(object);
        } else if (type.equals("XSTREAM")){
            result = xStream.toXML(object);
        } else if (type.equals("ELEMENT_ANCESTORS_V2")){
            result = xStream.toXML(object);
        } else if (type.equals("ELEMENT_CHILDREN_V2")){
            result = xStream.toXML(object);
        } else if (customSerializers.containsKey(type)) {
            result = customSerializers.get(type).toString(extId, object);
        } else if (type.equals("PROCESSING_STATUS")){
        	result = xStream.toXML(object);
        }
        else {
           result = xStream.toXML(object);
        }

        return result;
    }

    /**
     * Adds the license to the element and to every location of every content, so the location
     * license sets carry it as well as the element's.
     */
    protected void addLicenseToElement(Element element, LicenseDef license) {
        element.getLicenseSet().add(license);
        for(Content cont: element.getContentSet()){
            for(Location loc: cont.getLocationSet()){
                loc.getLicenseSet().add(license);
            }
        }
    }


    // getters / setters

    public ICatalogFacade<String> getCatalogFacade() {
        return catalogFacade;
    }

    /**
     * Every read goes through this facade, including the getTags calls that update and updateAll
     * make.
     */
    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public IEditorFacade<String> getEditorFacade() {
        return editorFacade;
    }

    /**
     * save, update, updateAll and delete all write through this facade.
     */
    public void setEditorFacade(IEditorFacade<String> editorFacade) {
        this.editorFacade = editorFacade;
    }

    public BwmetaReaderFactory getBf() {
        return bf;
    }

    /**
     * Supplies the reader for BWMETA1 parts on read.
     */
    public void setBf(BwmetaReaderFactory bf) {
        this.bf = bf;
    }

    /**
     * Supplies the writer for BWMETA1 parts on write.
     */
    public void setBwf(BwmetaWriterFactory bwf) {
        this.bwf = bwf;
    }

    /**
     * Replaces the default empty map as a whole instead of merging into it.
     */
    public void setCustomSerializers(Map<String, Serializer> customSerializers) {
        this.customSerializers = customSerializers;
    }

}
