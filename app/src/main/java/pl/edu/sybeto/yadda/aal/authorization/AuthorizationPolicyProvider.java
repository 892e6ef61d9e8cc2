package pl.edu.sybeto.yadda.aal.authorization;

import java.lang.reflect.Method;

/** Picks the authorization policy for what is accessed. */
public interface AuthorizationPolicyProvider {

    /**
     * There is one overload per kind of access, matching the isAuthorized variants of the policy.
     */
    AuthorizationPolicy getPolicy(String resource);

    @SuppressWarnings("rawtypes")
    AuthorizationPolicy getPolicy(Class klass, Object object);

    AuthorizationPolicy getPolicy(Method method, Object[] params);
}
