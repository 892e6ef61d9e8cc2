/*
 * Runs processes defined in a Spring context through its ProcessManager and polls their simplified
 * error-aware stats until they end. Every test builds a fresh context and closes it afterwards, so
 * each test starts with no running process. start and feed return a process id at once while the
 * run goes on asynchronously. awaitEnd polls at most 200 times, 100 ms apart, about 20 s in all.
 * It returns the last stats even if the run has not ended, so a stuck run fails on the status
 * assertion rather than hanging the test.
 */
package pl.edu.sybeto.yadda.process.integration.test.milestone1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.process.manager.ProcessManager;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * The processes of the milestone 1 context run to their end: items go through the processor to
 * the writer, a failing item is reported by its id, fed items replace the source, and a run
 * blocked in a node ends when interrupted.
 */
public class Milestone1ProcessTest {

    private ClassPathXmlApplicationContext ctx;
    private ProcessManager pm;

    @Before
    public void setUp() {
        ctx = new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/process/integration/test/milestone1/m1-context.xml");
        pm = (ProcessManager) ctx.getBean("processManager3");
    }

    @After
    public void tearDown() {
        ctx.close();
    }

    private SimplifiedErrorAwareProcessStats stats(String pid) {
        // Asks for SIMPLIFIED_ERROR_AWARE stats, which is what makes the cast hold.
        return (SimplifiedErrorAwareProcessStats) pm.getStats(new ProcessStatsRequest(pid, StatsType.SIMPLIFIED_ERROR_AWARE)).getStats();
    }

    private SimplifiedErrorAwareProcessStats awaitEnd(String pid) throws InterruptedException {
        SimplifiedErrorAwareProcessStats s = stats(pid);
        // Stops early once the run is FINISHED or INTERRUPTED. Either status counts as an end.
        for (int i = 0; i < 200 && s.getStatus() != StatusType.FINISHED && s.getStatus() != StatusType.INTERRUPTED; i++) {
            Thread.sleep(100);
            s = stats(pid);
        }
        return s;
    }

    @Test
    public void runsProcessToItsEndAndReportsTheFailedItem() throws Exception {
        String pid = pm.start(new StartProcessRequest("milestone1TestProcess", null)).getProcessId();
        SimplifiedErrorAwareProcessStats s = awaitEnd(pid);

        assertEquals(StatusType.FINISHED, s.getStatus());
        // The first two counters both reach 5, and exactly one error is recorded. It is keyed by
        // the failing item's id, error-element3, and its message names that id.
        assertEquals(5, s.getProcessedCount()[0]);
        assertEquals(5, s.getProcessedCount()[1]);
        assertEquals(1, s.getErrorsCount());
        assertEquals(1, s.getErrors().size());
        assertTrue(s.getErrors().get("error-element3").iterator().next().getSimplifiedException().contains("error-element3"));
        assertTrue(s.getEndTime() >= s.getStartTime());
    }

    @Test
    public void feedsGivenItemsInsteadOfTheSource() throws Exception {
        // Feeding a and b stands in for the source, so the second counter reaches only 2 and
        // nothing fails.
        String pid = pm.feed(new FeedProcessRequest("milestone1TestProcess", null, Arrays.asList("a", "b"))).getProcessId();
        SimplifiedErrorAwareProcessStats s = awaitEnd(pid);

        assertEquals(StatusType.FINISHED, s.getStatus());
        assertEquals(2, s.getProcessedCount()[1]);
        assertEquals(0, s.getErrorsCount());
    }

    @Test
    public void interruptEndsRunBlockedInANode() throws Exception {
        String pid = pm.start(new StartProcessRequest("interruptProcessTest", null)).getProcessId();
        // The run just started must be the first entry listed as running.
        assertEquals(pid, pm.listRunningProcesses(new GenericRequest()).getEntries().get(0).getProcessId());
        // Waits up to about 10 s for three items in the first counter. At that point the run must
        // still be RUNNING, so the interrupt arrives while it is blocked part-way.
        for (int i = 0; i < 100 && stats(pid).getProcessedCount()[0] < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(StatusType.RUNNING, stats(pid).getStatus());

        pm.interrupt(new ProcessRequest(pid));
        SimplifiedErrorAwareProcessStats s = awaitEnd(pid);

        assertEquals(StatusType.INTERRUPTED, s.getStatus());
        // After the interrupt the first counter still shows 5, and the run no longer appears among
        // the running processes.
        assertEquals(5, s.getProcessedCount()[0]);
        assertTrue(pm.listRunningProcesses(new GenericRequest()).getEntries().isEmpty());
    }

    @Test
    public void unknownProcessIsAnError() {
        // An unknown process name comes back as a response carrying the UNKNOWN_PROCESS error
        // code, not as an exception.
        assertEquals("UNKNOWN_PROCESS", pm.start(new StartProcessRequest("noSuchProcess", null)).getError().getCode());
    }
}
