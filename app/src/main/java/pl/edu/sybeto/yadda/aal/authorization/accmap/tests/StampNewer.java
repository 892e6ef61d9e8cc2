/*
 * Access-map test that passes while the session timestamp is younger than params[0] seconds; null
 * or empty params fail.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.tests;

import java.util.Map;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.authorization.accmap.AccmMethod;

public class StampNewer implements AccmMethod {

	
	public boolean test(AalSession session, Object[] params, Map namedParams) {
		if (params == null || params.length == 0) {
			return false;
		}
		int distance = Integer.parseInt((String)params[0]);
		// 1000L makes the product long so large second counts cannot overflow int; with "30",
		// 29999 ms elapsed passes and 30000 fails, and a non-numeric value throws
		// NumberFormatException.
		return (System.currentTimeMillis() - session.getTimestamp()) < distance * 1000L;
	}

}
