package pl.edu.sybeto.yadda.tools;

import java.util.Date;

import pl.edu.sybeto.yadda.export.EntityProcessor;

/**
 * Builds exporters that write the catalog objects changed in a time range to a pack.
 */
public interface IExporterFactory {

    /**
     * @param outputFile the pack file to write
     * @param format the pack format (ZIP, TGZ, TAR)
     * @param skipHierarchy true to leave out the objects that describe hierarchies (hierarchy and
     *            level definitions, classifications)
     * @param skipArchiveContent true to leave out the content files kept in the archive
     * @param from start of the time range of the last modification
     * @param until end of the time range
     * @param tags only the objects having all these tags (e.g. "collection:NAME"); none: every object
     */
    IExporter build(String outputFile, String format, boolean skipHierarchy, boolean skipArchiveContent, Date from,
            Date until, String[] tags) throws Exception;

    /**
     * Same as {@link #build(String, String, boolean, boolean, Date, Date, String[])}, with each exported
     * object first passed through the given processor.
     */
    IExporter build(String outputFile, String format, boolean skipHierarchy, boolean skipArchiveContent, Date from,
            Date until, String[] tags, EntityProcessor processor) throws Exception;
}
