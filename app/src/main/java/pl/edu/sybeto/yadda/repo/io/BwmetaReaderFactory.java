package pl.edu.sybeto.yadda.repo.io;

/**
 * Gives the reader of a BWMETA version.
 */
public class BwmetaReaderFactory {

    /**
     * @param version BWMETA version ("1", "1.0.5", ...) or null for the current one
     * @throws IllegalArgumentException for a version that is not BWMETA 1
     */
    public IBwmetaReader getReader(String version) {
        // Only the leading character is checked, so any version string starting with '1' gets the
        // BWMETA 1 reader.
        if (version != null && !version.startsWith("1")) {
            throw new IllegalArgumentException("No reader for BWMETA version " + version);
        }
        // Each call returns a new reader; a null version also ends up here.
        return new Bwmeta1Reader();
    }
}
