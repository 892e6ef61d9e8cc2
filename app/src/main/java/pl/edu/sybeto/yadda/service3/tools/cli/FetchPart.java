/*
 * Writes the raw data of one content part of an archive object to standard output. After checking
 * that -c, -u and -p are all present, it loads the Spring context and resolves the URI path from
 * -u to object metadata with queryUniqueObject. It then fetches that object, asking only for the
 * part type named by -p, and copies the part's data stream to System.out. The context is closed in
 * a finally block once the copy ends or fails.
 */
package pl.edu.sybeto.yadda.service3.tools.cli;

import java.io.IOException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.IOUtils;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

public class FetchPart {
    public static void main(String[] args) {
        Options options = new Options( );
        options.addOption("u", true, "URI path of the object");
        options.addOption("p", true, "type of the part to fetch");
        options.addOption("c", true, "service context file");
        options.addOption("h", false, "show help");
        
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine cli = parser.parse( options, args);
            if (cli.hasOption("h")) {
                printHelp(options);
                return;
            }
            // All three values are needed before any context is loaded; if one is missing, usage
            // is printed and main returns.
            if (!cli.hasOption("c") || !cli.hasOption("u") || !cli.hasOption("p")) { 
                printHelp(options);
                return;
            }
            ConfigurableApplicationContext context = new FileSystemXmlApplicationContext(cli.getOptionValue("c"));
            try {
                IArchiveFacade2 archiveFacade = (IArchiveFacade2) context.getBean("archiveFacade");
                
                String path = cli.getOptionValue("u");
                String part = cli.getOptionValue("p");
                ArchiveObject2Meta object = archiveFacade.queryUniqueObject(path, true);
                // The part array holds just the requested type, so getPart below looks up the same
                // type name that was fetched.
                ArchiveObjectFacade objectFacade = archiveFacade.getObject(object.getId(), new String[] { part }, false);
                ArchiveContentPartFacade partFacade = objectFacade.getPart(part);
                // IOUtils.copy streams the bytes unchanged, so binary parts can be redirected to a
                // file. Read or write errors land in the IOException handler.
                IOUtils.copy(partFacade.getData(), System.out);
           } finally {
               context.close();
           }
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            printHelp(options);
        }
        
    }
    static void printHelp(Options o) {
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp("fetch.sh", o);
    }
    
}
