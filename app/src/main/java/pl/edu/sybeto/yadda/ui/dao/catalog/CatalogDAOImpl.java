/*
 * Reads objects through a catalog facade and turns each stored part's text into Java objects,
 * choosing a deserializer by part type. getObjects2 fetches an object and deserializes the
 * requested parts. It then follows the object's tags through getSingleMeta to load its collection
 * and licenses, and attaches license definitions to a BWMETA1 element and its content locations.
 * The getObjects overloads wrap getObjects2 and hide deleted objects. Setters inject the
 * dependencies: catalogFacade is needed for every read, while bf and codeMapper are needed only
 * for the part types that use them.
 */
package pl.edu.sybeto.yadda.ui.dao.catalog;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.JDOMException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.general.CategoryCodeMapper;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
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
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.tools.metadata.IMetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.MetadataSerialization;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Basic data aceess component. Responsible for accessing object catalog using the facade.
 */
public class CatalogDAOImpl implements CatalogDAO {

	private static final Logger log = LoggerFactory.getLogger(CatalogDAOImpl.class);
	
	protected ICatalogFacade<String> catalogFacade;
	
	protected IEditorFacade<String> editorFacade;
		
	private CategoryCodeMapper  codeMapper;

	protected BwmetaReaderFactory bf;
	protected BwmetaWriterFactory bwf;
	
	/**
	 * Deserializer for objects kept in XStream format.
	 */
	protected XStream xStream = new XStream();
	
	/**
	 * Identifier of a suplementary data type available in the catalog. The type should be serialized using bwmeta.
	 */
	public static final String TYPE_BWMETA_YMODEL = "BWMETA1#YMODEL";
	
	/**
	 * Map keeping items that map data kept in catalog under idOfSerializer (type) to serializer used
	 * to deserialize data.
	 */
	protected Map<String, Serializer> customSerializers = new HashMap<String, Serializer>();
		
	/**
	 * Wraps the checked CatalogException in SystemException, so callers need no catch.
	 */
	public String[] getAvailableTypes() {
		try {
			return catalogFacade.types();
		} catch (CatalogException e) {
			throw new SystemException("catalog", "Error getting data from catalog!", e);
		}
	}
	
	@Override
	public Map<String, Object> getObjects(String id, String[] types) {
		// Related data (collection and licenses) is read by default.
		return getObjects(id, types, true);
	}

	@Override
	public Map<String, Object> getObjects(String id, String[] types, boolean readRelated) {
		ObjectData od = getObjects2(id, types, readRelated);
		// A missing object and a deleted one both give null, so callers cannot tell them apart;
		// getObjects2 can.
		if (od == null || od.isDeleted()) {
			return null;
		} else {
			return od.getParts();
		}
	}

