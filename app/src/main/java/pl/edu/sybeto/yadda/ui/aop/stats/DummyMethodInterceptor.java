/*
 * Passes every intercepted call straight to the target and returns its result, adding no behaviour
 * around it.
 */
package pl.edu.sybeto.yadda.ui.aop.stats;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class DummyMethodInterceptor implements MethodInterceptor {

	public Object invoke(MethodInvocation invocation) throws Throwable {
		return invocation.proceed();
	}

}
