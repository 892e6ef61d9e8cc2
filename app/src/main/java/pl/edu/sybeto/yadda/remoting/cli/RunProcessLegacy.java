/*
 * Starts a process through a process facade and polls its status on a timer until it finishes or
 * is interrupted. The -P entries become an auxiliary parameter map whose values may be turned into
 * dates or string arrays, and the service URL is stored in user preferences before the Spring
 * context is built. Main returns right after scheduling the timer; the timer thread prints
 * progress and, on a terminal status, prints a timing summary, cancels itself and closes the
 * context.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.lang.time.DurationFormatUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.process.ProcessFacade;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

public class RunProcessLegacy {
    
    /**
     * Default polling period in milliseconds, used when -i is absent or not an integer.
     */
    private final static int DEFAULT_CHECK_INTERVAL = 5000;
    
    /**
     * Pattern for -P values that become Date, e.g. "12-12-2013 23:00:00"; its pattern text is also
     * shown in the help description.
     */
    private final static SimpleDateFormat paramDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    
    /**
     * Used only for the start and end times in the final summary.
     */
    private final static FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS");

    public static void main(String[] args) throws Exception {
        Options options = new Options();

        options.addOption("s", true, "repository service url");
        options.addOption("p", true, "process to be run");
        options.addOption("h", false, "show help");
        options.addOption("e", false, "legacy option, currently not used");
        options.addOption("i", true, "statistics interval in ms");
        
        OptionBuilder.withArgName("key=value");
        OptionBuilder.hasArgs();
        OptionBuilder.withDescription( "provide entry in the auxParams list." +
        		"Value can be String or String[] in form key={str1,str2,str3}. " +
        		"If String is in " + paramDateFormat.toPattern() + " format, it will be recognized as Date." +
        		" Multiple entries could be provided." );
        Option property = OptionBuilder.create("P");
        options.addOption(property);

        
        CommandLineParser parser = new GnuParser();
        CommandLine cli = parser.parse(options, args);
        
        if(cli.hasOption("s") && cli.hasOption("p") && !cli.hasOption("h")) {
            final String processName = cli.getOptionValue("p");
            final String[] parameters = cli.getOptionValues("P");
            String serviceRootUrl = cli.getOptionValue("s");
            int interval = DEFAULT_CHECK_INTERVAL;
            if (cli.hasOption("i")) {
                try{
                    // A non-numeric value keeps the 5000 ms default and prints a notice; nothing
                    // checks the range of a parsed number.
                    interval = Integer.parseInt(cli.getOptionValue("i"));
                } catch (NumberFormatException e) {
                    System.out.println("Passed interval is not integer. Default " + DEFAULT_CHECK_INTERVAL + " ms used.");
                }
            }
            Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
            
            final Map<String, Serializable> auxParams = new HashMap<String, Serializable>();            

            if(parameters != null) {
                String key;
                Serializable value;
                for(String parameter: parameters) {
                    if(parameter.contains("=")) {
                        key = parameter.substring(0, parameter.indexOf("="));
                        // The value is trimmed and then checked in order: text that parses with
                        // the date pattern becomes a Date, and any value containing '{' then
                        // overrides that, loses its first and last characters and is split on
                        // commas, so "tags={a,b,c}" gives key "tags" and the array {"a","b","c"}.
                        // An entry without '=' maps to "true".
                        String auxValue = parameter.substring(parameter.indexOf("=") + 1).trim();
                        value = auxValue;
                        if (parseToDate(auxValue) != null) 
                            value = parseToDate(auxValue);
                        if (auxValue.contains("{")) {
                            value = auxValue.substring(1, auxValue.length()-1).split(",");
                        }
                    } else {
                        key = parameter;
                        value = "true";
                    } 
                    auxParams.put(key, value);
                }
             }
            
            final ConfigurableApplicationContext context = new ClassPathXmlApplicationContext("classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context.xml");
            try {
                final ProcessFacade facade = (ProcessFacade)context.getBean("processFacade3");
                String pid = facade.start(processName, auxParams);
                
                // new Timer() starts a non-daemon thread, which keeps the JVM alive after main
                // returns until cancel is called on a terminal status.
                Timer timer = new Timer();
                // The first poll runs after 200 ms and then every interval milliseconds.
                timer.schedule(new TimerTask() {
                    public void run() {
                        try {
                            // A ServiceException here is printed, and the next tick polls again.
                            BasicProcessStats ps = facade.getBasicStats(pid);
                            StatusType status = ps.getStatus();
                            if (status == StatusType.STARTING) {
                                System.out.println(status);
                            }
                            if (status != StatusType.STARTING) {
                                // Prints element 0 and element 1 of getProcessedCount separated by
                                // a slash, followed by the percentage and the error count.
                                System.out.println(status + " Progress: " + ps.getProcessedCount()[0] + "/" + ps.getProcessedCount()[1] + ", " + ps.getPercentageProgress()+ "%, Errors: " + ps.getMsgErrorsCount());
                            }
                            if (status == StatusType.FINISHED || status == StatusType.INTERRUPTED) {
                                long st= ps.getStartTime();
                                long et = ps.getEndTime();
                                System.out.println();
                                System.out.println("Start time: " + dateFormat.format(st));
                                System.out.println("End time:   " + dateFormat.format(et));
                                // formatDurationHMS renders milliseconds as H:mm:ss.SSS; for
                                // example, 3723000 ms gives 1:02:03.000.
                                System.out.println("Duration: " + DurationFormatUtils.formatDurationHMS(et-st));
                                timer.cancel();
                                context.close();
                            }
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }
                    }
                }, 200, interval);
                
            } catch (ServiceException e) {
                // If start fails, the stack trace is printed, no timer is scheduled and main
                // returns.
                e.printStackTrace();
            }
        } else {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("runNewProcess.sh", options);
        }

    }
    
    /**
     * Returns null when the text does not parse with the dd-MM-yyyy HH:mm:ss pattern, which the
     * caller treats as "not a date".
     */
    private static Date parseToDate(String str) {
        try {
            return paramDateFormat.parse(str);
        } catch (ParseException pe) {
            return null;
        }            
    }
}
