package an.xacml.policy.function.elsevier.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser.ElsevierOrganizationDataContainer;
import pl.edu.sybeto.yadda.elsevier.parser.ParserException;

/**
 * Holder of already-parsed elsevier organization data.
 * This class tries to load provided elsevier file on-demand and then cache it in memory.
 * <p>
 * When this class is used in external classes, it should use 
 * provided {@link #getData(String)} method to access data.
 * It should perform checks of a return value to avoid NullPointerException.
 */
public class ElsevierOrganizationDataHolder 
	implements IElsevierDataHolder<ElsevierOrganizationDataContainer>, IRefreshable {

	private final Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Organization data map (map of parsed elsevier files). 
	 */
	protected Map<String, ElsevierOrganizationDataContainer> organizationData;
	
	private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	
	/**
	 * Organization parser.
	 */
	private ElsevierOrganizationParser parser;
	
	
	public ElsevierOrganizationDataHolder() {
		this.organizationData = new HashMap<String, ElsevierOrganizationDataContainer>();
	}
	
	
	/**
	 * Gets and returns actual organization data for a given elsevier id 
	 * (unique elsevier file identifier). If the particular file
	 * is not in memory, it falls back to parsing it.
	 * 
	 * Throws an {@link ElsevierDataHolderException} in case there was anything wrong 
	 * when parsing elsevier data.
	 * 
	 * @param fileId unique elsevier file identifier
	 */
	@Override
	public ElsevierOrganizationDataContainer getData(String fileId) 
		throws ElsevierDataHolderException {
		// try to return data from the cache
		this.rwLock.readLock().lock();
		// The read lock is held only for the lookup, and parsing happens outside any lock.
		ElsevierOrganizationDataContainer result;
		try {
			result = this.organizationData.get(fileId);
		} finally {
			this.rwLock.readLock().unlock();
		}
		if (result != null) {
			return result;
		}

		// fall back - if data is not present, try to parse
		// it 'on the fly' and return it.
		String elsevierId = fileId;
		// Concurrent misses on the same id may each parse the file, and the last put wins.
		try {
			log.debug("initializing elsevier data: "+elsevierId);
			long startTime = System.currentTimeMillis();
			ElsevierOrganizationDataContainer parsedData = this.parser.process(elsevierId, true, true);
			log.debug("initialization finished in " + (System.currentTimeMillis() - startTime) + " ms.");
			log.debug("processed addresses: " + (parsedData != null ? parsedData.getProcessedAddressesCount() : 0L));
			// A null parse result becomes an exception, so getData never returns or caches null.
			if (parsedData == null) {
				throw new ElsevierDataHolderException(
						"got null data after parsing " + fileId + " elsevier file!");
			}
			// put data into the cache
			this.rwLock.writeLock().lock();
			try {
				this.organizationData.put(elsevierId, parsedData);
				result = parsedData;
			} finally {
				this.rwLock.writeLock().unlock();
			}
			
		} catch (ParserException e) {
			// Only the message is passed on; the ParserException cause is not attached.
			throw new ElsevierDataHolderException(
					"Exception occured when parsing " + fileId + " elsevier file!");
		} 
		
		return result;
	}
	
	/**
	 * Re-parses data of an already loaded elsevier file.
	 * 
	 * @param elsevierId unique elsevier file identifier
	 */
	public void refreshData(String elsevierId) {
		// The parse runs under the write lock, which blocks all readers until it finishes.
		this.rwLock.writeLock().lock();
		try {
			// Only ids that are already cached are re-parsed. Null or unknown ids do nothing.
			if (elsevierId != null && this.organizationData.containsKey(elsevierId)) {
				try {
					log.debug("refreshing data for "+elsevierId);
					this.organizationData.put(elsevierId, this.parser.process(elsevierId, true, true));
				} catch (ParserException e) {
					// On failure the previous entry stays cached.
					log.error("Unable to refresh data for "+elsevierId, e);
				}
			}
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}
	
	/**
	 * Invalidates data for given elsevier file.
	 * 
	 * @param elsevierId unique elsevier file identifier
	 */
	public void invalidateData(String elsevierId) {
		this.rwLock.writeLock().lock();
		try {
			// A null or missing id does nothing. The next getData for a removed id will parse the
			// file again.
			if (elsevierId != null && this.organizationData.containsKey(elsevierId)) {
				this.organizationData.remove(elsevierId);
			}
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}
	
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.common.refresher.IRefreshable#refresh(java.util.Map)
	 */
	@Override
	public void refresh(Map parameters) {
		this.rwLock.writeLock().lock();
		try {
			log.debug("refreshing all data...");
			// Replacing values for existing keys keeps the keySet iteration valid.
			for (String elsevierId : this.organizationData.keySet()) {
				try {
					this.organizationData.put(elsevierId, this.parser.process(elsevierId, true, true));
				} catch (ParserException e) {
					// A failure is logged per file and the loop continues, so the old data is kept
					// for that file.
					log.error("Unable to refresh data for "+elsevierId, e);
				}
			}
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}
	
	/**
	 * Invalidates all data in the cache.
	 */
	public void invalidateAllData() {
		this.rwLock.writeLock().lock();
		try {
			// After clearing, every id is parsed again on its next getData call.
			this.organizationData.clear();
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}
	

	/**
	 * Sets the parser.
	 * 
	 * @param parser organization parser
	 */
	public void setParser(ElsevierOrganizationParser parser) {
		this.parser = parser;
	}
	
}
