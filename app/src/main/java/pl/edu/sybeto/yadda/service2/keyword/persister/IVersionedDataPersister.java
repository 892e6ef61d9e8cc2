package pl.edu.sybeto.yadda.service2.keyword.persister;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

public interface IVersionedDataPersister {

	/**
	 * Store data represented by the param object using specified <code>id</code> as an owner of the data.  
	 * Method creates a new version of data and stores in persistent storage.
	 * 
	 * @param object object to store
	 * @param id owner of stored object
	 * @param type type of stored object
	 * @return string with newly created version for stored object
	 * @throws DataPersisterException
	 */
	public String store(InputStream object, String id, KeywordObjectType type) throws DataPersisterException;
	
	/**
	 * Retrieve the most recent object from persistent storage for specified <code>id</code>. 
	 * If version string is specified, then the specific version of object is fetched from persistent storage.
	 *   
	 * @param id
	 * @param version
	 * @param type type of stored object
	 * @return
	 * @throws DataPersisterException
	 */
	public InputStream get(String id, String version, KeywordObjectType type) throws DataPersisterException;

	/**
	 * Each element pairs a stream with the version string it belongs to, so callers can tell
	 * versions apart while iterating.
	 */
	public Iterator<VersionedInputStreamHolder> getIterator(String id, String version, KeywordObjectType type) throws DataPersisterException;
	
	/**
	 * Takes only the owner id, with no type or version; each returned holder carries its own
	 * version string.
	 */
	public Collection<VersionedInputStreamHolder> listMostRecentObjects(String id) throws DataPersisterException;
}