	/**
	 * Fetches one part of another object by external id, as used for collection and license
	 * lookups. The flag on decides how failures are handled: true rethrows as SystemException, and
	 * false logs and returns null. getObjects2 passes false, so a broken related object does not
	 * fail the main read. A missing object or part also gives null.
	 */
	protected Object getSingleMeta(String id, String type, boolean on) {
		try {
			CatalogObjectMeta cmo = catalogFacade.getObjectMetadata(new YaddaObjectID(id, null, null));
			if (cmo == null) {
				return null;
			} 
			CatalogObjectPart<String> part = catalogFacade.getPart(cmo.getId(), type, null);
			if (part == null) {
				return null;
			}
			return deserialize(part.getData(), id, type);
		} catch (Exception e) {
			if (on) {
				throw new SystemException("catalog", "Error fetching object with id = " + id + "part" + type, e);
			} else {
				log.error("Error fetching object with id = " + id + "part" + type);
				return null;
			}
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public ObjectData getObjects2(String id, String[] types, boolean readRelated) {
		try {
			Map<String, Object> res = new HashMap<String, Object>();
			CatalogObject<String> cmo = catalogFacade.getObject(new YaddaObjectID(id, null, null));
			if (cmo == null) {
				return null;// object not in catalog!
			}
			// Deleted objects return early with null tags and parts, so no part is deserialized.
			if (cmo.getStatus().isDeleted()) {
				return new ObjectData(cmo.getId(), null, null, cmo.getTimestamp(), true);// deleted object
			}
			// Null types means every part type stored for the object.
			if (types == null) {
				types = cmo.getPartTypes();
			}
			
			Date timestamp = cmo.getTimestamp();
			IExportableEntity e = null;
			
			for (String type : types) {
				String partType = type;
				// Example: BWMETA1#YMODEL reads the catalog part BWMETA1, but deserialize gets the
				// full name and the result is stored under BWMETA1#YMODEL, so one stored part can
				// be requested in several forms.
				if (type.contains("#")) {// type name can contain scope after hash symbol e.g. BWMETA1#YMODEL
					partType = type.substring(0, type.indexOf("#"));
				}
				CatalogObjectPart<String> part = cmo.getPart(partType);
				if (part != null) {
					String xml = part.getData();
					Object object = deserialize(xml, id, type);
					res.put(type, object);
					
					// Only a plain BWMETA1 part with data and its own timestamp sets e and
					// overrides the object timestamp. If BWMETA1 is not among the types, e stays
					// null and no license is attached to any element.
					if (xml != null && type.equals("BWMETA1") && part.getTimestamp() != null) {
						e = (IExportableEntity)object;
						timestamp = part.getTimestamp();
					}
				}
			}
			
			String collectionExtId = null;
			// The license set is always present in the result, even when readRelated is false, so
			// the debug log below can call toString on it.
			res.put(TYPE_LICENSES, new HashSet<String>());
			if (readRelated) {
				// Tags are read as prefix:extId; with several collection tags, each one that loads
				// overwrites TYPE_COLLECTION, so the last available one wins.
				for (String tag: cmo.getTags()) {
					if (tag.startsWith("collection:")) {
						collectionExtId =  tag.substring("collection:".length());
						Object collectionMeta =  getSingleMeta(collectionExtId, "BWMETA1", false);
						if (collectionMeta != null) {
							res.put(TYPE_COLLECTION, collectionMeta);
						} else {
							log.warn("Collection '" + collectionExtId + "' is not available in catalog");
						}
					} else if (tag.startsWith("license:")) {
						String licenseExtId = tag.substring("license:".length());
						// A tag that is exactly "license:" falls back to the public license.
						if (StringUtils.isEmpty(licenseExtId)) {
							licenseExtId = "bwmeta1.license.public";
						}
						if (!res.containsKey(TYPE_LICENSES)) {
							res.put(TYPE_LICENSES, new HashSet<String>());
						}
						((Set<String>) res.get(TYPE_LICENSES)).add(licenseExtId);
						// The license id stays recorded in the set whether or not its definition
						// could be loaded and attached.
						if (e != null && e instanceof Element) {
							Object licenceMeta =  getSingleMeta(licenseExtId, "BWMETA1", false);
							if (licenceMeta != null) {
								addLicenseToElement((Element)e, (LicenseDef)licenceMeta);
							} else {
								log.warn("License '" + licenseExtId + "' is not available for element extId=" + ((Element)e).getExtId());
							}
						}
					}
				}
			}
			
			// if no license was assigned use default 'public' license
			if (readRelated && e != null && e instanceof Element
					&& (!res.containsKey(TYPE_LICENSES) || ((Set<String>) res.get(TYPE_LICENSES)).isEmpty())) {
				// Reached only when no license tag produced an id; unlike the tag loop, a missing
				// public license definition is not logged here.
				String licenseExtId = "bwmeta1.license.public";
				if (!res.containsKey(TYPE_LICENSES)) {
					res.put(TYPE_LICENSES, new HashSet<String>());
				}
				((Set<String>) res.get(TYPE_LICENSES)).add(licenseExtId);
				Object licenceMeta =  getSingleMeta(licenseExtId, "BWMETA1", false);
				if (licenceMeta != null) {
					addLicenseToElement((Element)e, (LicenseDef)licenceMeta);
				}
			}
			log.debug("getObjects('id=" + id + "';parts=" + StringUtils.join(types, ",") + ") licenses=" + res.get(TYPE_LICENSES).toString() + ", collection='" + collectionExtId + "'");
			// A requested type with no stored part is only logged at debug level and is absent
			// from the map; a part with null data maps to null.
			for (String type: types) {
				if (!res.containsKey(type)) {
					log.debug("getObjects() type='" + type + "' is not available! extId='" + id + "'");
				}
			}
			// The timestamp is the BWMETA1 part's when one was read, otherwise the object's.
			return new ObjectData(cmo.getId(), cmo.getTags(), res, timestamp, false);
		} catch (CatalogException e) {
			log.error("Error getting data from catalog! id=" + id + "; types=" + (types == null ? "null" : Arrays.toString(types)));
			throw new SystemException("catalog", "Error getting data from catalog!", e);
		}
	}
	
	/**
	 * Picks the converter by exact type name. BWMETA1 goes through the bwmeta reader factory, and
	 * BWMETA1#YMODEL and BWMETA2 through the transformers. A registered custom serializer handles
	 * its own type, REFMETA goes through metadata serialization, and XStream handles XSTREAM,
	 * PROCESSING_STATUS and any other type. Null xml gives null; any other failure becomes a
	 * SystemException.
	 */
	public Object deserialize(String xml, String id, String type) {
		try {
			if (xml == null) {
				return null;
			}
			Object result = null; 
			
			if (type.equals("BWMETA1")) {
				result = bf.getReader(null).parseEntity(xml, null);
			} else if (type.equals(TYPE_BWMETA_YMODEL)) {
				result = YaddaTransformers.BTF.getReader(YaddaTransformers.BWMETA_1_0, YaddaTransformers.Y).read(xml, codeMapper);
			} else if (type.equals("BWMETA2")) {
				result = YaddaTransformers.BTF.getReader(YaddaTransformers.BWMETA_2_1, YaddaTransformers.Y).read(xml);
			} else if (type.equals("XSTREAM")) {
				result = xStream.fromXML(xml);
			} else if (customSerializers.containsKey(type)) {
				result = customSerializers.get(type).toObject(id, xml);
			} else if (type.equals("PROCESSING_STATUS")) {
				result = xStream.fromXML(xml);
			} else if (type.equals("REFMETA")) {
				IMetadataSerialization mds = new MetadataSerialization();
				String eInfo = null;
				// REFMETA parse errors are logged and null is returned, while the other types
				// throw.
				try {
					result = mds.restore(xml);
				} catch (JDOMException e) {
					eInfo = e.toString();
				} catch (IOException e) {
					eInfo = e.toString();
				}
				if (eInfo != null) {
					log.error("Get an exception while deserializing REFMETA part for object with extId=" + id);
				}
			} else {
				result = xStream.fromXML(xml);
			}
			return result;
		} catch (Exception e) {
			throw new SystemException("catalog", "Exception when deserializing obiect with id=" + id, e);
		}
	}

	/**
	 * Changes the element that getObjects2 deserialized, which is the same object returned in the
	 * parts map, so callers see the licenses on the element and on every location of every
	 * content.
	 */
	protected void addLicenseToElement(Element element,
			LicenseDef license) {
		element.getLicenseSet().add(license);
		for(Content cont: element.getContentSet()) {
			for(Location loc: cont.getLocationSet()) {
				loc.getLicenseSet().add(license);				
			}
		}
	}

	public ICatalogFacade<String> getCatalogFacade() {
		return catalogFacade;
	}

	public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
		this.catalogFacade = catalogFacade;
	}

	public IEditorFacade<String> getEditorFacade() {
		return editorFacade;
	}

	public void setEditorFacade(IEditorFacade<String> editorFacade) {
		this.editorFacade = editorFacade;
	}

	public BwmetaReaderFactory getBf() {
		return bf;
	}

	public void setBf(BwmetaReaderFactory bf) {
		this.bf = bf;
	}

	public void setBwf(BwmetaWriterFactory bwf) {
		this.bwf = bwf;
	}

	/**
	 * Sets custom serializers transforming objects kept in the catalog to Java objects. 
	 * 
	 * @param customSerializers map containing items that map idOf(kind_of_object) (type) to
	 * serializers reposnsible for transforming object kept in datastore under that id 
	 * to bussiness objects.
	 */
	public void setCustomSerializers(Map<String, Serializer> customSerializers) {
		this.customSerializers = customSerializers;
	}
	
	public void setCodeMapper(CategoryCodeMapper codeMapper) {
		this.codeMapper = codeMapper;
	}
}
