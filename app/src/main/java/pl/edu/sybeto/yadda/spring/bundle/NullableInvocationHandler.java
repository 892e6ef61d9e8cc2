package pl.edu.sybeto.yadda.spring.bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.InvocationHandler;

/**
 * Forwards proxy calls to an exported bean until the bean is withdrawn (__nullify); later calls
 * fail with an IllegalStateException instead of reaching a bean of a closed bundle.
 */
public class NullableInvocationHandler implements InvocationHandler {

    /**
     * Volatile so a __nullify on one thread is seen by calls on other threads without locking.
     */
    private volatile Object target;

    public NullableInvocationHandler(Object target) {
        this.target = target;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Read once, so a __nullify between the check and the call cannot make the call run on
        // null.
        Object t = target;
        if (t == null) {
            throw new IllegalStateException("Exported bean is no longer available (its bundle was deregistered)");
        }
        try {
            return method.invoke(t, args);
        } catch (InvocationTargetException e) {
            // Rethrows what the bean itself threw, not the reflection wrapper, so callers see the
            // bean's own exception.
            throw e.getCause();
        }
    }

    /**
     * Detaches the bean; every later call through the proxy fails.
     */
    public void __nullify() {
        target = null;
    }
}
