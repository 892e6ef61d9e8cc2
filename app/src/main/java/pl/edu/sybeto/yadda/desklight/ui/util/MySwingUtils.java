package pl.edu.sybeto.yadda.desklight.ui.util;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.LogFactory;

/**
 * Runs code in the Swing event dispatch thread from any thread.
 */
public final class MySwingUtils {

    private MySwingUtils() {
    }

    /** Runs the code now when called in the dispatch thread, else queues it there. */
    public static void doInDispatchThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Runs the code in the dispatch thread and waits for it; a failure of the code or an
     * interruption is logged, not thrown.
     */
    public static void doInDispatchThreadAndWaitSilent(Runnable r) {
        // invokeAndWait throws an Error when called from the dispatch thread itself, so the code
        // runs directly here.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers still see it; the queued code may yet run
            // later.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            // Only the cause is logged, since the wrapper just says the code failed in the
            // dispatch thread.
            LogFactory.getLog(MySwingUtils.class).error("Failed in the dispatch thread", e.getCause());
        }
    }
}
