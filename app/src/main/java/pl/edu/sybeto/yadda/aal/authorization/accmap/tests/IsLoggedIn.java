/*
 * Access-map test that passes whenever the session has a non-null login; both parameter arguments
 * are ignored.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.tests;

import java.util.Map;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.authorization.accmap.AccmMethod;

public class IsLoggedIn implements AccmMethod {
	
	public boolean test(AalSession session, Object[] params, Map namedParams) {
		return session.getLogin() != null;
	}

}
