/*
 * Turns the license names already on a session into the external ids of their license definitions,
 * and stores that list in the session under REPO_LICENSES_KEY. getAALLicenses loads every license
 * from the reader into a map from name to License and caches it under "LicenseService/all" in the
 * "t_license" group. attach looks up each session license in that map. LicenseServiceImpl clears
 * the license set and then runs its modules in list order, so this module must come after the
 * modules that fill the set.
 */
package pl.edu.sybeto.yadda.aal.license;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.model.License;
import pl.edu.sybeto.yadda.aal.service.AalReaderService;
import pl.edu.sybeto.yadda.common.YaddaException;

public class RepoAALLicenseModule implements LicenseModule{
    private static final Logger log=Logger.getLogger(RepoAALLicenseModule.class);
    public static final String REPO_LICENSES_KEY="REPO_LICENSES";
    private Cache cache;
    private AalReaderService reader;
    private static String[] cacheGroups={"t_license"};
    
    protected Map getAALLicenses() {

        Map licenses=null;
        try {
            // OSCache throws NeedsRefreshException when the entry is missing or stale, and the
            // catch block rebuilds it.
            licenses=(Map)cache.getFromCache("LicenseService/all");
        } catch (NeedsRefreshException e) {
            List<License> l;
            try {
                l=reader.getLicenses((String)null,"getLicenseDef");
            } catch (YaddaException e1) {
                // On a reader failure an empty list is used and cached, so attach yields empty
                // lists until the entry is refreshed.
                log.error("Error retrieving licenses!",e1);
                l=new ArrayList<License>();
            }
            
            licenses=new HashMap();
            for(int i=0;i<l.size(); i++) {
                License lic=l.get(i);
                licenses.put(lic.getName(),lic);
                
            }
            
            try {
                cache.putInCache("LicenseService/all",licenses,cacheGroups);
            }finally {
                cache.cancelUpdate("LicenseService/all");
            }
        }
     return licenses==null ? new HashMap() : licenses;   
    }

    public void attach(AalSession session) {
        Map aals=getAALLicenses();
        
        List l=new ArrayList();
        
        for(Iterator it=session.getLicenses().iterator(); it.hasNext() ;) {
            String n=(String)it.next();
            if(aals.containsKey(n)){
                License lic=(License)aals.get(n);
                // Names not found in the map, or licenses without a definition, add nothing. For
                // example, with session licenses {A, B} where only A has a definition, the list
                // holds only A's ext id.
                if(lic.getLicenseDef()!=null)
                l.add(lic.getLicenseDef().getExtId());    
            }
        }
        
        // The stored list is replaced on every attach and is not merged with an earlier one.
        session.put(REPO_LICENSES_KEY,l);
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
