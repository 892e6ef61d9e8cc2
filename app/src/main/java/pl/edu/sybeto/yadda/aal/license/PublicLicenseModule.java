package pl.edu.sybeto.yadda.aal.license;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.service.AalReaderService;
import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Every session gets the public licenses; sessions with a login also get the loggedIn licenses.
 */
public class PublicLicenseModule implements LicenseModule {
	private static final Logger log=Logger.getLogger(PublicLicenseModule.class);
	private Cache cache;
	private AalReaderService reader;
	/**
	 * Only the t_license group: flushing it drops both cached lists.
	 */
	private static String[] cacheGroups={"t_license"};
	/**
	 * Returns cached list of public licenses.
	 * 
	 * @return list of public license names
	 */
	protected List<String> getPublicLicenses() {
		List<String> licenses=null;
		try {
			// On a miss or stale entry OSCache throws and holds this key for the current thread
			// until putInCache or cancelUpdate.
			licenses=(List)cache.getFromCache("LicenseService/public");
		} catch (NeedsRefreshException e) {
			try {
				licenses=reader.getLicenses("public");
			} catch (YaddaException e1) {
				log.error("Error retrieving licenses!",e1);
				// The empty list is cached too, so no public licenses are granted until the entry
				// is flushed.
				licenses=new ArrayList<String>();
			}
			log.info("found following public liceneses:"+licenses);
			try {
				cache.putInCache("LicenseService/public",licenses,cacheGroups);
			} finally {
				// Runs even if putInCache throws, so threads waiting on this key are released.
				cache.cancelUpdate("LicenseService/public");
			}
		}
		return licenses==null ? new ArrayList<String>() : licenses;
	}

	/**
	 * Returns cached list of licenses granted to logged-in users.
	 * 
	 * @return list of logged-in license names
	 */
	
	protected List getLoggedInLicenses() {
		List licenses=null;
		try {
			licenses=(List)cache.getFromCache("LicenseService/loggedIn");
		} catch (NeedsRefreshException e) {
			try {
				licenses=reader.getLicenses("loggedIn");
			} catch (YaddaException e1) {
				log.error("Error retriving licenses!",e1);
				// As with public licenses, a failed read caches an empty list until flushed.
				licenses=new ArrayList<String>();
			}
			log.info("found following loggedIn liceneses:"+licenses);
			try {
				cache.putInCache("LicenseService/loggedIn",licenses, cacheGroups);
			}finally {
				cache.cancelUpdate("LicenseService/loggedIn");
			}	
		}
		return licenses==null ? new ArrayList() : licenses;
	}


	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.license.LicenseModule#attach(pl.edu.sybeto.yadda.aal.AalSession)
	 */
	public void attach(AalSession session) {
		Set permissions=session.getLicenses();
		// addAll copies the names into the session set; the cached list itself is not changed.
		permissions.addAll(getPublicLicenses());
		// Sessions with no login get only the public licenses.
		if(session.getLogin()!=null) {
		    permissions.addAll(getLoggedInLicenses());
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
        this.cache = cache;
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
        this.reader = reader;
    }
	
	
	
	
}
