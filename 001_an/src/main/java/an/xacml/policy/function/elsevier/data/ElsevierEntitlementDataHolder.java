/*
 * Caches parsed entitlement data per Elsevier file id, parsing each file through the parser on its
 * first getData call and keeping the result for later calls. Each id maps to a map from
 * organization id to entitlement entry. Ids enter the cache only through getData, and both
 * refreshData and refresh re-parse only ids already present. setParser must run before any load or
 * refresh.
 */
package an.xacml.policy.function.elsevier.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.common.refresher.RefreshingException;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierEntitlementParser;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierEntitlementParser.EntitlementEntry;
import pl.edu.sybeto.yadda.elsevier.parser.ParserException;

public class ElsevierEntitlementDataHolder implements IElsevierDataHolder<Map<String, EntitlementEntry>>, IRefreshable {

    private final Logger log = Logger.getLogger(this.getClass());
    
    
	/**
     * map: elsevierId -> (orgId -> entitlement entry)
     */
    protected Map<String, Map<String, EntitlementEntry>> entitlementData;
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * These sizing arguments go to the ConcurrentHashMap constructor below; they tune its initial
     * table and internal concurrency, not how many entries it can hold.
     */
    private int initialCapacity = 1;
    private float loadFactor = 20;
    private int concurrencyLevel = 16;
    
    /**
     * This stays null until setParser is called, and every parse dereferences it, so getData on an
     * empty cache without a parser throws NullPointerException.
     */
    private ElsevierEntitlementParser parser;

    
    public ElsevierEntitlementDataHolder() {
        entitlementData = new ConcurrentHashMap<String, Map<String, EntitlementEntry>>(initialCapacity, loadFactor, concurrencyLevel);
    }
    
    /**
     * Returns false without touching the cache when the parser returns null or throws
     * ParserException; the exception is logged here and not rethrown.
     */
    private boolean prepareData(String elsevierId) {
        try {
            log.debug("initializing elsevier data: " + elsevierId);
            long startTime = System.currentTimeMillis();
            Map<String, EntitlementEntry> parsedData = parser.process(elsevierId, true);
            log.debug("initialization finished in " + (System.currentTimeMillis() - startTime) + " ms.");
            log.debug("processed organizations: " + (parsedData != null ? parsedData.keySet().size() : 0));
            if (parsedData == null)
                return false;
            rwLock.readLock().lock();
            try {
                entitlementData.put(elsevierId, parsedData);
                return true;
            } finally {
                rwLock.readLock().unlock();
            }
        } catch (ParserException e) {
            log.error("Exception occured when preparing data!", e);
        }
        return false;
    }

    @Override
    public Map<String, EntitlementEntry> getData(String fileId) throws ElsevierDataHolderException {
        // On a miss the file is parsed on the caller's thread, and a false result from prepareData
        // becomes the checked exception, so a failed load surfaces as an exception rather than
        // null.
        if (entitlementData.get(fileId) == null && !prepareData(fileId))
            throw new ElsevierDataHolderException("got null data after parsing " + fileId + " elsevier file!");
        return entitlementData.get(fileId);
    }
    
    /**
     * Retrieves entitlement data, without preparing it.
     * @param fileId
     * @return
     */
    public Map<String, EntitlementEntry> getDataNoPreparation(String fileId) {
        // Nothing is parsed here, so any id not yet loaded returns null.
        return entitlementData.get(fileId);
    }
    
    public void refreshData(String elsevierId) {
        if (elsevierId == null)
            return;
        // Unknown ids are ignored rather than loaded, so only entries that getData already created
        // are replaced. If the parser throws, the put is skipped and the old entry stays.
        if (entitlementData.containsKey(elsevierId)) {
            rwLock.readLock().lock();
            try {
                log.debug("refreshing data for " + elsevierId);
                entitlementData.put(elsevierId, parser.process(elsevierId, true));
            } catch (ParserException e) {
                log.error("Unable to refresh data for " + elsevierId, e);
            } finally {
                rwLock.readLock().unlock();
            }
            
        }
        
    }

    @Override
    public void refresh(@SuppressWarnings("rawtypes") Map parameters) throws RefreshingException {
        rwLock.readLock().lock();
        try {
            log.debug("refreshing all data...");
            for (String elsevierId : entitlementData.keySet()) {
                try {
                    Map<String, EntitlementEntry> parsedData = parser.process(elsevierId, true);
                    if (parsedData != null)
                        entitlementData.put(elsevierId, parsedData);
                    else
                        log.error("Unable to refresh data for " + elsevierId + ": got null data");
                } catch (ParserException e) {
                    log.error("Unable to refresh data for " + elsevierId, e);
                }
            }
        } finally {
            rwLock.readLock().unlock();
        }
    }

    public void setParser(ElsevierEntitlementParser parser) {
        this.parser = parser;
    }

}
