/*
 * Starts the fixed "yadda-process-tutorial" process through a facade taken from a separate client
 * context, then watches it from two background tasks sharing the returned process id. The tutorial
 * root context is loaded only to supply a TaskExecutor. On that executor, one task waits for a
 * token on standard input and interrupts the process. A Timer polls simplified statistics every
 * two seconds after a one-second delay, and it cancels itself once progress reads 100 percent.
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
import pl.edu.sybeto.yadda.service3.process.impl.ProcessServiceFacade;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;

/**
 * Example for running created process.
 */
public class YaddaProcessWebserviceDemo {

    public static void main(String[] args) {
        ApplicationContext pctx = new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/process/tutorial/tutorial-root-context.xml");
        ApplicationContext ctx = new ClassPathXmlApplicationContext("process-service-client-bundle.xml");
        // The facade comes ready-made from the client bundle instead of being wired to a local
        // service bean.
        final ProcessServiceFacade facade = (ProcessServiceFacade) ctx.getBean("ProcessClientFacade");

        Map<String, Serializable> auxParams = new HashMap<String, Serializable>();
        try {
            // The process name is fixed here; command-line arguments are not read.
            final String processId = facade.start("yadda-process-tutorial", auxParams);
            

            Map<String, TaskExecutor> map = pctx.getBeansOfType(TaskExecutor.class);
            // Uses the first executor the map yields; an empty map makes next() throw
            // NoSuchElementException outside the ServiceException handler.
            TaskExecutor te = map.values().iterator().next();

            te.execute(new Runnable() {

                @Override
                public void run() {

                    Scanner sc = new Scanner(System.in);
                    // Blocks until a non-whitespace token is typed; an empty line does not trigger
                    // the interrupt.
                    sc.next();
                    System.out.println("Interrupting...");
                    try {
                        facade.interrupt(processId);
                    } catch (ServiceException e) {
                    }

                }
            });

            // Final so the task below can cancel the timer that runs it.
            final Timer timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        SimplifiedErrorAwareProcessStats ps = facade
                                .getSimplifiedErrorAwareProcessStats(processId);
                        int perc = ps.getPercentageProgress();
                        // Prints both entries of the processed-count array as first/second.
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
                            // Polling stops only when progress equals 100; otherwise it repeats
                            // every 2000 ms.
                            timer.cancel();
                        }
                    } catch (ServiceException e) {
                        // A failed poll is printed and retried on the next tick.
                        e.printStackTrace();
                    }

                }
            },
            1000, 2000);

        } catch (ServiceException e1) {
            // A failure in start means neither background task was scheduled.
            e1.printStackTrace();
        }

    }
}
