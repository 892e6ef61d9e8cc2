/*
 * Flushes an OSCache cache on a refresh request, either entirely or by groups named in the
 * parameters map. When no cache is set, refresh does nothing.
 */
package pl.edu.sybeto.yadda.ui.utils;

import com.opensymphony.oscache.base.Cache;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.common.refresher.RefreshingException;

public class CacheRefresher implements IRefreshable {
    
    private static final Logger log = LoggerFactory.getLogger(CacheRefresher.class);
    
    public static final String GROUPS_PARAM = "groups";

    private Cache cache;
    
    /**
     * @return the cache
     */
    public Cache getCache() {
        return cache;
    }

    /**
     * @param cache the cache to set
     */
    public void setCache(Cache cache) {
        this.cache = cache;
    }

    @SuppressWarnings("unchecked")
    public void refresh(Map parameters) throws RefreshingException {
        if (cache==null) 
            return;
        
        // A missing groups entry flushes everything as of the current time. Otherwise the value is
        // split on commas with no trimming, so "a, b" flushes the groups "a" and " b".
        String groups = (String)parameters.get(GROUPS_PARAM);
        if (groups==null) {
            log.info("Trying to flush everything");
            cache.flushAll(new Date());
        } else {
            String[] gl = groups.split(",");
            for (String g: gl) {
                log.info("Trying to flush group "+g);
                cache.flushGroup(g);
            }
        }
    }

}
