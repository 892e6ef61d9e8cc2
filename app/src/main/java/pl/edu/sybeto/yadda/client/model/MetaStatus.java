/*
 * Holds a serializable snapshot of an element as it was when its metadata was produced. The
 * snapshot covers the source timestamp, the default name, and parallel arrays of level and parent
 * extIds. Its fields are package-visible, so CatalogElement reads them directly in hasFreshMeta
 * and hasSignificantChanges.
 */
package pl.edu.sybeto.yadda.client.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;

/**
 * Meta state for existing document
 * 
 *
 */
public class MetaStatus implements Serializable {

	/**
	 * Package-private, not private, so classes in the same package read these fields without
	 * getters.
	 */
	Date sourceDataTimestamp;
	Map<String,Date> timestampsOfRelatedObjects = new HashMap<String, Date>();
	String[] levelExtids;
	String[] ancestorExtIds;
	String extid;
	String parentExtId;
	String defaultName;
	String[] collections;
	String[] licenses;
	
	/**
	 * Leaves every array and string null; only the related-objects map starts out empty.
	 */
	public MetaStatus() {
		super();
	}
	
	/**
	 * Used for objects that are not Elements. It sets a placeholder name and empty arrays, while
	 * ancestorExtIds and parentExtId stay null.
	 */
	public MetaStatus(String extId,Date sourceTimestamp) {
		super();
		sourceDataTimestamp = sourceTimestamp;
		
		this.extid = extId;
		defaultName = "NON ELEMENT OBJECT";
		levelExtids = new String[] {};
		collections = new String[] {};
		licenses = new String[] {};
	}
	

	
	/**
	 * Both arrays are filled with one index, so position i in each comes from the same level. A
	 * null name is stored as "".
	 */
	public MetaStatus(Element el, Date sourceTimestamp) {
		super();
		this.sourceDataTimestamp = sourceTimestamp;
		this.extid = el.getExtId();
		defaultName = StringUtils.defaultString(el.getName());
		levelExtids = new String[el.getLevels().size()];
		ancestorExtIds = new String[el.getLevels().size()];
		int i=0;
		for (ElementLevel level : el.getLevels()) {
			levelExtids[i] = level.getLevelExtId();
			ancestorExtIds[i] = level.getParentExtId();
			i++;
        }
	}


	public void setSourceDataTimestamp(Date sourceDataTimestamp) {
		this.sourceDataTimestamp = sourceDataTimestamp;
	}
	public void setLevelExtids(String[] levelExtids) {
		this.levelExtids = levelExtids;
	}
	public void setExtid(String extid) {
		this.extid = extid;
	}
	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}
	public void setCollections(String[] collections) {
		this.collections = collections;
	}
	public void setLicenses(String[] licenses) {
		this.licenses = licenses;
	}

	public Date getSourceDataTimestamp() {
		return sourceDataTimestamp;
	}

	public String getParentExtId() {
		return parentExtId;
	}
	public void setParentExtId(String parentExtId) {
		this.parentExtId = parentExtId;
	}

	public Map<String, Date> getTimestampsOfRelatedObjects() {
		return timestampsOfRelatedObjects;
	}

	public void setTimestampsOfRelatedObjects(
			Map<String, Date> timestampsOfRelatedObjects) {
		this.timestampsOfRelatedObjects = timestampsOfRelatedObjects;
	}

	public String[] getAncestorExtIds() {
		return ancestorExtIds;
	}

	public void setAncestorExtIds(String[] ancestorExtIds) {
		this.ancestorExtIds = ancestorExtIds;
	}
}
