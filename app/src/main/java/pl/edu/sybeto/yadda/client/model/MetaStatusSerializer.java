/*
 * Converts a MetaStatus to and from text made of newline-separated key=value rows. toString writes
 * the single-valued fields first, then one row per collection, licence, level extid and
 * related-object timestamp, with dates as epoch milliseconds; toObject splits the text on newlines
 * and picks each row's field by its key prefix.
 */
package pl.edu.sybeto.yadda.client.model;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;

/**
 * Serializer for meta-status.
 */
public class MetaStatusSerializer implements Serializer {

	/**
	 * Only the getter and setter below use this; neither conversion reads it.
	 */
	ExternalReferenceFactory externalReferenceFactory; 
	
	/**
	 * Converts string to an object.
	 * 
	 * @return object
	 */
	@Override
	public Object toObject(String id, String v) {
		try {
			MetaStatus result = new MetaStatus();
			// Commons-lang split drops empty rows; a null text yields null, which fails in the
			// loop and is rethrown wrapped.
			String[] rows = StringUtils.split(v, "\n");
			List<String> collections = new LinkedList<String>();
			for (String row: rows) {
				if (row.startsWith("extid=")) {
					result.setExtid(row.substring("extid=".length()));
				} else if (row.startsWith("defaultName")) {
					result.setDefaultName(row.substring("defaultName=".length()));
				} else if (row.startsWith("parentExtId")) {
					result.setParentExtId(row.substring("parentExtId=".length()));
				} else if (row.startsWith("sourceDataTimestamp")) {
					// A non-numeric value such as "abc" throws NumberFormatException, which is
					// rethrown inside a RuntimeException.
					result.setSourceDataTimestamp(new Date(Long.valueOf(row.substring("sourceDataTimestamp=".length()))));
				} else if (row.startsWith("collection")) {
					collections.add(row.substring("collection=".length()));
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Converts object to string.
	 *  
	 * @return string
	 */
	public String toString(String id, Object o) {
		try {
			MetaStatus ms = (MetaStatus) o;
			StringBuffer sb = new StringBuffer();
			sb.append("extid=" + ms.extid + "\n");
			sb.append("defaultName=" + ms.defaultName + "\n");
			sb.append("parentExtId=" + ms.parentExtId + "\n");
			// A null timestamp throws here; null string fields are written as the text "null".
			sb.append("sourceDataTimestamp=" + ms.sourceDataTimestamp.getTime() + "\n");
			for (String collection : ms.collections)  {
				sb.append("collection=" + collection + "\n");
			}
			for (String licence : ms.licenses)  {
				sb.append("licence=" + licence + "\n");
			}
			for (String levelExtId : ms.levelExtids)  {
				sb.append("levelExtId=" + levelExtId + "\n");
			}

			
			for (Map.Entry<String, Date> entry : ms.timestampsOfRelatedObjects.entrySet())  {
				// A key "x" with a date of 1000 ms becomes the row "relation:x=1000".
				sb.append("relation:" + entry.getKey() + "=" + entry.getValue().getTime() + "\n");
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public ExternalReferenceFactory getReferenceFactory() {
		return externalReferenceFactory;
	}

	public void setReferenceFactory(ExternalReferenceFactory erf) {
		externalReferenceFactory = erf;
	}

}
