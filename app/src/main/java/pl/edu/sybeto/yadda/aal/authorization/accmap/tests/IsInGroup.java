/*
 * Access-map test that passes only when the session's groups hold every name in params, each cast
 * to String; null or empty params fail and namedParams is ignored.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.tests;

import java.util.Map;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority;
import pl.edu.sybeto.yadda.aal.authorization.accmap.AccmMethod;

/** 
 * method tests if user's logged in session contains one or multiple groups 
 * 
 */
public class IsInGroup implements AccmMethod {

	public boolean test(AalSession session, Object[] params, Map namedParams) {
		if (params == null || params.length == 0) {
			return false;
		}
        SecurityAuthority groups = session.getGroups();
        for (int i = 0; i < params.length; i++) {
            // The first missing group ends the loop with false.
            if (!groups.hasAuthority((String) params[i])) {
            	return false;
            }
        }
		return true;
	}

}
