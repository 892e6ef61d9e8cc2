package pl.edu.sybeto.yadda.ui.dao;

import pl.edu.sybeto.yadda.ui.dao.archive.Content;
import pl.edu.sybeto.yadda.ui.details.exception.AccessViolationException;
import pl.edu.sybeto.yadda.ui.details.exception.NotFoundException;

/**
 * Looks up records and their data by object id; missing and forbidden objects are reported through
 * the declared exceptions.
 */
public interface Repository {

	/**
	 * Retrieve bwmeta record from DAO.
	 * 
	 * @param id
	 *            object id
	 * @return Metadata object
	 */
	public Metadata fetchMetadata(String id) throws NotFoundException, AccessViolationException;

	/**
	 * Retrieve data values from DAO.
	 * 
	 * @param id
	 *            object id
	 * @return Content object
	 */
	public Content fetchContent(String id) throws NotFoundException, AccessViolationException;

}
