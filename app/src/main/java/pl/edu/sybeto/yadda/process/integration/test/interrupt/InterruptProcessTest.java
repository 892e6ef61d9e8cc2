/*
 * Starts a named process without using the id returned by start; it locates the process through
 * the list of running processes, interrupts it about five seconds later, and prints its stats. Two
 * tasks on one Timer share a one-element array holding the process id. Whichever task first sees a
 * non-empty running list stores the id of its first entry, and both tasks reuse that id
 * afterwards. A java.util.Timer runs its tasks one at a time on a single thread, so the two tasks
 * never touch that array concurrently. After the start call, the first TaskExecutor bean gets a
 * core pool of 15 threads.
 */
package pl.edu.sybeto.yadda.process.integration.test.interrupt;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

import pl.edu.sybeto.yadda.process.manager.ProcessManager;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ListProcessesResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorEntry;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

public class InterruptProcessTest {

    public static void main(String[] args) {
        ApplicationContext pctx = new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/process/integration/test/milestone1/m1-context.xml");
        final ProcessManager pm = (ProcessManager) pctx.getBean("processManager3");


        Timer timer = new Timer();

        // id of the running process, shared between the timer tasks
        final String procIdHolder[] = new String[1];
        // interrupts the running process once, 5 seconds from now
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The listing is fetched on every run, but it is read only while no id is stored
                // yet.
                ListProcessesResponse listResp = pm.listRunningProcesses(new GenericRequest());
                // Goes ahead if an id is already stored or the running list has at least one
                // entry; a null entries collection counts as empty.
                if ((procIdHolder[0] != null) || ((listResp.getEntries() != null) && listResp.getEntries().size() > 0)) {

                    if (procIdHolder[0] == null) {
                        // Takes the first entry in the collection's iteration order, so with
                        // several running processes the chosen one depends on that order.
                        procIdHolder[0] = listResp.getEntries().iterator().next().getProcessId();
                    }

                    pm.interrupt(new ProcessRequest(procIdHolder[0]));

                } else {
                    // This task runs once, so if nothing is listed at the five-second mark no
                    // interrupt is ever sent.
                    System.out.println("process not started yet");
                }
            }
        }, new Date(System.currentTimeMillis() + 5000));



        // Polls from 1000 ms after scheduling and then about every 2000 ms, printing "process not
        // started yet" until the process appears in the running list.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    ListProcessesResponse listResp = pm.listRunningProcesses(new GenericRequest());
                    if ((procIdHolder[0] != null) || ((listResp.getEntries() != null) && listResp.getEntries().size() > 0)) {

                        if (procIdHolder[0] == null) {
                            procIdHolder[0] = listResp.getEntries().iterator().next().getProcessId();
                        }

                        ProcessStatsResponse psr = pm.getStats(new ProcessStatsRequest(procIdHolder[0], StatsType.SIMPLIFIED_ERROR_AWARE));
                        // Assumes the SIMPLIFIED_ERROR_AWARE stats object is a
                        // SimplifiedErrorAwareProcessStats; any other class throws
                        // ClassCastException, which the catch prints.
                        SimplifiedErrorAwareProcessStats ps = (SimplifiedErrorAwareProcessStats) psr.getStats();
                        StatusType status = ps.getStatus();
                        System.out.println(status);

                        if (status != StatusType.STARTING) {
                            System.out.println("Progress: " + ps.getProcessedCount()[0] + "/" + ps.getProcessedCount()[1]);
                            System.out.println("Progress: " + ps.getPercentageProgress() + "%");
                            System.out.println("Errors: " + ps.getErrorsCount());
                        }
                        // This block never cancels the timer, so polling goes on after a final
                        // status and the non-daemon Timer thread keeps the program running.
                        if (status == StatusType.FINISHED || status == StatusType.INTERRUPTED) {



                            long st = ps.getStartTime();
                            long et = ps.getEndTime();
                            // E.g. start 1000 and end 3500 give a duration of 2500 ms.
                            long duration = et - st;
                            System.out.println("Start time: " + st);
                            System.out.println("End time: " + et);
                            System.out.println("Duration: " + duration + " ms");


                            if (ps.getErrorsCount() > 0) {
                                Map<String, Set<SimplifiedErrorEntry>> errors = ps.getErrors();
                                for (String k : errors.keySet()) {
                                    System.err.println("===============================");
                                    System.err.println("Element id: " + k);
                                    System.err.println("+++++++++++++++++++++++++++++++");
                                    System.err.println("Stack traces:");
                                    for (SimplifiedErrorEntry ee : errors.get(k)) {
                                        System.err.println(" error = " + ee.getSimplifiedException());
                                        System.err.println("+++++++++++++++++++++++++++++++");
                                    }
                                }
                            }
                        }
                    } else {
                        System.out.println("process not started yet");
                    }
                } catch (Exception e) {
                    // Catching everything keeps the Timer thread alive; an uncaught exception in a
                    // TimerTask would end it along with the one-shot interrupt task if that task
                    // has not yet run.
                    e.printStackTrace();
                }
            }
        }, 1000, 2000);


        StartProcessRequest startReq = new StartProcessRequest("interruptProcessTest", null);
        // The start call comes after both tasks are scheduled, so the first poll may run before
        // the process is listed; the not-started branch covers that case.
        pm.start(startReq);

        Map<String, TaskExecutor> map = pctx.getBeansOfType(TaskExecutor.class);
        // The first TaskExecutor bean is cast to ThreadPoolTaskExecutor, which throws
        // ClassCastException for any other kind; its core pool size changes only after the process
        // has been started.
        TaskExecutor te = map.values().iterator().next();
        ((ThreadPoolTaskExecutor)te).setCorePoolSize(15);

    }
}
