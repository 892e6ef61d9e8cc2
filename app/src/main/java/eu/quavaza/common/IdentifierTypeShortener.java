/*
 * Returns the part after the last colon of "urn:" values; other strings come back unchanged.
 */
package eu.quavaza.common;

public class IdentifierTypeShortener {

	public static String cutUrnBeginning(String one){
		if (one.startsWith("urn:")){
			String[] tokens = one.split(":");
			return tokens[tokens.length - 1];
		}else{
			return one;
		}
	}
}
