/*
 * Six isAuthorized overloads, for a module array or a Collection and for a resource name, a class
 * and object, or a method and arguments, call the matching grant on each module in order and fold
 * the answers the same way. An answer of 1 sets the result to true, -2 is skipped, and any other
 * answer returns false at once, so later modules are not called. If no module answers 1 the result
 * is defaultGranted, which also covers an empty module list.
 */
package pl.edu.sybeto.yadda.aal.authorization.policy;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.authorization.AuthorizationModule;
import pl.edu.sybeto.yadda.aal.authorization.AuthorizationPolicy;

/**
 * All modules must grant access; any answer other than a grant or -2 denies it.
 * An AuthorizationModule can be more than once added to the list, each call
 * to grant method will be counted separately.
 *
 */
public class AllGrantedNoAbstainPolicy implements AuthorizationPolicy {
	
	/** value returned when no module grants or denies access
	 * */
	private boolean defaultGranted = false;
	
	/**
	 * Example: answers 1, -2, 1 give true; 1 then 0 give false without calling further modules;
	 * -2, -2 give defaultGranted, which is false unless setDefaultGranted(true) was called.
	 */
	public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, String resource) {
		boolean granted = defaultGranted;
		for (int i = 0; i < modules.length; i++) {
			int answ = modules[i].grant(session, resource);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Class klass, Object object) {
		boolean granted = defaultGranted;
		for (int i = 0; i < modules.length; i++) {
			int answ = modules[i].grant(session, klass, object);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Method method, Object[] params) {
		boolean granted = defaultGranted;
		for (int i = 0; i < modules.length; i++) {
			int answ = modules[i].grant(session, method, params);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	/**
	 * Walks the Collection in its iterator's order; each element must be an AuthorizationModule or
	 * the cast throws ClassCastException.
	 */
	public boolean isAuthorized(Collection modules, AalSession session, String resource) {
		boolean granted = defaultGranted;
		for (Iterator it = modules.iterator(); it.hasNext();) {
			int answ = ((AuthorizationModule) it.next()).grant(session, resource);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	public boolean isAuthorized(Collection modules, AalSession session, Class klass, Object object) {
		boolean granted = defaultGranted;
		for (Iterator it = modules.iterator(); it.hasNext();) {
			int answ = ((AuthorizationModule) it.next()).grant(session, klass, object);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	public boolean isAuthorized(Collection modules, AalSession session, Method method, Object[] params) {
		boolean granted = defaultGranted;
		for (Iterator it = modules.iterator(); it.hasNext();) {
			int answ = ((AuthorizationModule) it.next()).grant(session, method, params);
			switch (answ) {
			case -2:
				continue;
			case -1:
				return false;
			case 1:
				granted = true;
				continue;
			case 0:
				return false;
			default:
				return false;
			}
		}
		return granted;
	}

	public boolean isDefaultGranted() {
		return defaultGranted;
	}

	/**
	 * Affects every overload, including the result for an empty module list or one where every
	 * module answers -2.
	 */
	public void setDefaultGranted(boolean defaultGranted) {
		this.defaultGranted = defaultGranted;
	}

}
