/*
 * Each getPolicy overload ignores its arguments and returns the single policy from the constructor
 * or the last setPolicy call, so one policy serves every resource, class and method.
 */
package pl.edu.sybeto.yadda.aal.authorization.policy;

import java.lang.reflect.Method;

import pl.edu.sybeto.yadda.aal.authorization.AuthorizationPolicy;
import pl.edu.sybeto.yadda.aal.authorization.AuthorizationPolicyProvider;

public class ConstPolicyProvider implements AuthorizationPolicyProvider {

	private AuthorizationPolicy policy;
	
	public ConstPolicyProvider(AuthorizationPolicy policy) {
		this.policy = policy;
	}
	
	public AuthorizationPolicy getPolicy(String resource) {
		return policy;
	}

	public AuthorizationPolicy getPolicy(Class klass, Object object) {
		return policy;
	}

	public AuthorizationPolicy getPolicy(Method method, Object[] params) {
		return policy;
	}

	public AuthorizationPolicy getPolicy() {
		return policy;
	}

	/**
	 * Replaces the policy returned by all later getPolicy calls; a null passed here is returned as
	 * is.
	 */
	public void setPolicy(AuthorizationPolicy policy) {
		this.policy = policy;
	}

	
	
}
