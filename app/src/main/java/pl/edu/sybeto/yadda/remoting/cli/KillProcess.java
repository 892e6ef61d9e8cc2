/*
 * Command-line tool that asks a repository's process manager to cancel one process by its id. It
 * parses options with a POSIX-style parser, rejects stray arguments, and prints help when the
 * descriptor location or process id is missing or -h is given. Otherwise it stores the descriptor
 * location in the user preferences, builds the Spring context chosen by CommonContextHelper, lets
 * that helper set up a session from the login options, and walks the process list until it finds a
 * matching id. The finally block closes the context once it has been created.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.security.InvalidParameterException;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.process.IProcessManager;

/**
 * This class incudes code used by jyadda kill process scripts. This script sends kill request to a given process 
 * using repository's process service interface.
 * 
 *
 */
public class KillProcess {
    
    /**
     * A ParseException is rethrown as InvalidParameterException; other failures propagate out of
     * main.
     */
    public static void main(String[] args) throws Exception {
        Options options = new Options();
 
        options.addOption("s", true, "specify repository descriptor location, required");
        options.addOption("t", true, "specify custom context file, optional");
        options.addOption("pid", true, "identifier of the process to be killed, required");
        options.addOption("u", "login", true, "user login to be used when authenticating to secured respository");
        options.addOption("pass", "password", true, "user password to be used when authenticating to secured respository");
        options.addOption("d", "domain", true, "user domain, optional");
        options.addOption("h", false, "show help");
        
        CommandLineParser parser = new PosixParser();
        CommandLine cli = null;

        ConfigurableApplicationContext context = null;
        String pId = null;

        try {
            cli = parser.parse(options, args);
            // Leftover non-option arguments end the run with status 1 before any context is built.
            if (!cli.getArgList().isEmpty()) {
                System.err.println("Unexpected parameters: " + cli.getArgList());
                System.exit(1);
            }

            // The context path is picked and printed before the help check, so it is shown even
            // when only help follows.
            String contextPath = CommonContextHelper.pickContextPath(cli);
            System.out.println("using context path: " + contextPath);

            if (!cli.hasOption('s') || !cli.hasOption("pid") || cli.hasOption('h')) {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("kill.sh", options);
                return;
            }

            String descriptorLocation = cli.getOptionValue('s');
            // Stored before the context is created below.
            Preferences.userRoot().put("descriptorLocation", descriptorLocation);

            pId = cli.getOptionValue("pid");

            context = new ClassPathXmlApplicationContext(contextPath);

            // Session setup runs under the name kill-process with the last argument false. A false
            // result ends the run with status 1.
            if (!CommonContextHelper.maintainSession("kill-process", cli, context, false)) {
                System.exit(1);
            }

            IProcessManager pm = (IProcessManager) context.getBean(CommonContextHelper.PROCESS_MANAGER_FACADE);

            boolean found = false;
            // Ids are compared as text against each process id's toString(), so the -pid value
            // must match that text exactly.
            for (pl.edu.sybeto.yadda.service2.process.Process p : pm.processes()) {
                if (pId.equals(p.getId().toString())) {
                    found = true;
                    
                    System.out.println("Waiting for the process " + p.getId() + " to be cancelled");
                    // The loop breaks at the first match, so at most one process is cancelled.
                    p.cancel();
                    System.out.println("Process canceled");
                    break;
                }
            }
            if (!found) {
                System.out.println("Process with id " + pId + " not found");
            }

        } catch (ParseException e) {
            throw new InvalidParameterException(e.getMessage());
        } finally {

            if (context != null) {
                context.close();
            }
        }


    }

}
