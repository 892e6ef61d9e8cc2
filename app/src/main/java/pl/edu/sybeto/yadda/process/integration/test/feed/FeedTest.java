/*
 * Runs a console check of the process manager: it loads the Spring context, feeds a named process
 * a fixed list of three string elements, then watches the process until it ends. Two background
 * activities share the returned process id and the manager. An executor task waits for one token
 * on standard input and then asks the manager to interrupt the process. A timer task polls
 * simplified error-aware stats, then stops itself once the status is FINISHED or INTERRUPTED,
 * after printing timing and any per-element errors.
 */
package pl.edu.sybeto.yadda.process.integration.test.feed;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.process.manager.ProcessManager;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorEntry;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

public class FeedTest {

    public static void main(String[] args) {
        ApplicationContext pctx = new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/process/integration/test/milestone1/m1-context.xml");
        final ProcessManager pm = (ProcessManager) pctx.getBean("processManager3");
        

        String[] inputArray = {"element1-feed", "element2-feed", "error-element3-feed"};
        // The request carries the process name, a null second argument and the element list; the
        // id taken from the response is the only handle the later interrupt and stats requests
        // use.
        ProcessResponse response = pm.feed(new FeedProcessRequest("milestone1TestProcess", null, Arrays.asList(inputArray)));
        final String processId = response.getProcessId();

        Map<String, TaskExecutor> map = pctx.getBeansOfType(TaskExecutor.class);
        // Uses whichever TaskExecutor bean the map yields first; with no such bean, next() throws
        // NoSuchElementException and the program ends before any polling is scheduled.
        TaskExecutor te = map.values().iterator().next();
        te.execute(new Runnable() {
            @Override
            public void run() {
                Scanner sc = new Scanner(System.in);
                // Blocks this executor thread until a whitespace-delimited token is typed, so any
                // word followed by Enter sends the interrupt, even if the process has already
                // finished.
                sc.next();
                System.out.println("Interrupting...");
                pm.interrupt(new ProcessRequest(processId));
            }
        });
        
        
        final Timer timer = new Timer();
        // The first poll runs 1000 ms after scheduling and later ones about every 2000 ms; the
        // Timer thread is not a daemon, so it keeps the program alive until cancel() is called.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ProcessStatsResponse psr = pm.getStats(new ProcessStatsRequest(processId, StatsType.SIMPLIFIED_ERROR_AWARE));
                    // The cast assumes stats of type SIMPLIFIED_ERROR_AWARE come back as
                    // SimplifiedErrorAwareProcessStats; any other class throws ClassCastException,
                    // which the catch below prints.
                    SimplifiedErrorAwareProcessStats ps = (SimplifiedErrorAwareProcessStats) psr.getStats();
                    StatusType status = ps.getStatus();
                    System.out.println(status);
                    
                    // Nothing is counted while STARTING; every other status, final ones included,
                    // prints the two processed-count entries as "a/b", the percentage and the
                    // error total.
                    if (status != StatusType.STARTING) {
                        System.out.println("Progress: "+ps.getProcessedCount()[0]+"/"+ps.getProcessedCount()[1]);
                        System.out.println("Progress: "+ps.getPercentageProgress()+"%");
                        System.out.println("Errors: "+ps.getErrorsCount());
                    }
                    if (status == StatusType.FINISHED || status == StatusType.INTERRUPTED) {
                        
                        
                        
                        long st = ps.getStartTime();
                        long et = ps.getEndTime();
                        // Plain subtraction of the reported times, e.g. start 1000 and end 3500
                        // give 2500 ms.
                        long duration = et-st;
                        System.out.println("Start time: "+st);
                        System.out.println("End time: "+et);
                        System.out.println("Duration: "+duration+" ms");
                        
                        // Cancelling from inside the task lets this run finish, including the
                        // error dump below, while no later run takes place.
                        timer.cancel();
                        
                        if (ps.getErrorsCount() > 0) {
                            Map<String, Set<SimplifiedErrorEntry>> errors = ps.getErrors();
                            // Each key is an element id mapped to the set of error entries
                            // recorded for it; these lines go to standard error, apart from the
                            // progress output.
                            for (String k : errors.keySet()) {
                                System.err.println("===============================");
                                System.err.println("Element id: "+k);
                                System.err.println("+++++++++++++++++++++++++++++++");
                                System.err.println("Stack traces:");
                                for (SimplifiedErrorEntry ee : errors.get(k)) {
                                    System.err.println(" error = "+ee.getSimplifiedException());
                                    System.err.println("+++++++++++++++++++++++++++++++");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catching everything keeps polling alive: an exception escaping a TimerTask
                    // would end the Timer thread and stop every later poll.
                    e.printStackTrace();
                }
            }
        }, 1000, 2000);


    }
}
