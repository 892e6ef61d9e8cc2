/*
 * Builds a PackExporter from the two facades injected by the setters and from the call's options.
 * A FlatElementIterator selects objects by tags and time range, the format string picks the output
 * container, and the two skip flags drop the archive content or narrow the catalog parts to BWMETA
 * 1. Both facades must be set before build, because they are read at build time. The exporter is
 * returned without being run; the caller starts it with process().
 */
package pl.edu.sybeto.yadda.export;

import java.util.Date;

import pl.edu.sybeto.yadda.export.output.TarOutput;
import pl.edu.sybeto.yadda.export.output.TgzOutput;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.export.source.FlatElementIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.DumpOutput;
import pl.edu.sybeto.yadda.tools.IExporter;
import pl.edu.sybeto.yadda.tools.IExporterFactory;

/** Builds pack exporters of the catalog objects changed in a time range, with their archive content. */
public class CatalogExporterFactory implements IExporterFactory {

    private ICatalogFacade<String> catalogFacade;
    private IArchiveFacade2 archiveFacade2;

    public IExporter build(String outputFile, String format, boolean skipHierarchy, boolean skipArchiveContent,
            Date from, Date until, String[] tags) throws Exception {
        // Delegates with no entity processor, so no object is changed before it is written.
        return build(outputFile, format, skipHierarchy, skipArchiveContent, from, until, tags, null);
    }

    public IExporter build(String outputFile, String format, boolean skipHierarchy, boolean skipArchiveContent,
            Date from, Date until, String[] tags, EntityProcessor processor) throws Exception {
        PackExporter exporter = new PackExporter();
        exporter.setCatalogFacade(catalogFacade);
        // The iterator's constructor already queries the catalog, so a catalog error makes build
        // fail here.
        exporter.setElementIterator(new FlatElementIterator(catalogFacade, tags, from, until));
        // Leaving the archive facade unset is what tells PackExporter to write no content files.
        if (!skipArchiveContent) {
            exporter.setArchiveFacade2(archiveFacade2);
        }
        // Without skipHierarchy the type list stays null, and the exporter writes every part type
        // the catalog reports.
        if (skipHierarchy) {
            exporter.setRequiredCatalogObjectTypes(BasicPackConstants.EXPORTED_NON_HIERARCHY_TYPES);
        }
        exporter.setEntityProcessor(processor);
        exporter.setOutput(output(format, outputFile));
        return exporter;
    }

    private static DumpOutput output(String format, String file) throws Exception {
        // Format names are matched exactly and case-sensitively, so "zip" is rejected just like an
        // unknown name.
        if ("ZIP".equals(format)) {
            return new ZipOutput(file);
        } else if ("TGZ".equals(format)) {
            return new TgzOutput(file);
        } else if ("TAR".equals(format)) {
            return new TarOutput(file);
        }
        throw new IllegalArgumentException("Unknown pack format " + format);
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setArchiveFacade2(IArchiveFacade2 archiveFacade2) {
        this.archiveFacade2 = archiveFacade2;
    }
}
