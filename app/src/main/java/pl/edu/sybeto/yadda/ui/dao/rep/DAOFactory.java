/*
 * Holds data access objects in a name-keyed map, with typed getters that look up fixed names and
 * cast the result. Wiring code fills the map through putDAO or setDaos before the getters are
 * used.
 */
package pl.edu.sybeto.yadda.ui.dao.rep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.dao.search.SearchDAO;

/**
 * Container for all DAOs (Data Access Objects)
 *
 */
public class DAOFactory implements Serializable{
	private static final long serialVersionUID = 8647204489590037411L;
	private Map<String,Object> daos = new HashMap<String,Object>();

	public SearchDAO getSearchDAO(){
		return (SearchDAO)getDAO("SearchDAORep");
	}

	public BrowserViewsDAO getBrowserViewsDAO(){
		return (BrowserViewsDAO)getDAO("viewsDAO");
	}

	public CatalogDAO getCatalogDAO(){
		return (CatalogDAO)getDAO("CatalogDAORep");
	}

	/**
	 * Returns null for a name that was never registered; a typed getter then hands that null on,
	 * while an object of the wrong type under its name makes the cast throw ClassCastException.
	 */
	public Object getDAO(String name){
		if (daos.containsKey(name)){
			return daos.get(name);
		}
		return null;
	}

	/**
	 * Returns the live map, not a copy, so changes made by callers are seen by every getter.
	 */
	public Map getDaos() {
		return daos;
	}

	public void putDAO(String name, Object o){
		daos.put(name, o);
	}

	/**
	 * Swaps in the given map wholesale; entries from the old map are dropped.
	 */
	public void setDaos(Map daos) {
		this.daos = daos;
	}
}
