package pl.edu.sybeto.yadda.aas.builder;

/** Builds a T out of an S. */
public interface IGenericBuilder<S, T> {

    /**
     * No checked exception is declared, so failures here are unchecked.
     */
    T build(S source);
}
