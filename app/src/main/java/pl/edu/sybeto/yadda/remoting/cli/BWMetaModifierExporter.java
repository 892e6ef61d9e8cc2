/*
 * Exports catalog elements into one archive and rewrites them on the way. main parses the options,
 * writes the repository address into user preferences, starts a Spring context and asks its
 * exporter factory for an exporter that carries an ArticlePageNumberEntityProcessor. The export
 * always covers everything from the epoch to now, and the output name gets a minute timestamp.
 */
package pl.edu.sybeto.yadda.remoting.cli;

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

import pl.edu.sybeto.yadda.tools.IExporter;
import pl.edu.sybeto.yadda.tools.IExporterFactory;
import pl.edu.sybeto.yadda.tools.util.ArticlePageNumberEntityProcessor;

/**
 * Tool is used for package export and modification at the same time. The
 * modification is done by the entity processor passed to the exporter factory.
 * 
 *
 */
public class BWMetaModifierExporter {

    static class InvalidOptionException extends Exception {

    }

    /**
     * yyyyMMddHHmm; here it only produces the file-name suffix, for example 12 digits between the
     * prefix and the extension.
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

            // Help is shown for -h, or for -t without -s, because && binds tighter than ||; a
            // missing -s alone still goes on.
            if (cl.hasOption("h") || (cl.hasOption("s") == false) && cl.hasOption("t")) {
                throw new InvalidOptionException();
            }

            String format = "ZIP";
            String fileExtension = "zip";
            // Any value other than ZIP, TGZ or TAR throws IllegalStateException, which leaves main
            // without printing help.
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

            // Starting at the epoch and ending now, every modified object falls inside the window.
            Date from = new Date(0);
            Date until = new Date();
            String fileSuffix = DATE_FORMAT.format(until);

            String contextPath = CommonContextHelper.pickContextPath(cl);
            // Stored before the context is built so the context's beans can read the repository
            // address from preferences.
            Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
            Preferences.userRoot().put("descriptorLocation", serviceRootUrl);
            if (cl.hasOption("max")) {
                Preferences.userRoot().put("maxDataBytes", cl.getOptionValue("max"));
            } else {
                // Removing the key prevents a limit saved by an earlier run from applying to this
                // one.
                Preferences.userRoot().remove("maxDataBytes");
            }

            ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
            try {
                // For example, -f out -p exp with the default format gives out/exp plus the
                // 12-digit timestamp plus .zip.
                String fileName = directoryName + "/" + outputFilePrefix + fileSuffix + "." + fileExtension;
                
                IExporterFactory exporterFactory = (IExporterFactory) context.getBean("exporterFactory");
                // we add article page number modification
                IExporter exporter = exporterFactory.build(fileName, format, true, false, from, until,
                        tags.toArray(new String[tags.size()]), new ArticlePageNumberEntityProcessor());
                
                // -size is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException before process runs.
                if (cl.hasOption("size")) {
                    int size = Integer.parseInt(cl.getOptionValue("size"));
                    exporter.setPackSize(size);
                }
                exporter.process();

            } finally {
                // The context is closed even when building or running the exporter fails; such
                // failures still propagate out of main.
                context.close();
            }

        } catch (InvalidOptionException e) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("export.sh", options);

        }
    }

}
