/*
 * Command-line tool that runs index maintenance actions on a repository. Options are parsed with a
 * GNU-style parser. Repeated -P key=value entries are collected into a map of auxiliary
 * parameters, and when -u is given the login, password and domain are added to that map as well.
 * The -s value is stored in user preferences as both service root and descriptor location. The
 * tool then builds the Spring context, sets up a session and takes the index manager facade from
 * it. The optimize and indexExist keys of the map select the actions to run.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.index.impl.IndexManagerFacade;

/**
 * This class incudes code used by jyadda index management scripts.
 * 
 *
 */
public class ManageIndex {

    /**
     * command line parameters
     */
    public static final String CLI_RUN_PROCESS_SHORT_PARAM_AUX_PARAMS = "P";

    /**
     * In the code shown here it is used only to print its pattern in the -P help text.
     */
    private static final SimpleDateFormat PARAM_DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");

    public static void main(String[] args) throws Exception {


        Options options = new Options();

        options.addOption("s", true, "repository service descriptor location");
        options.addOption("h", false, "show help");
        options.addOption("u", "login", true, "user login to be used when importing to secured respository");
        options.addOption("pass", "password", true, "user password to be used when importing to secured respository");
        options.addOption("d", "domain", true, "user domain, optional");

        // OptionBuilder keeps its settings in static state, so these calls must come directly
        // before create, which builds -P from them and resets the builder.
        OptionBuilder.withArgName("key=value");
        // Lets -P take several values; the values of repeated -P options are all returned together
        // by getOptionValues.
        OptionBuilder.hasArgs();
        OptionBuilder
                .withDescription("provide entry in the auxParams list."
                		+ "Value can be String or String[] in form key={str1,str2,str3}. If String is in " + PARAM_DATE_FORMAT.toPattern() +" format, it will be recognized as Date. Multiple entries could be provided.");
        Option property = OptionBuilder.create(CLI_RUN_PROCESS_SHORT_PARAM_AUX_PARAMS);
        options.addOption(property);


        CommandLineParser parser = new GnuParser();

        // A ParseException is not caught here and propagates out of main.
        CommandLine cli = parser.parse(options, args);

        if (!cli.getArgList().isEmpty()) {
            System.err.println("Unexpected parameters: " + cli.getArgList());
            System.exit(1);
        }

        if (cli.hasOption('h') || !cli.hasOption('s')) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("manageIndex.sh", options);
            return;
        }

        // This is null when -P is absent, which is why the loop below is guarded.
        String[] parameters = cli.getOptionValues(CLI_RUN_PROCESS_SHORT_PARAM_AUX_PARAMS);

        String serviceRootUrl = cli.getOptionValue('s');

        // The -s value is stored here as serviceRootUrl and is stored again as descriptorLocation
        // before the context is built.
        Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);

        Map<String, Serializable> auxParams = new HashMap<String, Serializable>();

        if (parameters != null) {
            for (String parameter : parameters) {
                String key;
                Object value;
                if (parameter.contains("=")) {
                    // Splits at the first '=', so key=a=b gives the key "key" and the value "a=b",
                    // trimmed.
                    key = parameter.substring(0, parameter.indexOf("="));
                    value = parameter.substring(parameter.indexOf("=") + 1).trim();
                    // A value containing '{' becomes a String[]: its first and last characters are
                    // dropped and the rest is split on commas. For example, {a,b,c} gives [a, b,
                    // c]; spaces after commas are kept.
                    if (((String)value).contains("{")) {
                        value = ((String)value).substring(1, ((String)value).length() - 1).split(",");
                    }
                } else {
                    // A bare key is stored with the string value "true".
                    key = parameter;
                    value = "true";
                }
                // A repeated key replaces the earlier value.
                auxParams.put(key, (Serializable)value);
            }
        }

        // Password and domain are copied only when -u is present. A missing -pass or -d puts a
        // null value in the map.
        if (cli.hasOption('u')) {
            auxParams.put("login", cli.getOptionValue('u'));
            auxParams.put("password", cli.getOptionValue("pass"));
            auxParams.put("domain", cli.getOptionValue('d'));
        }

        String descriptorLocation = cli.getOptionValue('s');

        String contextPath = CommonContextHelper.pickContextPath(cli);
        System.out.println("using context path: " + contextPath);
        
        Preferences.userRoot().put("descriptorLocation", descriptorLocation);
        ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
        // Session setup runs under the name manageIndex with the last argument false. A false
        // result ends the run with status 1.
        if (!CommonContextHelper.maintainSession("manageIndex", cli, context, false)) {
            System.exit(1);
        }

        IndexManagerFacade facade = (IndexManagerFacade) context.getBean(CommonContextHelper.INDEX_MANAGER_FACADE);
        
        if (auxParams.containsKey("optimize")) {
            // Runs whenever the key is present, whatever its value, with null as the argument.
            facade.optimize(null);
        }
        if (auxParams.containsKey("indexExist")) {
            // A bare "-P indexExist" or "indexExist=true" stores "true", which is passed on as
            // null. "indexExist=abc" passes "abc".
            System.out.println("exist?:" + facade.indexExists("true".equals(auxParams.get("indexExist")) ? null : (String) auxParams.get("indexExist")));
        }

    }    

}
