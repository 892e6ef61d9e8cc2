/*
 * Command-line tool that prints a table of the processes known to a repository's process manager.
 * It parses options with a POSIX-style parser, exits on stray arguments and shows help unless -s
 * is given. It then stores the descriptor location in user preferences, builds the Spring context
 * and sets up a session through CommonContextHelper. Each process is printed as one row of id,
 * processor id and state.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.security.InvalidParameterException;
import java.util.Formatter;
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
 * This class incudes code used by jyadda ps scripts. This script sends list process request to repository's process 
 * manager.
 * 
 *
 */
public class ListProcesses {

/**
 * A ParseException is rethrown as InvalidParameterException; other failures propagate out of main.
 */
public static void main(String[] args) throws Exception {
        

        Options options = new Options();

        options.addOption("s", true, "specify repository descriptor location, required");
        options.addOption("t", true, "specify custom context file, optional");
        options.addOption("u", "login", true, "user login to be used when authenticating to secured respository");
        options.addOption("pass", "password", true, "user password to be used when authenticating to secured respository");
        options.addOption("d", "domain", true, "user domain, optional");
        options.addOption("h", false, "show help");
        
        CommandLineParser parser = new PosixParser();
        CommandLine cli = null;

        ConfigurableApplicationContext context = null;

        try {
            cli = parser.parse(options, args);
            // Leftover non-option arguments end the run with status 1 before any context is built.
            if (!cli.getArgList().isEmpty()) {
                System.err.println("Unexpected parameters: " + cli.getArgList());
                System.exit(1);
            }

            // Printed before the help check, so the path shows even when only help follows.
            String contextPath = CommonContextHelper.pickContextPath(cli);
            System.out.println("using context path: " + contextPath);

            if (!cli.hasOption('s') || cli.hasOption('h')) {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("ps.sh", options);
                return;
            }


            String descriptorLocation = cli.getOptionValue('s');
            Preferences.userRoot().put("descriptorLocation", descriptorLocation);


            context = new ClassPathXmlApplicationContext(contextPath);
            // Session setup runs under the name list-processes with the last argument true. A
            // false result ends the run with status 1.
            if (!CommonContextHelper.maintainSession("list-processes", cli, context, true)) {
                System.exit(1);
            }

            IProcessManager pm = (IProcessManager) context.getBean(CommonContextHelper.PROCESS_MANAGER_FACADE);

            // The first two columns are left-aligned and padded to 35 characters. For example, a
            // 12-character id is followed by 23 spaces and then the separating space. Longer
            // values push the later columns to the right.
            System.out.println(new Formatter().format("%1$-35s %2$-35s %3$s", "PID", "PROCESSOR", "STATE"));
            for (pl.edu.sybeto.yadda.service2.process.Process p : pm.processes()) {
                // Each row uses a new Formatter, and println prints its formatted text.
                System.out.println(new Formatter().format("%1$-35s %2$-35s %3$s", p.getId(), p.getProcessorId(), p.getState()));
            }    
        } catch (ParseException e) {
            throw new InvalidParameterException(e.getMessage());
        } finally {

            // Closed only when creation succeeded, since the help path returns before any context
            // exists.
            if (context != null) {
                context.close();
            }
        }
}
}
