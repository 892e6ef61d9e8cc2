package pl.edu.sybeto.yadda.aas.extractor;

/** Takes a T out of an S. */
public interface IExtractor<S, T> {

    /**
     * May return null; the credential extractors do so for missing values.
     */
    T extract(S source);
}
