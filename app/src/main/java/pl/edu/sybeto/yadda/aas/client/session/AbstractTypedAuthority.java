/*
 * Stores keys, each tagged with a list of type strings, and leaves the authority's name and the
 * meaning of hasAuthority to subclasses. Single-argument methods act on DEFAULT_TYPE, while
 * ANY_TYPE works as a wildcard in contains, clear and remove. A newly added key gets DEFAULT_TYPE
 * as well, and remove drops a key once its last tag goes.
 */
package pl.edu.sybeto.yadda.aas.client.session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Authority holding keys, each of them tagged with a list of types.
 *
 * @param <T> key type
 */
public abstract class AbstractTypedAuthority<T> implements SecurityAuthority {
	
	public final static String ANY_TYPE = "__any__";
	public final static String DEFAULT_TYPE = "__default__";

	/**
	 * Types assigned to each key
	 */
	private HashMap<T, List<String>> maps;
	
	
	public AbstractTypedAuthority() {
		super();
		this.maps = new HashMap<T, List<String>>();
	}

	public abstract String getName();
	
	/**
	 * Returns the map's live key view, so removing a key from it also drops that key's tags.
	 */
	public Set<T> getKeys() {
		return this.maps.keySet();
	}
	
	public abstract boolean hasAuthority(String authority);

	private List<String> getTypes(T id) {
		if(! this.maps.containsKey(id)) {
			this.maps.put(id, new ArrayList<String>());
		}
		return this.maps.get(id);
	}
	
	/**
	 * For a new key an empty list is stored first and the nested add(id) then tags it
	 * DEFAULT_TYPE, so add("x", "admin") on an empty authority yields [__default__, admin] and
	 * returns true. False means the key already had that type.
	 */
	public boolean add(T id, String type) {
		if(! this.maps.containsKey(id)) {
			this.maps.put(id, new ArrayList<String>());
			this.add(id);
			if (DEFAULT_TYPE.equals(type))
				return true;
		}
		List<String> types = this.maps.get(id);
		
		if (types.contains(type))
			return false;
		else {
			types.add(type);
			return true;
		}
	}

	public boolean add(T id) {
		return this.add(id, DEFAULT_TYPE);
	}
	
	public boolean contains(T o) {
		return this.contains(o, DEFAULT_TYPE);
	}
	
	public boolean contains(T id, String type) {
		if (ANY_TYPE.equals(type)) {
			return this.maps.containsKey(id);
		}
		else {
			if(! this.maps.containsKey(id)) 
				return false;
			else {
				return this.maps.get(id).contains(type);
			}
		}
	}
	
	public void clear(String type) {
		if (ANY_TYPE.equals(type)) {
			this.maps.clear();
		} else {
			Iterator<T> it = this.maps.keySet().iterator();
			T key = null;
			while(it.hasNext()) {
				key = it.next();
				// Keys whose list empties here stay in the map, so contains(key, ANY_TYPE) and
				// getKeys still report them.
				this.maps.get(key).remove(type);
			}
		}
	}
	
	public void clear() {
		this.clear(DEFAULT_TYPE);
	}
	
	public void addAll(Collection<T> o) {
		this.addAll(o, DEFAULT_TYPE);		
	}

	public void addAll(Collection<T> o, String type) {
		Iterator<T> it = o.iterator();
		T s;		
		while(it.hasNext()) {
			s = it.next();
			this.add(s, type);
		}
	}

	public void removeAll(Collection<T> o) {
		this.removeAll(o, DEFAULT_TYPE);
	}

	public void removeAll(Collection<T> o, String mode) {
		Iterator<T> it = o.iterator();
		T s;		
		while(it.hasNext()) {
			s = it.next();
			this.remove(s, mode);

		}
	}
	
	public boolean remove(T id, String type) {
		if (ANY_TYPE.equals(type)) {
			List<String> r = this.maps.remove(id);
			return (r != null);
		}  else {
			if(! this.maps.containsKey(id)) 
				return false;
			else {
				List<String> l = this.maps.get(id);
				if (l.contains(type)) {
					l.remove(type);
					// Continuing the example, remove("x", "admin") leaves [__default__] and keeps
					// the key; a following remove("x") empties the list and drops the key.
					if (l.size() == 0) {
						this.maps.remove(id);
						this.remove(id);
					}
					return true;
				}
				else {
					return false;				
				}		
			}
		}
	}
	
	public boolean remove(T o) {
		return this.remove(o, DEFAULT_TYPE);
	}
	
}
