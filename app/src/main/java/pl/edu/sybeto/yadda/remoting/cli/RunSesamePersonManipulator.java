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

import pl.edu.sybeto.yadda.analysis.relations.SesameRepositoryManipulator;

/**
 * Command-line entry point that loads the Spring bean file BUNDLE, fills its placeholders from the
 * options, and runs at most one manipulator operation.
 */
public class RunSesamePersonManipulator {

    private static final Logger log = LoggerFactory.getLogger(RunSesamePersonManipulator.class);
    
    protected static final String BUNDLE = "/pl/edu/sybeto/yadda/analysis/relations/person-directory-manipulator-beans.xml";
 
    protected static final String O_HELP = "help";
    protected static final String O_STOREDIR = "store-dir";
    protected static final String O_NEW = "newName";
    protected static final String O_OLD = "oldName";
    protected static final String O_DEL = "deleteName";
    protected static final String O_TEST = "testedName";
    protected static final String O_TRUE = "trueName";
    protected static final String HLP_MSG = "to delete predicate give \"d\" argument \nto change predicate name give \"o\" and \"n\" predicate for old and new predicate name\n" +
    		"to compare occurence of tested predicate and pattern predicate give \"test\" and \"true\" predicate for tested predicate and pattern(true) predicate name\n" +
    		"\n" +
    		"in case of not setting one of argument method will not be called\n" +
    		"in case of giving arguments for more then one method\nthere will be execured only one method according to following priority:\n" +
    		"1) delete method has highest priority and will be executed as the only one\n" +
    		"2) replace method in second in priority\n" +
    		"3) test method has the lowest priority\n" +
    		"\ntest method will be followed be accuracy raport";
    	
    /**
     * Define command line options accepted by bundle main-class.
     * @return Option container describing all command line options.
     */
    protected static Options defineOptions() {
        Options options = new Options();
        
        Option oHelp = new Option("h",O_HELP, false,HLP_MSG);
        options.addOption(oHelp);
        Option oStoreDir = new Option("s", O_STOREDIR, true,
        "Sesame's native store directory");
        oStoreDir.setRequired(true);
        options.addOption(oStoreDir);

        Option oNew = new Option("n", O_NEW, true,
        "predicate name which will replace old one");
        options.addOption(oNew);
        Option oOld = new Option("o", O_OLD, true,
        "predicate name which will be replaced");
        options.addOption(oOld);
        
        Option oDel = new Option("d", O_DEL, true,
        "predicate name which will be deleted");
        options.addOption(oDel);
        
        // These short names are multi-character; GnuParser matches a token such as "-test" against
        // them as a whole.
        Option oTested = new Option("test", O_TEST, true,
        "predicate name which occurence will be compared with true-predicate");
        options.addOption(oTested);
        Option oTrue = new Option("true", O_TRUE, true,
        "predicate name which occurence will be pattern to test-predicate");
        options.addOption(oTrue);
        
        return options;
    }

    /**
     * Prints to stdout at width 80 with left pad 1 and description pad 2. The flush is needed
     * because PrintWriter buffers, and the writer is not closed so System.out stays open.
     */
    protected static void usage(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        PrintWriter writer = new PrintWriter(System.out);
        helpFormatter.printUsage(
            writer,
            80,
            RunSesamePersonManipulator.class.getSimpleName(),
            options);
        helpFormatter.printOptions(writer, 80, options, 1, 2);
        writer.flush();
    }

    public static void main(String[] args) throws Exception 
    {
        Options options = defineOptions();
        CommandLineParser parser = new GnuParser();
        try
        {
            CommandLine commandLine = parser.parse(options, args);

            // Help is sent to the ParseException handler so it shares the usage output with parse
            // errors. Store-dir is required, so "-h" alone already fails parsing and also ends in
            // usage.
            if (commandLine.hasOption(O_HELP))
            {
                log.debug(HLP_MSG);
                throw new ParseException("");
            }

            String storeDir = commandLine.getOptionValue(O_STOREDIR);
        
            String oldName = commandLine.getOptionValue(O_OLD);
            String newName = commandLine.getOptionValue(O_NEW);
            String deleteName = commandLine.getOptionValue(O_DEL);
            String trueName = commandLine.getOptionValue(O_TRUE);
            String testedName = commandLine.getOptionValue(O_TEST);
                            
            Properties properties = new Properties();
        
            // Never null here: store-dir is required, so parsing fails before this line without
            // it. Properties rejects null values.
            properties.setProperty("storeDirectory", storeDir);
       
            // Absent options are still defined, as empty strings, so that every placeholder in the
            // bean file can resolve. Properties cannot hold null.
            if (oldName != null) {
                properties.setProperty("oldName", oldName);
            } else properties.setProperty("oldName", "");
            
            if (newName != null) {
                properties.setProperty("newName", newName);
            } else properties.setProperty("newName", "");
                
            if (trueName != null) {
                properties.setProperty("trueName", trueName);
            } else properties.setProperty("trueName", "");
                
            if (testedName != null) {
                properties.setProperty("testedName", testedName);
            } else properties.setProperty("testedName", "");
                
            if (deleteName != null) {
                properties.setProperty("deleteName", deleteName);
            } else properties.setProperty("deleteName", "");
        
            XmlBeanFactory factory = new XmlBeanFactory(new ClassPathResource(BUNDLE));
            
            // The placeholders must be substituted before getBean. A bare XmlBeanFactory does not
            // apply post-processors itself, so without this step beans would be built from
            // unresolved ${...} text.
            PropertyPlaceholderConfigurer cfg  = new PropertyPlaceholderConfigurer();
            cfg.setProperties(properties);
            cfg.postProcessBeanFactory(factory);  
        
            log.debug("obtaining manipulator...");
            SesameRepositoryManipulator manipulator = (SesameRepositoryManipulator) factory.getBean("sesameRepositoryManipulator");
            log.debug("obtaining manipulator - OK!");
            
            log.debug("selecting method...");

            // The choice uses the raw option values, not the properties. Delete wins over rename,
            // which wins over the accuracy report. If several are given, only one runs.
            if (deleteName != null) 
            {   
                log.debug("selecting method - \"deleteRelationName\"");
                manipulator.deleteRelationName();
                
            } else 
            
            if (oldName != null && newName != null) 
            {                
                log.debug("selecting method - \"changeRelationName\"");
                manipulator.changeRelationName();
                
            } else
                
                if (trueName != null && testedName != null)
                {    
                    log.debug("selecting method - \"sameOccurenceCheck\" & \"printAccuracyStats\"");
                    manipulator.printAccuracyStats();
                    
                }   else  {
                   log.debug("selecting method - FAILED");
                   log.debug("non of methods get all required parameters");
                   log.debug("exiting from method");  
                }
        }
        
        catch (ParseException e)
        {         
            usage(options);
        }
    }
        
}
