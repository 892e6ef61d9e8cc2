package pl.edu.sybeto.yadda.aas;

/** Something that drops its stale entries when asked. */
public interface ICleanable {

    /**
     * Runs only when called. What counts as stale is the implementation's choice.
     */
    void cleanup();
}
