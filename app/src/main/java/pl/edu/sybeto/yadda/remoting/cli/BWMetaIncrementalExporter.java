package pl.edu.sybeto.yadda.remoting.cli;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.io.FileUtils;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.tools.IExporter;
import pl.edu.sybeto.yadda.tools.IExporterFactory;

/**
 * Exporter of bwmeta XMLs, with possibility of incremental export (export objects
 * modified since the most recent prior export)
 * 
 *
 */
public class BWMetaIncrementalExporter {

    /**
     * Thrown to leave option handling and print the usage text instead of running an export.
     */
    static class InvalidOptionException extends Exception {

    }

    /**
     * The pattern yields 4+2+2+2+2 = 12 digits at minute resolution. findLastExportDate reads
     * exactly 12 characters after the prefix, so the two must change together.
     */
    static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyyMMddHHmm" );

    /**
     * Main method. Specify in the command line which collection to export, from
     * where (repository host URL) and where to (output directory path and file prefix),
     * the format of package etc.
     *
     * Switch specified using "full" parameter disables incremental loading, and
     * exports whole collection.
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
        options.addOption("full", false, "specify if full export - otherwise records will be exported from last export date");
        options.addOption("max", true, "specify max data size (in MB) for http archive client - data larger than limit won't be downloaded");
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

            // && binds tighter than ||, so this reads as -h, or -t given without -s.
            if (cl.hasOption("h") || (cl.hasOption("s") == false) && cl.hasOption("t")) {
                throw new InvalidOptionException();
            }

            String format = "ZIP";
            String fileExtension = "zip";
            if (cl.hasOption("g")) {
                format = cl.getOptionValue("g");
                if ("ZIP".equals(format)) {
                    fileExtension = "zip";
                } else if ("TGZ".equals(format)) {
                    fileExtension = "tgz";
                } else if ("TAR".equals(format)) {
                    fileExtension = "tar";
                } else {
                    // This is not an InvalidOptionException, so an unknown -g value ends main with
                    // this exception instead of printing help.
                    throw new IllegalStateException("Unknown format expected " + format);
                }

            }

            Date from = null;
            Date until = new Date();
            // The suffix comes from the same instant as until, so the next incremental run reads
            // this file name back as its from date. Truncated to the minute, that date is at or
            // before until, so consecutive runs may overlap by under a minute but leave no gap.
            String fileSuffix = DATE_FORMAT.format(until);
            
            //last export date is Jan 1, 1970 if full export was requested 
            if (cl.hasOption("full")) {
                from = new Date(0);
            } else {
                // With no earlier file of this extension, from is the current time and the range
                // is nearly empty. Use -full to export from the epoch.
                from = findLastExportDate(directoryName, outputFilePrefix, fileExtension);
            }

            String contextPath = CommonContextHelper.pickContextPath(cl);
            Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
            Preferences.userRoot().put("descriptorLocation", serviceRootUrl);
            if (cl.hasOption("max")) {
                Preferences.userRoot().put("maxDataBytes", cl.getOptionValue("max"));
            } else {
                // User preferences persist between runs, so the key is removed rather than kept
                // from an earlier run.
                Preferences.userRoot().remove("maxDataBytes");
            }

            ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
            try {
                // findLastExportDate depends on this layout. Prefix "bw" and extension zip give
                // "bw", then 12 digits, then ".zip".
                String fileName = directoryName + "/" + outputFilePrefix + fileSuffix + "." + fileExtension;
                IExporterFactory exporterFactory = (IExporterFactory) context.getBean("exporterFactory");
                IExporter exporter = exporterFactory.build(fileName, format, true, false, from, until,
                        tags.toArray(new String[tags.size()]));
                
                if (cl.hasOption("size")) {
                    int size = Integer.parseInt(cl.getOptionValue("size"));
                    exporter.setPackSize(size);
                }
                exporter.process();

            } catch (Exception e) {
                // Export failures, including a non-numeric -size, are printed and main returns
                // normally. The context is still closed.
                e.printStackTrace();
            } finally {
                context.close();
            }

        } catch (InvalidOptionException e) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("export.sh", options);

        }
    }

    /**
     * Find past export date by taking the most recent date encoded in the names
     * (right after the prefix) of files with the given extension. If no files
     * were found, current date is returned.
     * 
     * @param directoryName
     * @param outputFilePrefix
     * @param fileExtension
     * @return
     * @throws java.text.ParseException
     */
    private static Date findLastExportDate(String directoryName, String outputFilePrefix, String fileExtension) throws java.text.ParseException {
        // Only the directory itself is listed, not subdirectories. Files with this extension
        // whose names are not the prefix, 12 date digits and the extension are skipped.
        Date lastdate = null;
        for (File file : FileUtils.listFiles(new File(directoryName), new String[] {fileExtension}, false)) {
            String filename = file.getName();
            if (!filename.matches(Pattern.quote(outputFilePrefix) + "\\d{12}\\." + Pattern.quote(fileExtension))) {
                continue;
            }
            String datestring = filename.substring(outputFilePrefix.length(), outputFilePrefix.length()+12);
            Date date = DATE_FORMAT.parse(datestring);
            
            if (lastdate == null || date.after(lastdate)) {
                lastdate = date;
            }
        }
        
        if (lastdate == null) {
            lastdate = new Date();
        }
        return lastdate;
    }
    
    
    
}
