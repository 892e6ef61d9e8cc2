/*
 * Lists archive objects matching optional filters, one per line on standard output. Options are
 * parsed with commons-cli, and the Spring context from -c supplies the archiveFacade3 bean. Its
 * listObjects call receives a date window, a tag array, the historical switch and a root-only
 * flag. The returned CountingIterator is drained in order, printing each identifier and, with -l,
 * its branch and version, type and parent relation.
 */
package pl.edu.sybeto.yadda.service3.tools.cli;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang.StringUtils;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

public class ListObject {
    public static void main(String[] args) {
        Options options = new Options( );
        options.addOption("from", true, "start date parameter of the process");
        options.addOption("to", true, "end date parameter of the process");
        options.addOption("historical", false, "determines if historical objects should be listed");
        // When given, -r turns the root-only filter off; when absent, only root objects are
        // requested.
        options.addOption("r", false, "determines if non-root object should be listed");
        options.addOption("c", true, "service context file");
        options.addOption("t", true, "required tags");
        options.addOption("l", false, "show long description");
        options.addOption("h", false, "show help");
        
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine cli = parser.parse( options, args);
            // Help wins over every other option and is handled before any Spring context exists.
            if (cli.hasOption("h")) {
                printHelp(options);
                return;
            }
            if (!cli.hasOption("c")) { 
                printHelp(options);
                return;
            }
            ConfigurableApplicationContext context = new FileSystemXmlApplicationContext(cli.getOptionValue("c"));
            try {
                IArchiveFacade2 archiveFacade = (IArchiveFacade2) context.getBean("archiveFacade3");
                // Each bound is parsed with a fresh SimpleDateFormat in dd-MM-yyyy HH:mm:ss form.
                // A missing option passes null, and an unparseable value jumps to the
                // java.text.ParseException handler, which prints usage.
                Date from = cli.hasOption("from") ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cli.getOptionValue("from")) : null;//from
                Date to = cli.hasOption("to") ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cli.getOptionValue("to")) : null;//to
                boolean historical = cli.hasOption("historical");
                boolean onlyRoots = !cli.hasOption("r");
                String mergedTags = cli.getOptionValue("t");//tags 
                boolean longDescription = cli.hasOption("l");//format long
                String[] tags = null;
                if (mergedTags != null) {
                    // Colon-separated tags are split without empty entries, so x::y becomes the
                    // two tags x and y. No -t means a null tag array.
                    tags = StringUtils.split(mergedTags, ":");
                    
                }
                CountingIterator<ArchiveObject2Meta> result = archiveFacade.listObjects(from, to, tags, historical, onlyRoots);
                while (result.hasNext()) {
                    ArchiveObject2Meta item = result.next();
                    // The identifier is printed with print rather than println, so the long fields
                    // can follow on the same line before the newline below.
                    System.out.print(item.getId().getId());
                    if (longDescription) {
                        System.out.print("\t");
                        System.out.print("B=" + item.getId().getBranch() + ";V=" + item.getId().getVersion());
                        System.out.print("\t");
                        System.out.print(item.getType());
                        System.out.print("\t");
                        // A null parent relation name marks a root object and is shown as <ROOT>.
                        System.out.print(item.getParentRelationName() != null ? item.getParentRelationName() : "<ROOT>");
                    }
                    System.out.println();
                }
           } finally {
               // Closing in finally releases the context even when listing throws.
               context.close();
           }
        } catch (ServiceException e) {
            // Service errors print a stack trace. Option errors from commons-cli and date errors
            // both print usage.
            e.printStackTrace();
        } catch (ParseException e) {
            printHelp(options);
        } catch (java.text.ParseException e) {
            printHelp(options);
        }
        
    }
    static void printHelp(Options o) {
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp("list.sh", o);
    }
    
}
