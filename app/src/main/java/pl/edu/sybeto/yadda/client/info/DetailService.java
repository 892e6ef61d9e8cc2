package pl.edu.sybeto.yadda.client.info;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Service returning DetailedElementInfo for object id
 *
 */
public interface DetailService {


	/**
	 * Returns DetailedElementInfo for an extId
     * 
	 * @param extId
     * @throws ServiceException 
	 */
	public DetailedElementInfo buildDetailedDescription(String extId) throws ServiceException;
	
	/**
	 * Returns DetailedElementInfo for an extId and hierarchy
	 * @param extId
	 * @param hierarchyId
     * @throws ServiceException 
	 */
	public DetailedElementInfo buildDetailedDescription(String extId, String hierarchyId) throws ServiceException;


}
