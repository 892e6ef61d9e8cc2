/*
 * Builds an importer from a Spring XML bundle and runs it from the command line. Two required
 * paths, a repository directory and an input file, are passed as placeholder values into the
 * bundle, and the "importer" bean's proceed method does the work. A help request or any parse
 * error prints usage instead.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.PrintWriter;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

import pl.edu.sybeto.yadda.analysis.relations.test.KimToYExportableRunner;

public class RunKimToSesameImporter {
     private static final Logger log = LoggerFactory.getLogger(RunKimToSesameImporter.class);
     
     /**
      * Bean definitions on the classpath; the property names set in main are the placeholder names
      * this bundle has to use.
      */
     protected static final String BUNDLE = "/pl/edu/sybeto/yadda/analysis/relations/kim-to-sesame-beans.xml";
     protected static final String O_HELP = "help";
     protected static final String O_REP = "repoFilePath";
     protected static final String O_FIL = "inputFilePath";
     protected static final String HLP_MSG = "";
    
    /**
     * Both paths are required, so a command line without either of them makes parse throw, which
     * leads to usage.
     */
    protected static Options defineOptions() {
        Options options = new Options();
        
        Option oHelp = new Option("h", O_HELP, false, HLP_MSG);
        options.addOption(oHelp);
        
        Option oStoreDir = new Option("r", O_REP, true, "New Sesame's native store directory path");
        oStoreDir.setRequired(true);
        options.addOption(oStoreDir);
        
        Option oKimFil = new Option("k", O_FIL, true, "Kim TXT repository");
        oKimFil.setRequired(true);
        options.addOption(oKimFil);
        
        
        return options;
    }
    
    /**
     * Same layout as the catalog launcher: usage line, then option table, 80 columns wide, flushed
     * but not closed.
     */
    protected static void usage(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        PrintWriter writer = new PrintWriter(System.out);
        helpFormatter.printUsage(writer, 80, RunKimToSesameImporter.class.getSimpleName(), options);
        helpFormatter.printOptions(writer, 80, options, 1, 2);
        writer.flush();
    }
    
    public static void main(String[] args) throws Exception {
        // parse options
        Options options = defineOptions();
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine commandLine = parser.parse(options, args);
            // Thrown so the catch below prints usage; because both other options are required, -h
            // on its own already fails during parse.
            if (commandLine.hasOption(O_HELP)){
                log.debug("");
                throw new ParseException("");
            }
            String s_rep = commandLine.getOptionValue(O_REP);
            String s_fil = commandLine.getOptionValue(O_FIL);
            Properties properties = new Properties();
            // The property keys equal the long option names, so for example -r /data/store becomes
            // repoFilePath=/data/store for the bundle.
            properties.setProperty("repoFilePath", s_rep);
            properties.setProperty("inputFilePath", s_fil);
            
            XmlBeanFactory factory = new XmlBeanFactory(new ClassPathResource(BUNDLE));
            // Run by hand because a plain XmlBeanFactory applies no post-processors; it has to
            // come before getBean so the importer is created with resolved values.
            PropertyPlaceholderConfigurer cfg = new PropertyPlaceholderConfigurer();
            cfg.setProperties(properties);
            cfg.postProcessBeanFactory(factory);
            log.debug("obtaining importer...");
            KimToYExportableRunner run = (KimToYExportableRunner) factory.getBean("importer");
            log.debug("obtaining importer - OK");
            
            log.debug("starting import");
            run.proceed();
            log.debug("import finished");
        } catch (ParseException e) {
            usage(options);
        }
    }
    
}
