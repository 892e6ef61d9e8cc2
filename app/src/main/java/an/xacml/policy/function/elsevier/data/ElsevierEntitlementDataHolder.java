package an.xacml.policy.function.elsevier.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.common.refresher.RefreshingException;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierEntitlementParser;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierEntitlementParser.EntitlementEntry;
import pl.edu.sybeto.yadda.elsevier.parser.ParserException;

/**
 * Holder of already-parsed elsevier entitlement data.
 * This class tries to load provided elsevier file on-demand and then cache it in memory.
 * <p>
 * When this class is used in external classes, it should use 
 * provided {@link #getData(String)} method to access data.
 * It should perform checks of a return value to avoid NullPointerException.
 */
public class ElsevierEntitlementDataHolder implements IElsevierDataHolder<Map<String,EntitlementEntry>>, IRefreshable {

	private final Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Entitlement data map (map of parsed elsevier files). 
	 */
	protected Map<String, Map<String, EntitlementEntry>> entitlementData;
	
	private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	
	/**
	 * Entitlement parser.
	 */
	private ElsevierEntitlementParser parser;
	
	
	public ElsevierEntitlementDataHolder() {
		this.entitlementData = new HashMap<String, Map<String, EntitlementEntry>>();
	}
	
	
	/**
	 * Gets and returns actual entitlement data for a given elsevier id 
	 * (unique elsevier file identifier). If the particular entitlement
	 * is not in memory, it falls back to parsing it.
	 * 
	 * Throws an {@link ElsevierDataHolderException} in case there was anything wrong 
	 * when parsing elsevier data.
	 * 
	 * @param fileId unique elsevier file identifier
	 */
	@Override
	public Map<String, EntitlementEntry> getData(String fileId) throws ElsevierDataHolderException {
		// try to return data from the cache
		this.rwLock.readLock().lock();
		// The read lock is held only for the map lookup and is released before any parsing, so
		// slow parsing never blocks other readers.
		Map<String, EntitlementEntry> result;
		try {
			result = this.entitlementData.get(fileId);
		} finally {
			this.rwLock.readLock().unlock();
		}
		// A hit returns the cached map itself, so callers see later refreshes only by calling
		// getData again.
		if (result != null) {
			return result;
		}

		// fall back - if data is not present, try to parse
		// it 'on the fly' and return it.
		String elsevierId = fileId;
		// Two threads that miss on the same id may both parse it, and the later put replaces the
		// earlier result. Both callers still get a non-null map.
		try {
			log.debug("initializing elsevier data: "+elsevierId);
			long startTime = System.currentTimeMillis();
			// This throws NullPointerException if setParser was never called.
			Map<String, EntitlementEntry> parsedData = this.parser.process(elsevierId, true);
			log.debug("initialization finished in " + (System.currentTimeMillis() - startTime) + " ms.");
			log.debug("processed organizations: " + (parsedData != null ? parsedData.keySet().size() : 0));
			// A null parse result is turned into an exception, so getData never returns null and
			// never caches null.
			if (parsedData == null) {
				throw new ElsevierDataHolderException(
						"got null data after parsing " + fileId + " elsevier file!");
			}
			// put data into the cache
			this.rwLock.writeLock().lock();
			try {
				this.entitlementData.put(elsevierId, parsedData);
				result = parsedData;
			} finally {
				this.rwLock.writeLock().unlock();
			}
			
		} catch (ParserException e) {
			throw new ElsevierDataHolderException(
				"Exception occured when parsing " + fileId + " elsevier file!", e);
		} 
		
		return result;
	}
	
	
	/**
	 * Gets and returns actual entitlement data for a given elsevier id 
	 * (unique elsevier file identifier), without data preparation - 
	 * it only tries to return data already in memory.
	 * 
	 * Returns null if there is no data for a given fileId.
	 * 
	 * @param fileId unique elsevier file identifier
	 */
	public Map<String, EntitlementEntry> getDataNoPreparation(String fileId) {
		// try to return data from the cache
		this.rwLock.readLock().lock();
		try {
			return this.entitlementData.get(fileId);
		} finally {
			this.rwLock.readLock().unlock();
		}
	}
	
	/**
	 * Re-parses data of an already loaded elsevier file.
	 * 
	 * @param elsevierId unique elsevier file identifier
	 */
	public void refreshData(String elsevierId) {
		// The whole re-parse runs under the write lock, so every getData call waits until it
		// finishes.
		this.rwLock.writeLock().lock();
		try {
			// Only ids that are already cached are re-parsed. Unknown or null ids are ignored, so
			// this never loads new data.
			if (elsevierId != null && this.entitlementData.containsKey(elsevierId)) {
				try {
					log.debug("refreshing data for "+elsevierId);
					// A null parse result is stored here as is, which later makes getData parse
					// the file again on its next call.
					this.entitlementData.put(elsevierId, this.parser.process(elsevierId, true));
				} catch (ParserException e) {
					// On a parse failure the old cached entry is kept and only the error is
					// logged.
					log.error("Unable to refresh data for "+elsevierId, e);
				}
			}
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.common.refresher.IRefreshable#refresh(java.util.Map)
	 */
	@Override
	public void refresh(Map parameters) throws RefreshingException {
		this.rwLock.writeLock().lock();
		try {
			log.debug("refreshing all data...");
			// Putting values for existing keys while iterating keySet does not change the map's
			// structure, so the iteration stays valid.
			for (String elsevierId : this.entitlementData.keySet()) {
				try {
					// One file failing to parse does not stop the others from refreshing, and the
					// failed file keeps its old data.
					this.entitlementData.put(elsevierId, this.parser.process(elsevierId, true));
				} catch (ParserException e) {
					log.error("Unable to refresh data for "+elsevierId, e);
				}
			}
		} finally {
			this.rwLock.writeLock().unlock();
		}
	}

	/**
	 * Sets the parser.
	 * 
	 * @param parser entitlement parser
	 */
	public void setParser(ElsevierEntitlementParser parser) {
		this.parser = parser;
	}
	
}
