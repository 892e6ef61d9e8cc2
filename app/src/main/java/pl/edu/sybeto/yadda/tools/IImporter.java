package pl.edu.sybeto.yadda.tools;

/**
 * Reads a pack into the repository.
 */
public interface IImporter {

    /**
     * Which objects already in the repository an import replaces.
     */
    enum OverwriteMode {
        /** none */
        NEVER,
        /** all */
        ALWAYS,
        /** only objects of the lower hierarchy levels (e.g. articles, not journals) */
        ONLY_LOW_LEVELS
    }

    /**
     * Runs the import.
     */
    void process() throws Exception;
}
