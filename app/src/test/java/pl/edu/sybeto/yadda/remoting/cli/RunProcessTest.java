/*
 * Runs the command-line process launcher against a Spring context file that names a recording
 * process manager. It checks that the cutoff date option reaches the submitted processor's context
 * as a parsed Date. Spring builds the manager from its class name, so the test cannot hold the
 * instance. Instead, the manager's processor writes the context map into a static field, which the
 * test reads after main returns.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.prefs.Preferences;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessingStats;
import pl.edu.sybeto.yadda.service2.process.IProcessManager;
import pl.edu.sybeto.yadda.service2.process.MultiplexingProcessListener;
import pl.edu.sybeto.yadda.service2.process.Process;
import pl.edu.sybeto.yadda.service2.process.Processor;

public class RunProcessTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The context entries of the last run submitted to RecordingProcessManager. */
    static Map<String, Serializable> submitted;

    /** A process manager whose processors keep their context entries and whose runs end at once. */
    public static class RecordingProcessManager implements IProcessManager {
        /**
         * Ignores the processor id: any id gets a fresh processor that records its context.
         */
        public Processor<?> processor(String id) {
            return new Processor<Object>() {
                public Processor<Object> withContextMap(Map<String, Serializable> contextMap) {
                    // Each call overwrites the map recorded before, so the last submitted run
                    // wins.
                    submitted = contextMap;
                    return this;
                }

                // The returned process reports FINISHED, and its get hands back empty stats at
                // once, so nothing waits on real work.
                public Process submit() {
                    return new Process() {
                        public Serializable getId() {
                            return "run";
                        }

                        public String getProcessorId() {
                            return "run";
                        }

                        public String getState() {
                            return "FINISHED";
                        }

                        public Serializable getContext(String key) {
                            return null;
                        }

                        public IProcessListener getListener() {
                            return new MultiplexingProcessListener();
                        }

                        public ProcessingStats get() {
                            return new ProcessingStats();
                        }

                        public void cancel() {
                        }
                    };
                }
            };
        }

        /**
         * No processes are listed as running.
         */
        public Collection<Process> processes() {
            return Collections.emptyList();
        }
    }

    @Test
    public void cutoffDateOptionGoesIntoTheContext() throws Exception {
        // A beans file with a single bean, registered under the process manager facade id, of the
        // recording manager class.
        File context = tmp.newFile("context.xml");
        FileUtils.writeStringToFile(context, "<beans xmlns=\"http://www.springframework.org/schema/beans\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.springframework.org/schema/beans"
                + " http://www.springframework.org/schema/beans/spring-beans-3.0.xsd\"><bean id=\""
                + CommonContextHelper.PROCESS_MANAGER_FACADE + "\" class=\"" + RecordingProcessManager.class.getName()
                + "\"/></beans>", "UTF-8");
        try {
            // -t points at the context file as a file URL, -p names the harvest processor, and -s
            // gives a descriptor location.
            RunProcess.main(new String[] { "-s", "http://localhost/descriptor", "-t", "file:" + context.getPath(), "-p",
                    "harvest", "-cutoffDate", "2013-12-12" });
        } finally {
            // Removing the descriptorLocation user preference keeps the run from leaving that
            // setting behind for later runs or tests.
            Preferences.userRoot().remove("descriptorLocation");
        }
        // The option text is expected as a Date at midnight, in the default time zone, of that
        // day; Calendar months count from zero, hence Calendar.DECEMBER.
        assertEquals(new GregorianCalendar(2013, Calendar.DECEMBER, 12).getTime(), submitted.get("cutoffDate"));
    }
}
