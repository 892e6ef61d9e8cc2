/*
 * Single-method transformation that the FuncTools mapping helpers apply to each element.
 */
package eu.quavaza.common.functools;

public interface MapFunction<T, U> {
    public U apply(T value);
}
