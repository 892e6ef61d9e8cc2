/*
 * Starts a process through the process service defined in a Spring XML context, then watches it
 * from two background tasks that share the process id returned by start. The process name is
 * "yadda-process-tutorial" unless the first argument gives another. One task, run on the context's
 * first TaskExecutor, waits for a token on standard input and then asks the facade to interrupt
 * the process. A Timer polls simplified statistics, printing counts, percentage and errors, then
 * prints timing and cancels itself once progress reads 100 percent.
 */
package pl.edu.sybeto.yadda.process.tutorial;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.process.ProcessService;
import pl.edu.sybeto.yadda.service3.process.impl.ProcessServiceFacade;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;

/**
 * Example for running created process.
 */
public class YaddaProcessDemo {

    public static void main(String[] args) {
        ApplicationContext pctx = new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/process/tutorial/tutorial-root-context.xml");
        ProcessService pm = (ProcessService)pctx.getBean("processManager3");
        ProcessServiceFacade facade = new ProcessServiceFacade();
        facade.setService(pm);

        // An empty map starts the process with no auxiliary parameters.
        Map<String, Serializable> auxParams = new HashMap<String, Serializable>();
        try {
            String processName = "yadda-process-tutorial";
            // Only the first argument is read; any further ones are ignored.
            if (args.length > 0) {
                System.out.println("running process: " + args[0]);
                processName = args[0];
            }
            final String processId = facade.start(processName, auxParams);
            

            Map<String, TaskExecutor> map = pctx.getBeansOfType(TaskExecutor.class);
            // Takes whichever TaskExecutor the map yields first; with none defined, next() throws
            // NoSuchElementException, which the ServiceException handler below does not catch.
            TaskExecutor te = map.values().iterator().next();

            te.execute(new Runnable() {

                @Override
                public void run() {

                    Scanner sc = new Scanner(System.in);
                    // next() skips whitespace and blocks until a token arrives, so pressing Enter
                    // on an empty line does not trigger the interrupt.
                    sc.next();
                    System.out.println("Interrupting...");
                    try {
                        facade.interrupt(processId);
                    } catch (ServiceException e) {
                    }

                }
            });

            // Declared final so the anonymous task can cancel its own timer from inside run.
            final Timer timer = new Timer();

            // The first poll runs after 1000 ms and then every 2000 ms until cancelled.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        SimplifiedErrorAwareProcessStats ps = facade
                                .getSimplifiedErrorAwareProcessStats(processId);
                        int perc = ps.getPercentageProgress();
                        // Prints the two entries of the processed-count array as first/second.
                        System.out.println("Progress: " + ps.getProcessedCount()[0]
                                + '/' + ps.getProcessedCount()[1]);
                        System.out.println("Progress: " + perc + "%");
                        System.out.println("Errors: " + ps.getErrorsCount());


                        if (perc == 100) {
                            long st = ps.getStartTime();
                            long et = ps.getEndTime();
                            long duration = et - st;
                            System.out.println("Start time: " + st);
                            System.out.println("End time: " + et);
                            System.out.println("Duration: " + duration + " ms");
                        }

                        if (perc == 100) {
                            // Cancelling stops the timer's thread; if progress never reaches
                            // exactly 100, polling goes on every two seconds.
                            timer.cancel();
                        }
                    } catch (ServiceException e) {
                        // A failed poll is printed and the timer keeps running, so the next poll
                        // tries again.
                        e.printStackTrace();
                    }

                }
            },
            1000, 2000);

        } catch (ServiceException e1) {
            // When start fails, no interrupt or polling task has been scheduled yet.
            e1.printStackTrace();
        }

    }
}
