/*
 * Runs a one-shot transfer from the command line. Options are parsed and turned into a set of
 * properties, and those properties fill the placeholders of a Spring XML bundle whose
 * "catalogToSesame" bean then performs the transfer. Any parse problem, including a missing
 * required option or a help request, prints the usage text and no transfer happens.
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

import pl.edu.sybeto.yadda.tools.relations.CatalogToSesame;

public class RunCatalogToSesame {
    private static final Logger log = LoggerFactory.getLogger(RunCatalogToSesame.class);
    
    /**
     * Classpath location of the bean definitions; the property keys set in main must match the
     * placeholder names used there.
     */
    protected static final String BUNDLE = "/pl/edu/sybeto/yadda/tools/relations/catalog-to-sesame-bundle.xml";
    protected static final String O_DESCR = "descr";
    protected static final String O_STOREDIR = "store-dir";
    protected static final String O_HELP = "help";
    protected static final String O_IPADDR = "ip-addr";
    protected static final String O_USER = "user";
    protected static final String O_PASS = "pass";
    
    /**
     * Descriptor and store directory are marked required, so parsing fails without them; the IP
     * address, user and password options are optional.
     */
    protected static Options defineOptions() {
        Options options = new Options();
        Option oDescr = new Option("d", O_DESCR, true, "repository descriptor");
        oDescr.setRequired(true);
        options.addOption(oDescr);
        
        Option oHelp = new Option("h", O_HELP, false, "this help message");
        options.addOption(oHelp);
        
        Option oIpAddr = new Option("i", O_IPADDR, true, "IP address to show to AAS (only for secured repos)");
        options.addOption(oIpAddr);
        
        Option oStoreDir = new Option("s", O_STOREDIR, true, "Sesame's native store directory");
        oStoreDir.setRequired(true);
        options.addOption(oStoreDir);
        
        Option oPass = new Option("p", O_PASS, true, "password to show to AAS (only for secured repos)");
        options.addOption(oPass);
        
        Option oUser = new Option("u", O_USER, true, "user name to show to AAS (only for secured repos)");
        options.addOption(oUser);
        
        return options;
    }
    
    /**
     * Prints the usage line and then the option table to standard output, 80 columns wide, with a
     * left pad of 1 and a description pad of 2; the writer is flushed but left open, so System.out
     * stays usable.
     */
    protected static void usage(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        PrintWriter writer = new PrintWriter(System.out);
        helpFormatter.printUsage(writer, 80, RunCatalogToSesame.class.getSimpleName(), options);
        helpFormatter.printOptions(writer, 80, options, 1, 2);
        writer.flush();
    }
    
    public static void main(String[] args) throws Exception {
        // parse options
        Options options = defineOptions();
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine commandLine = parser.parse(options, args);
            // Help goes through the same catch as a parse error so that both print usage; since -d
            // and -s are required, a bare -h already fails in parse with a MissingOptionException,
            // which is also a ParseException.
            if (commandLine.hasOption(O_HELP))
                throw new ParseException("");
            Properties properties = new Properties();
            String ipAddr = commandLine.getOptionValue(O_IPADDR);
            String user = commandLine.getOptionValue(O_USER);
            String pass = commandLine.getOptionValue(O_PASS);
            // Absent optional values become empty strings because Properties rejects null values.
            properties.setProperty("user", user==null ? "" : user);
            properties.setProperty("password", pass==null ? "" : pass);
            properties.setProperty("ipAddress", ipAddr==null ? "" : ipAddr);
            // Only the presence of an IP address picks the login mode: "serviceLogin" when -i is
            // given, otherwise "noLogin", whatever -u and -p hold.
            properties.setProperty("maybeLogin", ipAddr==null ? "noLogin" : "serviceLogin");
            properties.setProperty("descriptor", commandLine.getOptionValue(O_DESCR));
            properties.setProperty("storeDirectory", commandLine.getOptionValue(O_STOREDIR));
        
            XmlBeanFactory factory = new XmlBeanFactory(new ClassPathResource(BUNDLE));
            // XmlBeanFactory does not apply bean factory post-processors by itself, so the
            // configurer is run by hand; it must run before getBean, or the bean would be built
            // with unresolved ${...} placeholders.
            PropertyPlaceholderConfigurer cfg = new PropertyPlaceholderConfigurer();
            cfg.setProperties(properties);
            cfg.postProcessBeanFactory(factory);
        
            CatalogToSesame cts = (CatalogToSesame) factory.getBean("catalogToSesame");
        
            log.info("Starting transfer");
            cts.transfer();
            log.info("Transfer finished");
        } catch (ParseException e) {
            usage(options);
        }
    }

}
