package pl.edu.sybeto.yadda.remoting.watchdog.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for showing exceptions on the watchdog pages.
 */
public final class ExceptionUtils {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private ExceptionUtils() {
    }

    /**
     * @return the innermost cause of the exception (the exception itself when it has no cause)
     */
    public static Throwable getRootCause(Throwable t) {
        Throwable root = t;
        // Stops at an exception that returns itself as its cause. A null t throws
        // NullPointerException.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    /**
     * @return the stack trace of the exception, as printed by printStackTrace
     */
    public static String getStacktrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
