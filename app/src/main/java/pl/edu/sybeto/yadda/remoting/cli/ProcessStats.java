/*
 * Prints the PROCESSING_STATS context entry of one process known to the repository's process
 * manager. With -s and -pid, it stores the descriptor location in the Preferences and builds a
 * Spring context from the path chosen by CommonContextHelper. It then establishes a session
 * through maintainSession and scans the processes for the given id. Without -s or -pid, or with
 * -h, it prints usage instead. A context that was built is closed in the finally block on every
 * return path.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.Map;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.process.IProcessManager;

public class ProcessStats {

    public static void main(String[] args) throws Exception {

        Options options = new Options();
        options.addOption("s", true, "specify repository descriptor location, required");
        options.addOption("t", true, "specify custom context file, optional" );
        options.addOption("pid", true, "identifier of the process to be killed, required");
        options.addOption("u",  "login",  true, "user login to be used when authenticating to secured respository");
        options.addOption("pass",  "password",  true, "user password to be used when authenticating to secured respository");
        options.addOption("d",  "domain",  true, "user domain, optional");
        options.addOption("h", false, "show help");

        CommandLineParser parser = new PosixParser();
        CommandLine cli = null;

        ConfigurableApplicationContext context = null;
        String pId = null;

        try {
            cli = parser.parse(options, args);
            // Positional arguments are rejected with exit status 1.
            if(!cli.getArgList().isEmpty()) {
                System.err.println("Unexpected parameters: " + cli.getArgList());
                System.exit(1);
            }

            String contextPath = CommonContextHelper.pickContextPath(cli);
            System.out.println("using context path: " + contextPath);

            // Both -s and -pid are required, and -h takes precedence even when both are present.
            if (cli.hasOption("s") && cli.hasOption("pid") && !cli.hasOption("h")) {
               String descriptorLocation = cli.getOptionValue("s");
               java.util.prefs.Preferences.userRoot().put("descriptorLocation", descriptorLocation);

               pId = cli.getOptionValue("pid");

               context = new ClassPathXmlApplicationContext(contextPath);

               // A false result from maintainSession ends with exit status 1 before the process
               // manager is looked up.
               if(!CommonContextHelper.maintainSession("process-stats", cli, context, false)) {
                   System.exit(1);
               }

               IProcessManager pm = (IProcessManager)context.getBean(CommonContextHelper.PROCESS_MANAGER_FACADE);
               Map<String, Serializable> stats;

               for(pl.edu.sybeto.yadda.service2.process.Process p : pm.processes()) {
                   // Ids are compared as strings, and the first match returns, so the not-found
                   // message appears only when no process id matches.
                   if (pId.equals(p.getId().toString())) {
                       stats = (Map<String, Serializable>)p.getContext("PROCESSING_STATS");

                       // Each stats entry is printed as "key = value".
                       if (stats != null) {
                           for (Map.Entry<String, Serializable> entry : stats.entrySet()) {
                               System.out.println(entry.getKey() + " = " + entry.getValue());
                           }
                           return;
                       } else {
                           System.out.println("Stats not found");
                           return;
                       }
                   }
               }

               System.out.println("Process with id " + pId + " not found");
            } else {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("psstat.sh", options);
            }
        } catch (ParseException ex) {
            // Option parse errors are rethrown as InvalidParameterException carrying the parser's
            // message.
            throw new InvalidParameterException(ex.getMessage());
        } finally {
            // Also runs after the returns above; context stays null on the help branch and before
            // it is built.
            if(context != null) {
                context.close();
            }
        }
    }
}
