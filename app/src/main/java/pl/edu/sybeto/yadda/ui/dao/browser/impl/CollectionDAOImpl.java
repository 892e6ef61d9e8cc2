package pl.edu.sybeto.yadda.ui.dao.browser.impl;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aas.proxy.licenses.ILicenseMapper;
import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.query.Query;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.ui.YaddaUIException;
import pl.edu.sybeto.yadda.ui.dao.browser.CollectionDAO;

/**
 * Implementation of {@link CollectionDAO} that loads collection
 * objects (names and statistics) from catalog and browsing engine.
 * <p>
 * This class is responsible for abstracting from a particular implementation
 * of persistency layer and returning UI model objects. 
 * There should no catalog related classes be returned directly by this
 * class.
 */
public class CollectionDAOImpl implements CollectionDAO
{
	protected static final Logger log = Logger.getLogger(CollectionDAOImpl.class);
			
	private Cache cache;
	private IBrowserFacade browserFacade;	
	private CatalogDAO dao;
	private ILicenseMapper licenseMapper;	
	
	
	/**
	 * Returns complete list of collections in bazekon, splits into each license
	 * instace of a collection. E.g. collection that has two distinct license.
	 * ids returns list that holds two instances of this collection.
	 */
	@Override
	public Map<String, Serializable[]> getCollectionsWithNames() throws YaddaUIException
	{
		Map<String, Serializable[]> res = new HashMap<String, Serializable[]>();
		// Because we use BrowserFacade to get collections list,
		// we may not be able to list collections that are not 
		// indexed (even if they are in catalog).
		try {
			// A hit returns the stored map. A miss throws NeedsRefreshException, which leads to
			// the rebuild below.
			res = (Map<String, Serializable[]>) cache.getFromCache("Search/collections");
		} catch (NeedsRefreshException e) {
			try{
				Relation rel = browserFacade.relation("repElementView");
				// The aggregation is read as a single page, so at most 1000 collections are
				// listed.
				rel.setPageSize(1000);
				Selection query = Query.fields(new String []{});
				Fetcher f = rel.aggregate(rel.getAggregatingView(ElementView.AggregationType.byCollectionLicenses.getAggregationName()).getUuid(), query);
				Serializable[][] data = f.getPage().getData();
				for (Serializable[] row : data){
					// Each row is one collection. row[0] is its id and row[2] goes into the result
					// unchanged. The display name comes from the catalog's BWMETA1 element when
					// there is one.
					Map<String, Object> obj = dao.getObjects((String)row[0], new String[] {"BWMETA1"});
					if (obj!=null && obj.containsKey("BWMETA1") && obj.get("BWMETA1") instanceof Element){
						Element element=(Element) obj.get("BWMETA1");
						String[] licenses = getLicenses(row);
						// The key is "id@license". For example, collection c1 with licenses a and
						// b gives "c1@a" and "c1@b", one entry per license.
						for(String lic : licenses)
							res.put(row[0]+"@"+lic, new Serializable[]{row[0], element.getDescriptable().getDefaultName().getText(), lic, row[2]});			
					}else{
						// With no catalog element, the id also serves as the display name.
						String[] licenses = getLicenses(row);						
						for(String lic : licenses)
							res.put(row[0]+"@"+lic, new Serializable[]{row[0], row[0], lic, row[2]});
					}
				}			
							
				// Stored in group "t_search", so flushing that group drops this list as well.
				cache.putInCache("Search/collections", res, new String[]{"t_search"});	
			} catch (Exception e1) {
				// After a NeedsRefreshException, the key must end in either putInCache or
				// cancelUpdate. Without this cancel, other threads waiting on the entry would stay
				// blocked.
				cache.cancelUpdate("Search/collections");
				throw new YaddaUIException(e1);
			}         
		}
		return res;
	}
	
	/**
	 * Returns named list of licenses for a single collection of the
	 * aggregation result. The row is not read yet; names are mapped
	 * from an empty license bitmask.
	 * 
	 * @param row	a single row of aggregation result
	 * @return	named licenses
	 */
	private String[] getLicenses(Serializable[] row)
	{
		BitSet licBs = new BitSet(1024);
		return licenseMapper.licenseNames(licBs);
	}
	
	/**
	 * Convenience method for user preferences panel to build
	 * data structry (components) needed for building the view (multiselect)
	 * 
	 */
	@Override
	public  Map<String, Serializable[]> getCollectionsForPreferences() throws YaddaUIException{
		return getCollectionsWithNames();
	}

	public void setBrowserFacade(IBrowserFacade browserFacade) 
	{ 
		this.browserFacade=browserFacade; 
	}

	public void setDao(CatalogDAO dao) 
	{ 
		this.dao = dao; 
	}	
	
	public void setCache(Cache cache) 
	{ 
		this.cache = cache; 
	}

	public void setLicenseMapper(ILicenseMapper licenseMapper) 
	{ 
		this.licenseMapper = licenseMapper; 
	}
	
}
