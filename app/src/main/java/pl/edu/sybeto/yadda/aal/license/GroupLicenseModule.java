package pl.edu.sybeto.yadda.aal.license;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.model.Group;
import pl.edu.sybeto.yadda.aal.model.License;
import pl.edu.sybeto.yadda.aal.service.AalReaderService;
import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Attaches licenses granted to the groups of the session.
 *
 */
public class GroupLicenseModule implements LicenseModule {
    private static final Logger log=Logger.getLogger(GroupLicenseModule.class);
    private Cache cache;
    private AalReaderService reader;
    /**
     * Flushing either group drops the cached map, so license changes and group changes are both
     * picked up.
     */
    private static String[] cacheGroups={"t_license","t_group"};
    
    /**
     * Returns map of licenses for groups. Results are cached.
     *
     * @return map of group name to set of license names
     */
    protected Map getGroupLicenses() {
        Map gls=null;
        try {
            // On a miss or stale entry OSCache throws and holds this key for the current thread
            // until putInCache or cancelUpdate.
            gls=(Map)cache.getFromCache("LicenseService/groups");
        } catch (NeedsRefreshException e) {
            
            gls=new HashMap();
            
            List<License> all;
            try {
                all=reader.getLicenses((String)null,(String[])null);
            } catch (YaddaException e1) {
                log.error("Error retrieving licenses!",e1);
                // A failed read builds and caches an empty map, so no group gets licenses until
                // the entry is flushed.
                all=new ArrayList<License>();
            }
            
            // Inverts license-to-groups into group name to license names: L1 with g1,g2 and L2
            // with g1 give {g1:{L1,L2}, g2:{L1}}.
            for(int i=0;i<all.size();i++) {
                License gl=all.get(i);
                String liName=gl.getName();
                for(Iterator it=gl.getGroupSet().iterator();it.hasNext();){
                    Group gr=(Group)it.next();
                    String grName=gr.getName();
                    if(!gls.containsKey(grName))
                        gls.put(grName,new HashSet());
                    ((Set)gls.get(grName)).add(liName);
                }
            }

            
            
            try {
                cache.putInCache("LicenseService/groups",gls,cacheGroups);
            }finally {
                // Runs even if putInCache throws, so other threads waiting on this key are
                // released.
                cache.cancelUpdate("LicenseService/groups");
            }
        }
        return gls==null ? new HashMap() : gls;
    }

    public void attach(AalSession session) {
        Map gls=getGroupLicenses();
        // Session group keys are matched against group names; groups without licenses are skipped,
        // and licenses are only added, never removed.
        Set ids=session.getGroups().getKeys();
        Set licenses=session.getLicenses();
        for(Iterator it=ids.iterator();it.hasNext(); ){
            String id=(String)it.next();
            if(gls.containsKey(id))
                licenses.addAll((Collection)gls.get(id));
        }

    }

    /**
     * Getter for property cache.
     * @return Value of property cache.
     */
    public Cache getCache() {
        return this.cache;
    }

    /**
     * Setter for property cache.
     * @param cache New value of property cache.
     */
    public void setCache(Cache cache) {
        this.cache=cache;
    }

    /**
     * Getter for property reader.
     * @return Value of property reader.
     */
    public AalReaderService getReader() {
        return this.reader;
    }

    /**
     * Setter for property reader.
     * @param reader New value of property reader.
     */
    public void setReader(AalReaderService reader) {
        this.reader=reader;
    }
}
