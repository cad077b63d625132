/*
 * Generic single-method conversion from a T value to a TT value.
 */
package app.util;

public interface Transformer<T,TT> {
    public TT apply(T t);
}
