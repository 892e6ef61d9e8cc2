package pl.edu.sybeto.yadda.bwmeta.serialization;

import pl.edu.sybeto.yadda.common.YaddaException;

/** Reads a BWMETA document into Y objects. */
public interface BwmetaReader {
    /**
     * Reads the document; the result is the one Y object it holds, or a list of them when it
     * holds several (or none).
     */
    Object read(String data, Object hint) throws YaddaException;
}
