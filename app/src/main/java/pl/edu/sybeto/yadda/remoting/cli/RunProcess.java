/*
 * Runs a named process from the command line. It parses date bounds, login data and free key=value
 * entries, builds a Spring context, looks the processor up through the process manager bean,
 * submits it with a context map and prints the resulting statistics tree. While the process runs,
 * progress is echoed through a nested listener when the process listener can multiplex; that
 * listener reacts only to progress updates. Context entries can also take their value from a file
 * read from the classpath or the file system. The Spring context is closed in a finally block.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.joda.time.format.ISODateTimeFormat;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessingStats;
import pl.edu.sybeto.yadda.service2.process.IProcessManager;
import pl.edu.sybeto.yadda.service2.process.MultiplexingProcessListener;
import pl.edu.sybeto.yadda.service2.process.Processor;
import pl.edu.sybeto.yadda.service2.process.progress.ProcessProgress;
import pl.edu.sybeto.yadda.service2.process.progress.ProcessProgressMonitor;
import pl.edu.sybeto.yadda.service2.process.progress.TaskProgress;

public class RunProcess {

  static class InvalidOptionException extends Exception {
    public InvalidOptionException(String msg) {
      super(msg);
    }
    
    public InvalidOptionException() {
    }
  }
  
  public static void main(String[] args) throws Exception {

    Options options = new Options();

    options.addOption("from", true, "start date parameter of the process (compatible with ISO8601, e.g. yyyy-MM-dd'T'HH:mm:ss.SSSZZ)");
    options.addOption("to", true, "end date of parameter the process (compatible with ISO8601, e.g. yyyy-MM-dd'T'HH:mm:ss.SSSZZ)");
    options.addOption("cutoff", true, "cutoff date of parameter the process (compatible with ISO8601, e.g. yyyy-MM-dd'T'HH:mm:ss.SSSZZ)");
    options.addOption("s", true, "repository service descriptor url");
    options.addOption("p", true, "process to be run");
    options.addOption("h", false, "show help");
    options.addOption("t", true, "specify custom context file");

    options.addOption("from", true, "specify starting dates of elemets to process (example format: \"12-12-2013 23:00:00\" )");
    options.addOption("to", true, "specify last dates of elemets to process (example format: \"12-12-2013 23:00:00\" )");
    options.addOption("cutoffDate", true, "specify cutoff date [older elements are treated as unprocessed] (example format: \"12-12-2013 23:00:00\" )");
    
    options.addOption("u", "login", true, "user login to be used when importing to secured respository");
    options.addOption("pass", "password", true, "user password to be used when importing to secured respository");
    options.addOption("d", "domain", true, "user domain, optional");
    options.addOption("i", "ip", true, "ip");
    // OptionBuilder keeps static state, so each withArgName/hasArgs/withDescription group must end
    // with its create call before the next option is built; hasArgs lets -P repeat, and each
    // occurrence adds one value.
    OptionBuilder.withArgName("key=value");
    OptionBuilder.hasArgs();
    OptionBuilder.withDescription( "provide entry in the process context. Multiple entries could be provided." );
    Option property = OptionBuilder.create("P");
    options.addOption(property);

    OptionBuilder.withArgName("key=value");
    OptionBuilder.hasArgs();
    OptionBuilder
            .withDescription("provide file content entry in the process context. The 'value' of key/value pair is read from file, which location is stored"
                            + " in 'value'. Multiple entries could be provided.");
    Option propertyWithFileLocAsValue = OptionBuilder.create("C");
    options.addOption(propertyWithFileLocAsValue);

    CommandLineParser parser = new GnuParser();
    CommandLine cli = parser.parse(options, args);

    // Leftover positional arguments are rejected with exit status 1 rather than ignored.
    if (!cli.getArgList().isEmpty()) {
      System.err.println("Unexpected parameters: " + cli.getArgList());
      System.exit(1);
    }

    // Both a descriptor (-s) and a process id (-p) are needed; if either is missing, or -h is
    // passed, the help listing is printed.
    if (cli.hasOption("s") && cli.hasOption("p") && !cli.hasOption("h")) {
      String prid = cli.getOptionValue("p");
      String[] parameters = cli.getOptionValues("P");
      String[] paramsWithFileContents = cli.getOptionValues("C");

      Date d1;
      try {
        // Accepts an ISO-8601 date or date-time, e.g. "2013-12-12" or "2013-12-12T23:00:00";
        // without -from the lower bound is new GregorianCalendar(1980, 1, 1), whose zero-based
        // month makes it 1 February 1980, local time.
        d1 = cli.hasOption("from") ? ISODateTimeFormat
                .dateOptionalTimeParser().parseDateTime(cli
                        .getOptionValue("from"))
                .toCalendar(Locale.getDefault()).getTime() : new GregorianCalendar(
                1980, 1, 1).getTime();
      } catch (IllegalArgumentException e) {
        // A malformed date ends main here, before any context is created.
        System.out.println("Invalid processing start date "
                        + cli.getOptionValue("from"));
        return;
      }
      
      Date d2;
      try {
        // Parsed the same way as the start date; without -to the default is 1 February 3000.
        d2 = cli.hasOption("to") ? ISODateTimeFormat
                .dateOptionalTimeParser().parseDateTime(cli
                        .getOptionValue("to"))
                .toCalendar(Locale.getDefault()).getTime() : new GregorianCalendar(
                3000, 1, 1).getTime();
      } catch (IllegalArgumentException e) {
        System.out.println("Invalid processing end date "
                        + cli.getOptionValue("to"));
        return;
      }
      
      Date cutoff;
      // -cutoffDate is read as -cutoff, which wins when both are given. Without either the value
      // stays null, and no cutoffDate entry is added later.
      String cutoffValue = cli.getOptionValue("cutoff", cli.getOptionValue("cutoffDate"));
      try {
        cutoff = cutoffValue != null ? ISODateTimeFormat
                .dateOptionalTimeParser().parseDateTime(cutoffValue)
                .toCalendar(Locale.getDefault()).getTime() : null;
      } catch (IllegalArgumentException e) {
        System.out.println("Invalid cutoff date "
                        + cutoffValue);
        return;
      }


      String descriptorLocation = cli.getOptionValue("s");
      String contextPath = CommonContextHelper.pickContextPath(cli);
      System.out.println("using context path: " + contextPath);
      // The descriptor location is stored in user preferences under "descriptorLocation" before
      // the context is created.
      Preferences.userRoot().put("descriptorLocation", descriptorLocation);
      ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);

      Map<String, Serializable> contextMap = new HashMap<String, Serializable>();
      try {
        // A false result stops the JVM with status 1.
        if (CommonContextHelper.maintainSession("process", cli, context, true) == false)
          System.exit(1);
        
        // Login data is taken only when -u is given; password and domain are then added even when
        // -pass or -d is absent, as null values, which HashMap accepts.
        if(cli.hasOption("u")) {
        	contextMap.put("login", cli.getOptionValue("u"));
        	contextMap.put("password", cli.getOptionValue("pass"));
        	contextMap.put("domain", cli.getOptionValue("d"));
        }
        
        if(cli.hasOption("i"))
        	contextMap.put("client_ip", cli.getOptionValue("i"));
	        
  	    IProcessManager pm = (IProcessManager) context.getBean(CommonContextHelper.PROCESS_MANAGER_FACADE);

        // An unknown id yields null here, which prints a message and returns; the finally block
        // still closes the context.
        Processor<?> processor = pm.processor(prid);

        if(processor == null) {
      	  System.out.println("Processor " + prid + " not found");
      	  return;
        }
        
        // These entries go in before the -P and -C entries, so a user entry keyed "from", "to" or
        // "ProcessProgressMonitor" replaces them with a string.
        contextMap.put("ProcessProgressMonitor", new ProcessProgressMonitor());
        contextMap.put("from", d1);
        contextMap.put("to", d2);

        if (parameters != null) {
          String key, value;
          for (String parameter : parameters) {
            // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c"; an entry
            // with no '=', such as "dryRun", becomes dryRun -> "true".
            if (parameter.contains("=")) {
              key = parameter.substring(0, parameter.indexOf("="));
              value = parameter.substring(parameter.indexOf("=") + 1);
            } else {
              key = parameter;
              value = "true";
            }
            contextMap.put(key, value);
          }
        }

        // Handled after -P, so on a repeated key the file content wins; the text after '=' is a
        // location, and the map receives the content read from it.
        if (paramsWithFileContents != null) {
          String key, value;
          for (String parameter : paramsWithFileContents) {
            if (parameter.contains("=")) {
              key = parameter.substring(0, parameter.indexOf("="));
              value = readFileContent(parameter.substring(parameter.indexOf("=") + 1));
            } else {
              key = parameter;
              value = "true";
            }
            contextMap.put(key, value);
          }
        }

        // Added last, so a parsed cutoff replaces any -P or -C entry named "cutoffDate".
        if(cutoff != null)
        	contextMap.put("cutoffDate", cutoff);

        pl.edu.sybeto.yadda.service2.process.Process process = processor.withContextMap(contextMap).submit();

        
        IProcessListener l = process.getListener();
        // Only a multiplexing listener can take an extra listener; otherwise the run goes on
        // without progress output.
        if (l instanceof MultiplexingProcessListener) {
            System.out.println("Hurray, good listener!!!!!");
            ((MultiplexingProcessListener)l).addProcessListener(new MyProcessListener(prid));
        } else {
            System.out.println("Buuuuu - bad listener....");
        }

        
        
        ProcessingStats stats = process.get();

        printStats(prid, stats);
      } finally {
        context.close();
      }

    } else {
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp("run.sh", options);
    }

  }

  /**
   * Prints the header and every value of the given stats, then recurses into each named target
   * with that target's own stats, so the output follows the target nesting depth-first with each
   * target name as its header.
   */
  protected static void printStats(String process, ProcessingStats stats) {

    System.out.println("Process " + process);

    for (Object stat : stats.values()) {
      System.out.println(stat);
    }

    System.out.println();

    for (String targetName : stats.getTargets()) {

      printStats(targetName, stats.getTargetStats(targetName));

    }

  }

  private static final String CLASSPATH_PREFIX = "classpath:";

  /**
   * Reads a location as text: a "classpath:" prefix is stripped, then the location is looked up as
   * a classpath resource from the root, and only if none is found is it opened as a file path.
   * Lines are joined with no separator, so a file holding "a" and "b" on two lines yields "ab".
   * Reading uses the platform default charset, and IO failures surface as RuntimeException.
   */
  protected static String readFileContent(String fileLoc) {
    if (fileLoc.startsWith(CLASSPATH_PREFIX)) {
      // strip namespace
      fileLoc = fileLoc.substring(CLASSPATH_PREFIX.length());
    }

    File file = null;
    // The leading slash makes the lookup absolute, so "conf/q.txt" and "classpath:conf/q.txt" both
    // search from the classpath root.
    URL fileURL = RunProcess.class.getResource("/" + fileLoc);
    if (fileURL != null) {
      file = new File(fileURL.getPath());
    } else {
      file = new File(fileLoc);
    }
    InputStream fis = null;
    try {
      fis = fileURL != null ? fileURL.openStream() : new FileInputStream(file);

      BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
      StringBuffer strBuff = new StringBuffer();
      String thisLine = null;
      while ((thisLine = reader.readLine()) != null) {
        strBuff.append(thisLine);
      }
      return strBuff.toString();

    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
    }

  }
  
  /**
   * Listener attached to the multiplexing listener; every callback does nothing except
   * propertyChanged.
   */
  private static class MyProcessListener implements IProcessListener {
      protected String taskName;
      
      public MyProcessListener(String taskName) {
          this.taskName = taskName;
      }
      @Override
      public void processStarted() {
      }

      @Override
      public void processFinished(boolean cancelled) {
      }

      @Override
      public void sourceInput(double volume) {
      }

      @Override
      public void sinkOutput(double volume) {
      }

      /**
       * Handles only "ProcessProgress" changes: the value is cast to ProcessProgress, and one line
       * per task prints its current and total counts.
       */
      @Override
      public void propertyChanged(String property, Serializable value) {
          if ("ProcessProgress".equals(property)) {
              ProcessProgress p = (ProcessProgress)value;
              for (TaskProgress tp : p.getProgress().values()) {
                  System.out.println("Current progress of task " + tp.getTaskId() + " is " + tp.getCurrent() + " of " + tp.getTotal());
              }
          }
      }

      @Override
      public void notifyEvent(String operation, String[] args, String resultCode, String result) {
      }
      
  }

}
