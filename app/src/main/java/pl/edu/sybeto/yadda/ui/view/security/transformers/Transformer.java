package pl.edu.sybeto.yadda.ui.view.security.transformers;

/**
 * Turns an object of one type into an object of another.
 */
public interface Transformer<A, B> {

    /**
     * Implementations decide what a null source gives; the interface sets no rule.
     */
    B transform(A source);
}
