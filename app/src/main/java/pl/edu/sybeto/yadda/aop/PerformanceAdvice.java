package pl.edu.sybeto.yadda.aop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Around advice that times the advised methods and keeps, per method, the number of calls and
 * their total, shortest and longest time.
 */
public class PerformanceAdvice implements MethodInterceptor {

    private static class Stat {
        long count;
        long total;
        /**
         * Starts at the largest long so the first call always sets it.
         */
        long min = Long.MAX_VALUE;
        long max;
    }

    /**
     * A TreeMap, so getStats lists methods sorted by name.
     */
    private final Map<String, Stat> stats = new TreeMap<String, Stat>();

    public Object invoke(MethodInvocation invocation) throws Throwable {
        long start = System.currentTimeMillis();
        try {
            // Timing happens in finally, so calls that throw are counted too.
            return invocation.proceed();
        } finally {
            long time = System.currentTimeMillis() - start;
            // The key has no parameter types, so overloads of a method share one entry.
            String name = invocation.getMethod().getDeclaringClass().getName() + "." + invocation.getMethod().getName();
            // Advised methods may run on several threads at once.
            synchronized (stats) {
                Stat s = stats.get(name);
                if (s == null) {
                    s = new Stat();
                    stats.put(name, s);
                }
                s.count++;
                s.total += time;
                s.min = Math.min(s.min, time);
                s.max = Math.max(s.max, time);
            }
        }
    }

    /**
     * @return one line per method: name, calls, total, average, min and max time in ms
     */
    public String[] getStats() {
        List<String> res = new ArrayList<String>();
        synchronized (stats) {
            for (Map.Entry<String, Stat> e : stats.entrySet()) {
                Stat s = e.getValue();
                // Integer division: a total of 10 ms over 3 calls shows avg=3. Count is at least 1
                // because an entry exists only after a call.
                res.add(e.getKey() + ": calls=" + s.count + " total=" + s.total + "ms avg=" + (s.total / s.count)
                        + "ms min=" + s.min + "ms max=" + s.max + "ms");
            }
        }
        return res.toArray(new String[res.size()]);
    }

    /**
     * Forgets all recorded times.
     */
    public void invalidateStats() {
        synchronized (stats) {
            stats.clear();
        }
    }
}
