package pl.edu.sybeto.yadda.elsevier.parser;

/**
 * This is Helper class for elsevier parsers
 * 
 */
public abstract class ElsevierParserHelper {

    /**
     * Prefix for local files in spring - used with filesystem access
     */
    private static final String PREFIX_LOCAL_FILE = "file:";

    /**
     * Prefix for files in spring - used with HTTP access
     */
    private static final String PREFIX_HTTP_FILE = "http:";
    
    /**
     * Helper class constructor - need to be private - is should not be
     * instantiated ever
     */
    private ElsevierParserHelper() {
        // nothing
    }

    
    /**
     * Adds (if necessary) prefix to read resources with HTTP or filesystem
     * access
     * 
     * 
     * @param filename the filename to process
     * @return processed filename (if necessary)
     */
    public static String prepareFilename(String filename) {
        // A null filename is returned as null, and new URL(null) then fails in the caller.
        if (filename == null) {
            return null;
        }
        
        // prepare filename
        if (!filename.startsWith(PREFIX_LOCAL_FILE) &&
                !filename.startsWith(PREFIX_HTTP_FILE)) {
            return PREFIX_LOCAL_FILE + filename;
        } else {
            return filename;
        }
    }
}
