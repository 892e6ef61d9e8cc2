/*
 * Contract for reading AALMeta entities from a Reader, an InputStream or a String, as either one
 * entity or a list of entities; supportsVersion lets a caller pick the implementation that handles
 * a given schema version.
 */
package pl.edu.sybeto.yadda.aal.io;

import java.io.InputStream;
import java.io.Reader;
import java.text.DateFormat;
import java.util.List;
import java.util.Properties;

import pl.edu.sybeto.yadda.aal.model.IExportableEntity;
import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Reads AALMeta in any supported format.
 */
public interface IAalmetaReader {

    /**
     * Same object as the writer's date format, so timestamps are read in the form in which they
     * are written.
     */
    public static final DateFormat dateFormatYYYYMMDDHHMMSS = IAalmetaWriter.dateFormatYYYYMMDDHHMMSS;


    public boolean supportsVersion(String version);

    public List<IExportableEntity> readEntities(Reader r, Properties parameters) throws YaddaException;

    public IExportableEntity readEntity(Reader r, Properties parameters) throws YaddaException;

    public List<IExportableEntity> readEntities(InputStream is, Properties parameters) throws YaddaException;

    public IExportableEntity readEntity(InputStream is, Properties parameters) throws YaddaException;
    
    public List<IExportableEntity> parseEntities(String content, Properties parameters) throws YaddaException;

    public IExportableEntity parseEntity(String content, Properties parameters) throws YaddaException;
}
