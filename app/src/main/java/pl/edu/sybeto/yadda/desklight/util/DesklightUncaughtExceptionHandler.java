package pl.edu.sybeto.yadda.desklight.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the exceptions no code of DeskLight caught, with the thread they ended.
 */
public class DesklightUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(DesklightUncaughtExceptionHandler.class);

    public void uncaughtException(Thread t, Throwable e) {
        // This only logs; the thread still ends, and its name tells which one failed.
        log.error("Uncaught exception in thread " + t.getName(), e);
    }
}
