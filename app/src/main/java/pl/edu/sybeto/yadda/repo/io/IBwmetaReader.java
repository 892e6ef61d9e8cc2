package pl.edu.sybeto.yadda.repo.io;

import java.io.File;
import java.io.Reader;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Element;

/**
 * Reads repository objects from BWMETA documents.
 */
public interface IBwmetaReader {

    /**
     * Reads the object a BWMETA document describes: its first element, or else its first license,
     * person or institution.
     * @param xml the document
     * @param importRootDir directory that relative content locations start from, or null
     * @throws YaddaException when the document cannot be read or holds errors
     */
    public Object parseEntity(String xml, File importRootDir) throws YaddaException;

    /**
     * Reads the first element of a BWMETA document.
     * @param in the document
     * @param importRootDir directory that relative content locations start from, or null
     * @throws YaddaException when the document cannot be read, holds errors or holds no element
     */
    public Element readEntity(Reader in, File importRootDir) throws YaddaException;
}
