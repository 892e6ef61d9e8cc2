/*
 * Starts the repository server with the milestone-1 process context and drives the command-line
 * process tools against it while capturing standard output. RunProcess runs in its own thread, and
 * the main thread polls ListProcesses until the run appears. It then passes the run's id to
 * ProcessStats and KillProcess. All tools print into the same buffer, so each check searches
 * everything printed so far.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;

/** The process tools against the repository server: a run is listed, reported on, killed and ends. */
public class RemoteProcessToolsTest {

    @Test
    public void runningProcessIsListedReportedAndKilled() throws Exception {
        Server server = RunRepositoryServerTest.startServer("demo", "pl/edu/sybeto/yadda/process/integration/test/milestone1/m1-context.xml");
        PrintStream stdout = System.out;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is replaced for every thread, so the RunProcess thread prints into the
        // same buffer.
        System.setOut(new PrintStream(out, true));
        try {
            // Server descriptor and admin login, shared by every tool call; args() appends the
            // tool-specific options.
            final String[] login = { "-s", "http://localhost:" + System.getProperty("repo.port") + "/demo-repo/descriptor", "-u", "admin", "-pass", "admin" };
            // interruptProcessTest blocks until it is interrupted, so RunProcess waits for KillProcess
            Thread run = new Thread() {
                public void run() {
                    try {
                        RunProcess.main(args(login, "-p", "interruptProcessTest"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            run.start();
            Matcher listed = null;
            for (int i = 0; i < 50 && (listed == null || !listed.find()); i++) {
                Thread.sleep(200);
                ListProcesses.main(login);
                // Group 1 captures the run id, which starts with the process name and a dash, on a
                // line showing that name and the status STARTING or RUNNING.
                listed = Pattern.compile("(interruptProcessTest-\\S+) +interruptProcessTest +(STARTING|RUNNING)").matcher(out.toString());
            }
            // If no listing ever matched, group(1) throws IllegalStateException here.
            String pid = listed.group(1);
            ProcessStats.main(args(login, "-pid", pid));
            assertTrue(out.toString(), Pattern.compile("status = (STARTING|RUNNING)").matcher(out.toString()).find());
            KillProcess.main(args(login, "-pid", pid));
            // Waits at most 20 seconds for RunProcess to return after the kill.
            run.join(20000);
            assertTrue(out.toString(), out.toString().contains("Process canceled"));
            // The process name must be followed directly by a newline, and the status INTERRUPTED
            // must appear somewhere in the output.
            assertTrue(out.toString(), out.toString().contains("Process interruptProcessTest\n") && out.toString().contains("INTERRUPTED"));
        } finally {
            System.setOut(stdout);
            Preferences.userRoot().remove("descriptorLocation");
            RunRepositoryServerTest.stopServer(server);
        }
    }

    /**
     * Returns a new array with login followed by more, leaving the shared login array unchanged.
     */
    private static String[] args(String[] login, String... more) {
        String[] all = new String[login.length + more.length];
        System.arraycopy(login, 0, all, 0, login.length);
        System.arraycopy(more, 0, all, login.length, more.length);
        return all;
    }
}
