/*
 * Implements the detail lookup so that the one-argument form hands off to the two-argument form
 * without a hierarchy.
 */
package pl.edu.sybeto.yadda.client.info;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class DetailServiceImpl implements DetailService{

    public DetailServiceImpl() {
        
    }
    
    @Override
    public DetailedElementInfo buildDetailedDescription(String extId) throws ServiceException {
        // Passing null as hierarchyId sends both overloads down one shared two-argument code path.
        return buildDetailedDescription(extId, null);
    }

    @Override
    public DetailedElementInfo buildDetailedDescription(String extId, String hierarchyId) throws ServiceException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
