/*
 * Single-method test deciding whether FuncTools keeps a value.
 */
package eu.quavaza.common.functools;

public interface Filter<T> {
    public boolean check(T value);
}
