package pl.edu.sybeto.yadda.remoting.cli;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessContext;
import pl.edu.sybeto.yadda.process.ProcessingStats;

public final class ProcessRunner {
    /**
     * Map from process name to process facade.
     */
    private Map<String, IProcessFacade> procs;

    public static void main(String[] args) {
        String syntax = "ProcessRunner [-h|<process-name> <process-param>...]";

        HelpFormatter help = new HelpFormatter();
        // Help lists the options sorted by long name, and every option defined below has one.
        help.setOptionComparator(new Comparator<Option>() {
            @Override
            public int compare(Option o1, Option o2) {
                return o1.getLongOpt().compareTo(o2.getLongOpt());
            };
        });

        Options opts = new Options();
        opts.addOption("h", "help", false, "print this help message");
        // OptionBuilder keeps static state that create consumes, so these calls must directly
        // precede create('P'). Two arguments with a value separator let "-P key=value" be read as
        // a key/value pair by getOptionProperties.
        OptionBuilder.withDescription("add a key=value pair to the process context");
        OptionBuilder.hasArgs(2);
        OptionBuilder.withArgName("key=value");
        OptionBuilder.withValueSeparator();
        OptionBuilder.withLongOpt("context-param");
        Option paramsOpt = OptionBuilder.create('P');
        opts.addOption(paramsOpt);
        // -F takes only a key; getOptionProperties maps an option holding a single value to
        // "true".
        OptionBuilder.withDescription("add a key=true pair to the process context");
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("key");
        OptionBuilder.withLongOpt("context-flag");
        Option flagsOpt = OptionBuilder.create('F');
        opts.addOption(flagsOpt);
        try {
            CommandLine cli = new GnuParser().parse(opts, args);
            // -h prints help and exits before any Spring context is loaded.
            if (cli.hasOption('h')) {
                help.printHelp(syntax, opts);
                System.exit(0);
            }
            ConfigurableApplicationContext ctx = new ClassPathXmlApplicationContext(
                    "classpath:processes/*.xml");
            // The shutdown hook closes the context when the JVM exits, including through the
            // System.exit calls below.
            ctx.registerShutdownHook();

            String[] argsRest = cli.getArgs();
            if (argsRest.length == 0) {
                // print list of available processes and quit
                System.out.println("Available processes:");
                for (String name : BeanFactoryUtils.beanNamesForTypeIncludingAncestors(ctx,
                        IProcessFacade.class)) {
                    System.out.println(name);
                }
                System.exit(0);
            }

            // The map keys are bean names, which are the names accepted as the process name.
            Map<String, IProcessFacade> procs = BeanFactoryUtils.beansOfTypeIncludingAncestors(
                    ctx, IProcessFacade.class);

            ProcessRunner pr = new ProcessRunner(procs);
            // Element 0 selects the process and copyOfRange passes the rest, so "import a b" runs
            // "import" with ["a", "b"]. -P properties are merged before -F, so a key given to both
            // ends with the value "true".
            pr.run(argsRest[0], Arrays.asList(Arrays.copyOfRange(argsRest, 1, argsRest.length)),
                    ctxMap(cli.getOptionProperties(paramsOpt.getOpt()), cli.getOptionProperties(flagsOpt.getOpt())));
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Properties are copied in argument order, so a later set overwrites an earlier one for the
     * same key.
     */
    private static HashMap<String, Serializable> ctxMap(Properties... propss) {
        HashMap<String, Serializable> ctxMap = new HashMap<String, Serializable>();
        for(Properties props : propss) {
            for(String key : props.stringPropertyNames()) {
                ctxMap.put(key, props.getProperty(key));
            }
        }
        return ctxMap;
    }

    public ProcessRunner(Map<String, IProcessFacade> procs) {
        this.procs = procs;
    }

    /**
     * A new listener is created for each run, so its volume totals start at zero.
     */
    private ProcessingStats run(String name, List<String> params, HashMap<String, Serializable> ctxMap) {
        IProcessFacade proc = procs.get(name);
        IProcessListener listener = newListener();
        return proc.run(new ProcessContext(listener, ctxMap), params, System.in);
    }

    /**
     * Input and output volumes accumulate, and a progress line is printed only when the percentage
     * rose by more than 10 points since the last print. Example: input 200 and output 30 give 15%,
     * which is printed. Output 50 then gives 25%, which rose by exactly 10 points and is not
     * printed.
     */
    private static IProcessListener newListener() {
        return new IProcessListener() {
            double input;

            double output;

            double percent;

            public void sourceInput(double volume) {
                input += volume;
            }

            public void sinkOutput(double volume) {
                output += volume;
                double newp = 100 * output / input;
                if (newp - percent > 10) {
                    percent = newp;
                    System.err.format("%d%% of input processed", (int) Math.floor(percent));
                }
            }

            public void propertyChanged(String property, Serializable value) {
                System.err.format("Process property '%s' changed to '%s'", property, value);
            }

            public void processStarted() {
                System.err.println("Process started");
            }

            public void processFinished(boolean cancelled) {
                System.err.format("Process %s%n", cancelled ? "cancelled" : "finished");
            }

            public void notifyEvent(String operation, String[] args, String resultCode, String result) {
                System.err.format("Process event: operation=%s, args=%s, resultCode=%s, result=%s%n", operation, Arrays.toString(args), resultCode, result);
            }
        };
    }
}
