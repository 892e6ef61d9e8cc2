/*
 * Callback that takes one argument and may throw any checked exception.
 */
package eu.quavaza.common.functools;

public interface ParamRunnable<T> {
    public void run(T t) throws Exception;
}
