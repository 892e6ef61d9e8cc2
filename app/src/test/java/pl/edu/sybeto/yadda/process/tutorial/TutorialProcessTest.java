/*
 * Starts the tutorial processes from the tutorial Spring context and polls their statistics until
 * a run ends. The first test feeds nothing and lets the tutorial process read its own input
 * folder, redirecting the writer node into a fresh temporary folder. It then checks each written
 * statistics file against the text of its input file. The second test feeds three integer items
 * straight to the process manager and expects the run to stop with exactly one message error. Each
 * test builds and closes its own context, so no state is shared between them.
 */
package pl.edu.sybeto.yadda.process.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.process.tutorial.node.FileWriterNode;
import pl.edu.sybeto.yadda.service3.process.ProcessService;
import pl.edu.sybeto.yadda.service3.process.impl.ProcessServiceFacade;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * The tutorial process counts the characters of each file of the input folder and writes one
 * statistics file per input; a node throwing InterruptProcessingException stops its run.
 */
public class TutorialProcessTest {

    @Test
    public void countsCharactersOfEveryInputFile() throws Exception {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(
                "pl/edu/sybeto/yadda/process/tutorial/tutorial-root-context.xml");
        // The nanoTime suffix gives each run its own output folder, so leftovers from an earlier
        // run cannot satisfy the checks on written files.
        File out = new File(System.getProperty("java.io.tmpdir"), "tutorial-test-" + System.nanoTime());
        try {
            ((FileWriterNode) ctx.getBean("fileWriterNode")).setWriteFolder(out.getPath() + File.separator);
            ProcessServiceFacade facade = new ProcessServiceFacade();
            facade.setService((ProcessService) ctx.getBean("processManager3"));

            // The facade wraps the processManager3 bean and starts the tutorial process with an
            // empty parameter map.
            String pid = facade.start("yadda-process-tutorial", new HashMap<String, Serializable>());
            SimplifiedErrorAwareProcessStats stats = facade.getSimplifiedErrorAwareProcessStats(pid);
            // Polls at most 100 times with 100 ms pauses, roughly 10 seconds; if the run is still
            // not FINISHED then, the assertion below fails with the last status read.
            for (int i = 0; i < 100 && stats.getStatus() != StatusType.FINISHED; i++) {
                Thread.sleep(100);
                stats = facade.getSimplifiedErrorAwareProcessStats(pid);
            }

            assertEquals(StatusType.FINISHED, stats.getStatus());
            assertEquals(100, stats.getPercentageProgress());
            assertEquals(0, stats.getErrorsCount());
            File input = new File(getClass().getClassLoader().getResource("inputFolder").toURI());
            String[] names = input.list();
            // The first entry of the processed counts must equal the number of entries in the
            // input folder, so every input file counts as processed once.
            assertEquals(names.length, stats.getProcessedCount()[0]);
            for (String name : names) {
                String text = FileUtils.readFileToString(new File(input, name));
                // Each output name is derived from its input name, for example "a.txt" becomes
                // "a-stats.txt".
                String written = FileUtils.readFileToString(new File(out, name.replace(".txt", "-stats.txt")));
                // The length is that of the text read with the platform default encoding, and the
                // line must end with "\n" for the check to match.
                assertTrue(written, written.contains("Number of characters: " + text.length() + "\n"));
            }
        } finally {
            // The context is closed before the output folder is removed, so the process has
            // stopped writing into it.
            ctx.close();
            FileUtils.deleteDirectory(out);
        }
    }

    @Test
    public void routerNodeRefusingAnItemStopsTheRun() throws Exception {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(
                "pl/edu/sybeto/yadda/process/tutorial/tutorial-root-context.xml");
        try {
            ProcessService pm = (ProcessService) ctx.getBean("processManager3");
            // The router process is fed directly with the items 1, 0 and 2 and no parameters; the
            // returned response carries the new run's id.
            String pid = pm.feed(new FeedProcessRequest("yadda-process-router", null, Arrays.asList(1, 0, 2))).getProcessId();
            BasicProcessStats stats = pm.getStats(new ProcessStatsRequest(pid, StatsType.BASIC)).getStats();
            // Waits up to about 10 seconds for INTERRUPTED rather than FINISHED, since this run is
            // expected to stop early.
            for (int i = 0; i < 100 && stats.getStatus() != StatusType.INTERRUPTED; i++) {
                Thread.sleep(100);
                stats = pm.getStats(new ProcessStatsRequest(pid, StatsType.BASIC)).getStats();
            }

            assertEquals(StatusType.INTERRUPTED, stats.getStatus());
            // Exactly one item must be counted as a message error.
            assertEquals(1, stats.getMsgErrorsCount());
        } finally {
            ctx.close();
        }
    }
}
