/*
 * Exports catalog elements into one archive while rewriting them on the way, in a single run with
 * no incremental window. main reads the command-line options, stores the repository address in
 * user preferences, starts a Spring context and takes three facades from it. getExporter builds a
 * ModifiedPackExporter that walks elements from JournalIterator and passes each one through
 * NoticeModifier before writing. resolveOutput picks the archive writer. The preferences must be
 * written before the context is created, and process runs only after the iterator, facades,
 * processor and output are all set.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedStringSet;
import pl.edu.sybeto.yadda.export.BasicPackConstants;
import pl.edu.sybeto.yadda.export.EntityProcessor;
import pl.edu.sybeto.yadda.export.ModifiedPackExporter;
import pl.edu.sybeto.yadda.export.output.TarOutput;
import pl.edu.sybeto.yadda.export.output.TgzOutput;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.DumpOutput;
import pl.edu.sybeto.yadda.tools.IExporter;
import pl.edu.sybeto.yadda.tools.IExporterFactory;

/**
 * Tool is used for package export and modification at the same time. Definitions of
 * modificatiors can be defined at method "getExporter". The modification itself is
 * done by the "EntityProcessor" set on the exporter.
 * 
 *
 */
public class BWMetaJournalNoticesModifierExporter {

    static class InvalidOptionException extends Exception {

    }

    /**
     * Minute-precision pattern; it only builds the timestamp suffix of the output file name.
     */
    static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");

