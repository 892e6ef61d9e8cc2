package pl.edu.sybeto.yadda.tools.id;

/**
 * Generates identifiers.
 */
public interface IIDGenerator {

    /**
     * @param object the object the identifier is for; generators may ignore it
     * @return a new identifier
     */
    String generate(Object object);
}
