/*
 * Indexes attributes by key in a TreeMap, so iteration follows key order; for a shared key the
 * attribute iterated last replaces the earlier ones.
 */
package pl.edu.sybeto.yadda.ui.utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import pl.edu.sybeto.yadda.repo.model.Attribute;

public abstract class AttributeUtils {
	

	public static Map<String,Attribute> mapAttributes(Set<Attribute> attributes) {
		Map<String,Attribute> ret = new TreeMap<String, Attribute>();
		for(Attribute a : attributes) {
			ret.put(a.getKey(), a);
		}
		return ret;
	}
	

}
