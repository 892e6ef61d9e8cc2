/*
 * Lists archive objects on standard output from the command line. It parses options with
 * commons-cli, loads a Spring context from the file named by -c, takes the archiveFacade bean and
 * passes the date range, tags, historical switch and root-only switch to its listObjects call.
 * Each returned item is printed as one line: its identifier alone or, with -l, followed by
 * tab-separated branch/version, type and parent relation. The context is opened only after the
 * help and -c checks pass, and it is closed once listing ends or fails.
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

public class DeleteObject {
    public static void main(String[] args) {
        Options options = new Options( );
        options.addOption("i", true, "identifier of the object");
        options.addOption("c", true, "service context file");
        options.addOption("h", false, "show help");
        options.addOption("from", true, "list objects from date (dd-MM-yyyy HH:mm:ss)");
        options.addOption("to", true, "list objects to date (dd-MM-yyyy HH:mm:ss)");
        options.addOption("historical", false, "include historical objects");
        options.addOption("r", false, "list not only root objects");
        options.addOption("t", true, "tags separated by ':'");
        options.addOption("l", false, "long format");
        
        // GnuParser lets the multi-letter options such as -from and -historical be given with a
        // single dash.
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine cli = parser.parse( options, args);
            // Help is checked before -c so that -h prints usage even without a context file. In
            // both cases main returns before any context is created, so nothing needs closing.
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
                IArchiveFacade2 archiveFacade = (IArchiveFacade2) context.getBean("archiveFacade");
                
                // Both bounds use day-month-year order with a 24-hour clock. An absent option
                // leaves the bound null, and text that does not match the pattern throws
                // java.text.ParseException, which ends in the usage text below.
                Date from = cli.hasOption("from") ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cli.getOptionValue("from")) : null;//from
                Date to = cli.hasOption("to") ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cli.getOptionValue("to")) : null;//to
                boolean historical = cli.hasOption("historical");
                // Root-only is the default; it turns false only when -r is given.
                boolean onlyRoots = !cli.hasOption("r");
                String mergedTags = cli.getOptionValue("t");//tags 
                boolean longDescription = cli.hasOption("l");//format long
                String[] tags = null;
                if (mergedTags != null) {
                    // StringUtils.split treats adjacent separators as one and drops empty tokens,
                    // so a:b::c yields the three tags a, b and c. Without -t, tags stays null.
                    tags = StringUtils.split(mergedTags, ":");
                    
                }
                CountingIterator<ArchiveObject2Meta> result = archiveFacade.listObjects(from, to, tags, historical, onlyRoots);
                while (result.hasNext()) {
                    ArchiveObject2Meta item = result.next();
                    System.out.print(item.getId().getId());
                    if (longDescription) {
                        System.out.print("\t");
                        System.out.print("B=" + item.getId().getBranch() + ";V=" + item.getId().getVersion());
                        System.out.print("\t");
                        System.out.print(item.getType());
                        System.out.print("\t");
                        // Items with no parent relation name are marked <ROOT>.
                        System.out.print(item.getParentRelationName() != null ? item.getParentRelationName() : "<ROOT>");
                    }
                    System.out.println();
                }
           } finally {
               // This runs after both normal and failed listing, so the Spring context is closed
               // whenever it was created.
               context.close();
           }
        } catch (ServiceException e) {
            // Service failures from the bean or the listing are reported as a stack trace. Both
            // kinds of ParseException, bad options or a bad date, show the usage text instead.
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
