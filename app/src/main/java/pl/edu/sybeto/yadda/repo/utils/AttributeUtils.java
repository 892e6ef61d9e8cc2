/*
 * Indexes a set of attributes by key in a TreeMap sorted by key; if two attributes share a key,
 * whichever the set yields last is kept.
 */
package pl.edu.sybeto.yadda.repo.utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import pl.edu.sybeto.yadda.repo.model.Attribute;

/**
 *  Utility methods for attributes
 */
public abstract class AttributeUtils {

	public static Map<String, Attribute> mapAttributes(Set<Attribute> attributes){
		final Map<String, Attribute> ret = new TreeMap<String, Attribute>();
		for (Attribute a : attributes)
			ret.put(a.getKey(), a);
		return ret;
	}

}
