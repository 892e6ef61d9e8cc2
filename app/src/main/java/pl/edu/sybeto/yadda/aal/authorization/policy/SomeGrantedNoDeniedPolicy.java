/*
 * Uses the same six isAuthorized overloads and answer folding as AllGrantedNoAbstainPolicy, except
 * that an answer of 0 is skipped like -2 instead of denying. Each module's grant is called in
 * order; -1, or any value other than -2, -1, 0 or 1, returns false at once, and 1 sets the result
 * to true. defaultGranted has no setter here and is never reassigned, so it stays false and access
 * is denied unless some module answers 1, including for an empty list.
 */
package pl.edu.sybeto.yadda.aal.authorization.policy;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.authorization.AuthorizationModule;
import pl.edu.sybeto.yadda.aal.authorization.AuthorizationPolicy;

/**
 * at least one module grants and none can decline
 *
 */
public class SomeGrantedNoDeniedPolicy implements AuthorizationPolicy {
	
	/** default return value for situation when all modules abstain to grant or decline. 
	 **/
	private boolean defaultGranted = false;
	
    /**
     * Example: answers 0, 1, -2 give true; 0, -2 give false; 1 then -1 give false, because a grant
     * does not stop the loop and a later -1 still denies.
     */
    public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, String resource) {
        boolean granted = defaultGranted; 
        for (int i=0; i < modules.length; i++) {
            int answ = modules[i].grant(session, resource);
            switch (answ) {
                case -2: 
                        continue;
                // A refusal after an earlier grant still wins, and modules after it are not
                // called.
                case -1:
                        return false;
                case 1:
                        granted = true;
                        continue;
                case 0:
                        continue;
                // Unknown answers deny instead of being ignored.
                default: return false; 
            }
        }
        // Reached only when no module returned -1 or an unknown value.
        return granted; 
}  
    /**
     * Same folding as the resource overload, asking each module about the class and object.
     */
    public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Class klass, Object object) {
        boolean granted = defaultGranted; 
        for (int i=0; i < modules.length; i++) {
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
                        continue;
                default: return false; 
            }
        }
        return granted; 
    }
    
    /**
     * Same folding, asking each module about the method and its arguments.
     */
    public boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Method method, Object[] params) {
        boolean granted = defaultGranted; 
        for (int i=0; i < modules.length; i++) {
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
                        continue;
                default: return false; 
            }
        }
        return granted; 
    }
    /**
     * Collection overloads walk the iterator's order; elements are cast to AuthorizationModule, so
     * any other type throws ClassCastException.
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
                        continue;
                default: return false; 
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
                        continue;
                default: return false; 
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
                        continue;
                default: return false; 
            }
        }
        return granted; 
    }
}
