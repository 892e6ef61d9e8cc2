package pl.edu.sybeto.yadda.common.utils;

/**
 * Stopwatch for timing log messages: it starts when created.
 */
public class TimerUtil {

    private final long start = System.currentTimeMillis();

    private long lap = start;

    /**
     * @return milliseconds since the previous getDuration call (or since creation)
     */
    public long getDuration() {
        long now = System.currentTimeMillis();
        long d = now - lap;
        // Moving the lap mark here makes the next call measure only from now; getTotalDuration is
        // unaffected.
        lap = now;
        return d;
    }

    /**
     * @return milliseconds since creation
     */
    public long getTotalDuration() {
        return System.currentTimeMillis() - start;
    }
}
