package pl.edu.sybeto.yadda.service2.archive;

/**
 * A source of part content an archive client can negotiate a transfer with.
 */
public interface IContentSource {
}
