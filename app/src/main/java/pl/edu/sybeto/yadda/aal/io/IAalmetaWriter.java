package pl.edu.sybeto.yadda.aal.io;

import java.text.DateFormat;
import java.text.SimpleDateFormat;


/** Writes access-layer entities as aalmeta XML of some version. */
public interface IAalmetaWriter {

    /**
     * A single shared SimpleDateFormat is not thread-safe. Callers using it from several threads
     * must synchronize.
     */
    DateFormat dateFormatYYYYMMDDHHMMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    boolean supportsVersion(String version);
}
