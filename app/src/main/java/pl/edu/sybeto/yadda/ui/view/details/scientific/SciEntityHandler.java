/*
 * Details bean for a scientific-entity record that adds the institution the entity belongs to. The
 * institution ext id is found lazily from the element's level set. Its display name is then
 * fetched lazily through the browser-views DAO using that id. Both values are cached in fields
 * once found.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublisherHandler;

public class SciEntityHandler extends PublisherHandler {	
	
	protected static final Logger log = Logger.getLogger(PublisherHandler.class);
	
	private String entityInstitutionName = null;
	private String entityInstitutionId = null;
	
	
    public SciEntityHandler() {
        super();
    }

    @Override
    public long getIdForClipboard() {
    	// The clipboard id is fixed at zero for this view.
    	return 0;
    }

	public String getEntityInstitutionName() {
		if (entityInstitutionName==null && getEntityInstitutionId()!=null) {
			
			Serializable[] newTuple = null;
			try {
				newTuple = browserViewsDAO.fetchElement(getEntityInstitutionId());
			} catch (YaddaException e) {
				log.error("Couldn't fetch an institution element in SciEntityHandler with extId="+getEntityInstitutionId());
			}
			if (newTuple!=null) {
				// The name comes from tuple slot 2, else slot 12; when both hold the "__null__"
				// marker, or the fetch failed, the name stays null and the fetch repeats on the
				// next call.
				if (!newTuple[2].equals("__null__")) entityInstitutionName = (String)newTuple[2];
				else if (!newTuple[12].equals("__null__")) entityInstitutionName = (String)newTuple[12];
			}
		}
		return entityInstitutionName;
	}

	public String getEntityInstitutionId() {
		if (entityInstitutionId==null && element.getLevelSet()!=null) {
			for (Object levelObj: element.getLevelSet()) {
				ElementLevel eLevel = (ElementLevel) levelObj;
				// The first entity-level entry with a parent wins; if none matches, the id stays
				// null and the scan reruns on each call.
				if ("bwmeta1.level.hierarchy_Scientific_Entity".equals(eLevel.getLevelExtId()) && eLevel.getParentElementExtId()!=null) {
					entityInstitutionId = eLevel.getParentElementExtId(); 
					break;
				}
			}			
		}
		return entityInstitutionId;
	}

}
