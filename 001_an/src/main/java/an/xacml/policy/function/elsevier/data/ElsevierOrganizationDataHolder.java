/*
 * Caches parsed organization data containers per Elsevier file id, parsing a file through the
 * parser on the first getData miss and keeping the container for later calls. refreshData and
 * refresh re-parse only ids already cached. invalidateData and invalidateAllData drop entries so
 * that the next getData parses those files again. setParser must run before the first load or
 * refresh, since every parse goes through that field.
 */
package an.xacml.policy.function.elsevier.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser.ElsevierOrganizationDataContainer;
import pl.edu.sybeto.yadda.elsevier.parser.ParserException;

public class ElsevierOrganizationDataHolder implements IElsevierDataHolder<ElsevierOrganizationParser.ElsevierOrganizationDataContainer>, IRefreshable {

    private final Logger log = Logger.getLogger(this.getClass());
    
    
    protected Map<String, ElsevierOrganizationDataContainer> organizationData;
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * These constructor arguments for the ConcurrentHashMap affect only its initial sizing and
     * internal concurrency.
     */
    private int initialCapacity = 1;
    private float loadFactor = 20;
    private int concurrencyLevel = 16;
    
    private ElsevierOrganizationParser parser;

    
    public ElsevierOrganizationDataHolder() {
        organizationData = new ConcurrentHashMap<String, ElsevierOrganizationDataContainer>(initialCapacity, loadFactor, concurrencyLevel);
    }
    
    /**
     * Returns false and leaves the cache unchanged when the container is null or a ParserException
     * is caught and logged.
     */
    private boolean prepareData(String elsevierId) {
        try {
            log.debug("initializing elsevier data: " + elsevierId);
            long startTime = System.currentTimeMillis();
            ElsevierOrganizationDataContainer parsedData = parser.process(elsevierId, true, true);
            log.debug("initialization finished in " + (System.currentTimeMillis() - startTime) + " ms.");
            // The count is logged before the null check, so a null container logs zero addresses.
            log.debug("processed addresses: " + (parsedData != null ? parsedData.getProcessedAddressesCount() : 0L));
            if (parsedData == null)
                return false;
            rwLock.readLock().lock();
            try {
                organizationData.put(elsevierId, parsedData);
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
    public ElsevierOrganizationDataContainer getData(String fileId) throws ElsevierDataHolderException {
        // On a miss the file is parsed on the caller's thread; if parsing fails, the caller gets
        // ElsevierDataHolderException instead of null.
        if (organizationData.get(fileId) == null && !prepareData(fileId))
            throw new ElsevierDataHolderException("got null data after parsing " + fileId + " elsevier file!");
        return organizationData.get(fileId);
    }
    
    public void refreshData(String elsevierId) {
        if (elsevierId == null)
            return;
        // Only ids already cached are re-parsed, and an unknown id is not loaded. If the parser
        // throws, the old container is kept.
        if (organizationData.containsKey(elsevierId)) {
            rwLock.readLock().lock();
            try {
                log.debug("refreshing data for " + elsevierId);
                organizationData.put(elsevierId, parser.process(elsevierId, true, true));
            } catch (ParserException e) {
                log.error("Unable to refresh data for " + elsevierId, e);
            } finally {
                rwLock.readLock().unlock();
            }
            
        }        
    }
    
    /**
     * Removing an entry makes the next getData for that id parse the file again. A null or unknown
     * id does nothing.
     */
    public void invalidateData(String elsevierId) {
        if (elsevierId == null)
            return;
        if (organizationData.containsKey(elsevierId)) {
            rwLock.readLock().lock();
            try {
                organizationData.remove(elsevierId);
            } finally {
                rwLock.readLock().unlock();
            }
        }
    }

    @Override
    public void refresh(@SuppressWarnings("rawtypes") Map parameters) {
        rwLock.readLock().lock();
        try {
            log.debug("refreshing all data...");
            for (String elsevierId : organizationData.keySet()) {
                try {
                    ElsevierOrganizationDataContainer parsedData = parser.process(elsevierId, true, true);
                    if (parsedData != null)
                        organizationData.put(elsevierId, parsedData);
                    else
                        log.error("Unable to refresh data for " + elsevierId + ": parser returned null");
                } catch (ParserException e) {
                    log.error("Unable to refresh data for " + elsevierId, e);
                }
            }
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * After clearing, each id is parsed again on its next getData call.
     */
    public void invalidateAllData() {
        rwLock.readLock().lock();
        try {
            organizationData.clear();
        } finally {
            rwLock.readLock().unlock();
        }
    }
    
    public void setParser(ElsevierOrganizationParser parser) {
        this.parser = parser;
    }

}
