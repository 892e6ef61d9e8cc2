/*
 * Turns the votes of authorization modules into one yes/no decision for a session. It covers the
 * same three kinds of target that modules vote on: a named resource, an object of a class, or a
 * method call with its arguments. Each kind takes the modules either as an array or as a raw
 * collection.
 */
package pl.edu.sybeto.yadda.aal.authorization;

import java.lang.reflect.Method;
import java.util.Collection;

import pl.edu.sybeto.yadda.aal.AalSession;

/** Combines the votes of authorization modules into a decision. */
@SuppressWarnings("rawtypes")
public interface AuthorizationPolicy {

    boolean isAuthorized(AuthorizationModule[] modules, AalSession session, String resource);

    boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Class klass, Object object);

    boolean isAuthorized(AuthorizationModule[] modules, AalSession session, Method method, Object[] params);

    boolean isAuthorized(Collection modules, AalSession session, String resource);

    boolean isAuthorized(Collection modules, AalSession session, Class klass, Object object);

    boolean isAuthorized(Collection modules, AalSession session, Method method, Object[] params);
}