    /**
     * Main method. Specify in the command line which collection to export, from
     * where (repository host URL) and where to (output directory path and file prefix),
     * the format of package etc.
     *
     * @param args
     * @throws Exception
     */
    @SuppressWarnings("static-access")
    public static void main(String[] args) throws Exception {

        Options options = new Options();
        options.addOption("c", true, "specify collection. If specified, only objects belonging to specified collection will be exported.");
        options.addOption("s", true, "specify repository url");
        options.addOption("t", true, "specify custom context file");
        options.addOption("f", true, "specify output directory");
        options.addOption("p", true, "specify output file prefix");
        options.addOption("g", true, "specify format (possible values are ZIP, TAR and TGZ)");
        options.addOption("size", true, "specify pack size (in MB)");
        options.addOption("h", false, "show help");

        try {
            CommandLineParser parser = new PosixParser();
            CommandLine cl = null;
            try {
                cl = parser.parse(options, args);
            } catch (ParseException e) {
                throw new InvalidOptionException();
            }

            List<String> tags = new LinkedList<String>();
            if (cl.hasOption("c")) {
                String collection = cl.getOptionValue("c");
                tags.add("collection:" + collection);
            }
            String directoryName = cl.getOptionValue("f");
            String outputFilePrefix = cl.getOptionValue("p");
            String serviceRootUrl = cl.getOptionValue("s");

            // && binds tighter than ||, so help is printed when -h is given, or when -t is given
            // without -s; a missing -s alone does not stop the run.
            if (cl.hasOption("h") || (cl.hasOption("s") == false) && cl.hasOption("t")) {
                throw new InvalidOptionException();
            }

            String format = "ZIP";
            String fileExtension = "zip";
            // An unknown -g value throws IllegalStateException rather than InvalidOptionException,
            // so it escapes main without printing the help text.
            if (cl.hasOption("g")) {
                format = cl.getOptionValue("g");
                if ("TGZ".equals(format)) {
                    fileExtension = "tgz";
                } else if ("TAR".equals(format)) {
                    fileExtension = "tar";
                } else if ("ZIP".equals(format)) {
                    fileExtension = "zip";
                } else {
                    throw new IllegalStateException("Unknown format expected " + format);
                }

            }

            // From 0 is the epoch, which makes this a full export.
            Date from = new Date(0);
            Date until = new Date();
            String fileSuffix = DATE_FORMAT.format(until);

            String contextPath = CommonContextHelper.pickContextPath(cl);
            // Written to the user preference store before the context starts, so the context file
            // can read these keys while it builds its beans.
            Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
            Preferences.userRoot().put("descriptorLocation", serviceRootUrl);
            if (cl.hasOption("max")) {
                Preferences.userRoot().put("maxDataBytes", cl.getOptionValue("max"));
            } else {
                // Removing the key when -max is absent keeps a value stored by an earlier run from
                // carrying over into this one.
                Preferences.userRoot().remove("maxDataBytes");
            }

            ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
            // These bean names must be defined in the context file chosen by pickContextPath, or
            // getBean fails before any export starts.
            ICatalogFacade<String> catalogFacade = (ICatalogFacade<String>) context.getBean("catalogFacade");
            IArchiveFacade2 archiveFacade = (IArchiveFacade2) context.getBean("archiveFacade3");
            ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");

            try {
                // For example, -f out -p exp -g TGZ gives out/exp followed by the 12-digit run
                // timestamp and .tgz.
                String fileName = directoryName + "/" + outputFilePrefix + fileSuffix + "." + fileExtension;
                
                IExporterFactory exporterFactory = (IExporterFactory) context.getBean("exporterFactory");

                // skipHierarchy true limits the exported catalog types to the non-hierarchy set;
                // skipArchiveContent false keeps archive content in the pack.
                IExporter exporter = getExporter(catalogFacade, archiveFacade, searcher, fileName, format, true, false, tags);
                if (cl.hasOption("size")) {
                    int size = Integer.parseInt(cl.getOptionValue("size"));
                    exporter.setPackSize(size);
                }
                exporter.process();

            } finally {
                // Closing in finally releases the context's beans even when process throws; the
                // exception itself still leaves main.
                context.close();
            }

        } catch (InvalidOptionException e) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("export.sh", options);

        }
    }

    /**
     * Get exporter. Builds a ModifiedPackExporter iterating over journal elements
     * and modifying them with the NoticeModifier entity processor.
     * 
     * @param catalogFacade
     * @param archiveFacade
     * @param searcher
     * @param outputFile
     * @param format
     * @param skipHierarchy
     * @param skipArchiveContent
     * @return
     */
    private static IExporter getExporter(ICatalogFacade<String> catalogFacade, IArchiveFacade2 archiveFacade, ISearchFacade searcher, String outputFile, String format, boolean skipHierarchy, boolean skipArchiveContent, List<String> tags) {
        // Only element content is exported, and every element the iterator returns goes through
        // the entity processor set below.
        ModifiedPackExporter exporter = new ModifiedPackExporter();
        exporter.setElementsContentOnly(true);
        try {
            // Any checked failure while creating the iterator is wrapped in RuntimeException, so
            // it escapes main without the help text.
            exporter.setElementIterator(new JournalIterator(searcher, catalogFacade, tags));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Without an archive facade the exporter gets no source for archive content, so passing
        // true skips that content.
        if (skipArchiveContent == false) {
            exporter.setArchiveFacade2(archiveFacade);
        }
        if (skipHierarchy) {
            exporter.setRequiredCatalogObjectTypes(BasicPackConstants.EXPORTED_NON_HIERARCHY_TYPES);
        }
        exporter.setCatalogFacade(catalogFacade);
        // The processor edits each element before it is written, so the pack holds the changed
        // notes.
        exporter.setEntityProcessor(new NoticeModifier());

        try {
            // The output is opened here, with the file name already fixed by main; an IOException
            // is wrapped so getExporter declares no checked exception.
            DumpOutput output = resolveOutput(format, outputFile);
            exporter.setOutput(output);
            return exporter;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Matches the same three format names main accepts, so the exception below is reached only
     * when a caller passes another value.
     */
    private static DumpOutput resolveOutput(String format, String outputFile) throws IOException {
        DumpOutput output;
        if ("ZIP".equals(format)) {
            output = new ZipOutput(outputFile);
        } else if ("TGZ".equals(format)) {
            output = new TgzOutput(outputFile);
        } else if ("TAR".equals(format)) {
            output = new TarOutput(outputFile);
        } else {
            throw new IllegalStateException("Unknown format expected " + format);
        }

        return output;
    }

    // ////////////////////////////////////////////////////////
    // /Tutaj juz tylko definicje modyfikatorow dla badz danych
    // ////////////////////////////////////////////////////////

    /**
     * Replaces the old source notice in element notes with the new one.
     *
     */
    static class NoticeModifier implements EntityProcessor {

        @Override
        public boolean process(Identified entity) {
            // Becomes true on the first matching note and is returned to the exporter as the
            // modified flag.
            boolean modified = false;
            // Entities that are not Element are left alone and reported as not modified.
            if (entity instanceof Element) {
                Element e = (Element) entity;
                // Notes are copied one by one into a new set, in their original order, so only
                // matching texts change.
                LocalizedStringSet newNotes = new LocalizedStringSet();
                LocalizedStringSet notes = e.getNotes();
                for (LocalizedString localizedString : notes.getValues()) {
                    // Matching is exact and case-sensitive against the whole note text; a note
                    // that differs by even one character is kept as it is.
                    if (localizedString.getText().equals("Kopia danych z Czytelni Czasopism PAN - https://czasopisma.pan.pl/")) {
                        String newText = "Kopia danych ze strony Czasopisma PAN - https://czasopisma.pan.pl/";
                        // The replacement keeps the language of the original note and only swaps
                        // its text.
                        newNotes.addLocalizedString(new LocalizedString(localizedString.getLang(), newText));
                        modified = true;
                    } else {
                        // Notes that don't match are added as the same objects, not copies.
                        newNotes.addLocalizedString(localizedString);
                    }
                }
                // The element's notes are replaced only when at least one note matched, so
                // unmatched elements keep their original set object.
                if (modified) {
                    e.setNotes(newNotes);
                }
            }
            return modified;
        }
    
    }
    

    
}
