/*
 * Adds a visitor token, a collection id and a creation time to the base visit record;
 * JdbcVisitConsumer stores that time as the visit stamp and uses it with the token to skip repeat
 * visits.
 */
package pl.edu.sybeto.yadda.ui.stats;

import java.util.Map;

import org.joda.time.DateTime;

public class VisitStatsDTO extends AbstractBaseVisitStats {
	
	/**
	 * Arbitrary token to distinct visitors
	 */
	private final String  uniqToken;
	/**
	 * Creation time of the object
	 */
	private final DateTime creationTime;
	private final String collectionId;
	
	public VisitStatsDTO(String objectId, String ancestorId, String collectionId, String uniqToken, String visitType, String visitLevel, Map<String, String> auxParams) {
		super(objectId, ancestorId, visitType, visitLevel, auxParams);
		this.collectionId = collectionId;
		this.uniqToken = uniqToken;
		// Stamped when the object is built, not when it is stored.
		this.creationTime = new DateTime();
	}
	
	public String getCollectionId() {
		return collectionId;
	}
	public String getUniqToken() {
		return uniqToken;
	}
	public DateTime getCreationTime() {
		return creationTime;
	}
}
