package eu.quavaza.common.functools;

import java.util.HashMap;
import java.util.Map;

/**
 * A Map from class object K to object V (V may be null).
 * 
 * When looking for a value, it will check for class subtypes and interfaces.
 * When making every element mapped to means for every object that is of Class K (also with subtypes)
 * the value of this object is V. 
 *
 */
public class ClassMapFunction<K,V> {
	/**
	 * Keys are classes; a value may be null, which is why lookups test containsKey rather than the
	 * result of get.
	 */
	private Map<Class<? extends K>,V> map = new HashMap<Class<? extends K>, V>();
	/**
	 * Returns null for a null object or when nothing matches. A hit found through a supertype is
	 * cached under the concrete class, so the next lookup is direct.
	 */
	public V apply(K keyObject) {
		if (keyObject==null) {
			return null;
		}
		if (map.containsKey(keyObject.getClass())) {
			return map.get(keyObject.getClass());
		} else {
			Class<?>keyClazz=keyObject.getClass();
			// Walks up the superclass chain. At each level the class itself is tried before its
			// directly declared interfaces; interfaces those interfaces extend are never checked.
			while (keyClazz!=null) {
				if (map.containsKey(keyClazz)) {
					// A miss is not cached, so a class with no mapping repeats the whole walk on
					// every call.
					put((Class<K>) keyObject.getClass(), map.get(keyClazz));
					return map.get(keyClazz);
				}
				for (Class<?>interf : keyClazz.getInterfaces()) {
					if (map.containsKey(interf)) {
						put((Class<K>) keyObject.getClass(), map.get(interf));
						return map.get(interf);
					}
				}
				keyClazz=keyClazz.getSuperclass();
			}
		}
		return null;
	}
	
	public void print() {
		StringBuffer buf = new StringBuffer();
		buf.append("ClassMapFunction: \n");
		int i=0;
		for (Class<?>keyClazz :map.keySet()) {
			buf.append(i+". "+keyClazz.getSimpleName()+".class -> "+map.get(keyClazz)+"\n");
			i++;
		}
		System.out.println(buf.toString());
	}

	public void put(Class<? extends K>keyClass, V value) {
		map.put(keyClass, value);
	}
	
	public int size() {
		return map.size();
	}
	
	/**
	 * The given map is used directly, not copied, and apply later writes cached entries into it.
	 */
	public void setMap(Map<Class<? extends K>, V> map) {
		this.map=map;
	}
}
