/*
 * Declares the vote a module casts on a named resource, an object of a class, or a method call
 * with its arguments.
 */
package pl.edu.sybeto.yadda.aal.authorization;

import java.lang.reflect.Method;

import pl.edu.sybeto.yadda.aal.AalSession;

/**
 * Votes on access: 1 granted, -1 or 0 denied, -2 abstains.
 */
public interface AuthorizationModule {

    int grant(AalSession session, String resource);

    @SuppressWarnings("rawtypes")
    int grant(AalSession session, Class klass, Object object);

    int grant(AalSession session, Method method, Object[] params);
}
