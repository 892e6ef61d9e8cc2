/*
 * Exports elements changed within a date range from the catalog, writing one archive per one-week
 * step. main parses the options, including optional yyyyMMdd bounds, stores the repository address
 * in user preferences, and starts a Spring context for the catalog and archive facades. It then
 * loops: each pass moves the window forward one week, builds a fresh OCRPackExporter through
 * getExporter for that window and runs it. resolveOutput picks the archive writer from the format.
 * A failed week is printed and skipped, and the context is closed once at the end.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

import pl.edu.sybeto.yadda.export.BasicPackConstants;
import pl.edu.sybeto.yadda.export.OCRPackExporter;
import pl.edu.sybeto.yadda.export.output.TarOutput;
import pl.edu.sybeto.yadda.export.output.TgzOutput;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.export.source.FlatElementIterator;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.DumpOutput;
import pl.edu.sybeto.yadda.tools.IExporter;

/**
 * Tool may be used to export all (or some) articles from repository, from 
 * specified time span, in one-week packages.
 * 
 */
public class BWMetaOCRExporter {

    static class InvalidOptionException extends Exception {

    }

    /**
     * Day precision: it parses -from and -until and also names each weekly file.
     */
    static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    /**
     * Method is the main engine of the job, selecting OCRPackExporter as
     * exporter.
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
        options.addOption("max", true, "specify max data size (in MB) for http archive client - data larger than limit won't be downloaded");
        options.addOption("h", false, "show help");
        options.addOption("from", true, "from");
        options.addOption("until", true, "until");

        ConfigurableApplicationContext context = null;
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

            // && binds tighter than ||, so help appears for -h or for -t without -s.
            if (cl.hasOption("h") || (cl.hasOption("s") == false) && cl.hasOption("t")) {
                throw new InvalidOptionException();
            }

            String format = "ZIP";
            String fileExtension = "zip";
            if (cl.hasOption("g")) {
                format = cl.getOptionValue("g");
                if ("TGZ".equals(format)) {
                    fileExtension = "tgz";
                } else if ("TAR".equals(format)) {
                    fileExtension = "tar";
                } else if ("ZIP".equals(format)) {
                    fileExtension = "zip";
                } else {
                    // Unknown formats throw IllegalStateException, which the handler below does
                    // not catch, so no help is printed.
                    throw new IllegalStateException("Unknown format expected " + format);
                }

            }
                      
            // Without -from the range starts at the epoch, which gives roughly 52 packs for each
            // year up to now.
            Date from = new Date(0);
            if (cl.hasOption("from")) {
                // A malformed date makes parse throw java.text.ParseException, which leaves main;
                // the finally block still runs with context null.
                from = DATE_FORMAT.parse(cl.getOptionValue("from"));
            }
            Date until = new Date();
            if (cl.hasOption("until")) {
                until = DATE_FORMAT.parse(cl.getOptionValue("until"));
            }
            // A separate Date object, so the setTime calls on from inside the loop never change
            // intervalLimit.
            Date intervalLimit = new Date(from.getTime());
            
            String contextPath = CommonContextHelper.pickContextPath(cl);
            Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
            Preferences.userRoot().put("descriptorLocation", serviceRootUrl);
            if (cl.hasOption("max")) {
                Preferences.userRoot().put("maxDataBytes", cl.getOptionValue("max"));
            } else {
                Preferences.userRoot().remove("maxDataBytes");
            }

            // Assigned to the variable declared outside the try, so the finally block can close it
            // whatever happens later.
            context = new ClassPathXmlApplicationContext(contextPath);
            ICatalogFacade<String> catalogFacade = (ICatalogFacade<String>) context.getBean("catalogFacade");
            IArchiveFacade2 archiveFacade = (IArchiveFacade2) context.getBean("archiveFacade3");

            //export in one-week intervals until the "until" date is reached
            
            while (intervalLimit.before(until)) {
                
                //we move "lower" limit of the period "from", increasing it with 
                //one week (intervalLimit is is going to serve as last item limit)
                
                from.setTime(intervalLimit.getTime());
                // Adding one WEEK_OF_MONTH moves the date forward seven days; for example a window
                // starting on day 0 ends on day 7, and the next starts on day 7.
                Calendar c = Calendar.getInstance();
                c.setTime(intervalLimit);
                c.add(Calendar.WEEK_OF_MONTH, 1);
                intervalLimit = c.getTime();

                // The file name takes the end of the week, so a run from day 0 to day 10 writes
                // two files, named for days 7 and 14.
                String fileSuffix = DATE_FORMAT.format(intervalLimit);
                try {
                    //output file name should have suffix with end of write in 
                    //one-week-interval
                    String fileName = directoryName + "/" + outputFilePrefix + fileSuffix + "." + fileExtension;

                    // The last window can end after until, because the loop tests only the window
                    // start.
                    IExporter exporter = getExporter(catalogFacade, archiveFacade, fileName, format, true, false, from, intervalLimit,
                            tags.toArray(new String[tags.size()]));
                    if (cl.hasOption("size")) {
                        int size = Integer.parseInt(cl.getOptionValue("size"));
                        exporter.setPackSize(size);
                    }
                    exporter.process();

                } catch (Exception e) {
                    // A failure is printed and the loop moves on to the next week, so one bad
                    // interval does not stop later packs.
                    e.printStackTrace();
                }

            }

        } catch (InvalidOptionException e) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("export.sh", options);

        } finally {
            // context stays null when parsing or option checks fail, hence the check before
            // closing.
            if (context != null) {
                context.close();
            }
        }
    }

    /**
     * Method links OCRPackExporter with elements read from a catalog between
     * given "from" and "until" dates.
     * 
     * @param catalogFacade
     * @param archiveFacade
     * @param outputFile
     * @param format
     * @param skipHierarchy
     * @param skipArchiveContent
     * @param from
     * @param until
     * @param tags
     * @return
     */
    private static IExporter getExporter(ICatalogFacade<String> catalogFacade, 
            IArchiveFacade2 archiveFacade, String outputFile, 
            String format, boolean skipHierarchy, boolean skipArchiveContent, 
            Date from, Date until, String[] tags) {

        // A new exporter is built for each week; only element content is exported.
        OCRPackExporter exporter = new OCRPackExporter();
        exporter.setElementsContentOnly(true);
        try {
            // FlatElementIterator gets the window bounds and collection tags; a CatalogException
            // is wrapped, and main's per-week catch then skips that week.
            exporter.setElementIterator(new FlatElementIterator(catalogFacade, tags, from, until));
        } catch (CatalogException e) {
            throw new RuntimeException(e);
        }
        // Passing skipArchiveContent true leaves the archive facade unset, so archive content
        // stays out of the pack.
        if (skipArchiveContent == false) {
            exporter.setArchiveFacade2(archiveFacade);
        }
        // main always passes true, which limits exported catalog types to the non-hierarchy set.
        if (skipHierarchy) {
            exporter.setRequiredCatalogObjectTypes(BasicPackConstants.EXPORTED_NON_HIERARCHY_TYPES);
        }
        exporter.setCatalogFacade(catalogFacade);

        try {
            DumpOutput output = resolveOutput(format, outputFile);
            exporter.setOutput(output);
            return exporter;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Accepts the same three names as main's check; any other value throws IllegalStateException.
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

}
