/*
 * Runs as a daemon thread that, at each interval, queues one task on the Swing event thread, and
 * that task calls refresh on every registered component. Registration goes through a copy-on-write
 * list, and an interrupt ends the loop.
 */
package pl.edu.sybeto.yadda.desklight.services.monitor;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.desklight.ui.util.Refreshable;

/**
 * A daemon thread that refreshes the registered components in the Swing event thread at a fixed
 * interval, so their state follows changes made elsewhere (login, connection, ...).
 */
public class RefreshableMonitor extends Thread {

    /**
     * Copy-on-write so the event-thread loop can iterate while other threads add or remove;
     * addIfAbsent keeps each component only once.
     */
    private final CopyOnWriteArrayList<Refreshable> refreshables = new CopyOnWriteArrayList<Refreshable>();
    private final long intervalMillis;

    public RefreshableMonitor(long intervalMillis) {
        super("DeskLight refresh monitor");
        this.intervalMillis = intervalMillis;
        // As a daemon, the thread does not keep the JVM running.
        setDaemon(true);
    }

    public void addRefreshable(Refreshable r) {
        refreshables.addIfAbsent(r);
    }

    public void removeRefreshable(Refreshable r) {
        refreshables.remove(r);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException e) {
                // An interrupt during sleep clears the interrupt flag, so returning here is what
                // stops the loop.
                return;
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (Refreshable r : refreshables) {
                        try {
                            r.refresh();
                        } catch (RuntimeException e) {
                            LogFactory.getLog(RefreshableMonitor.class).warn("Refresh failed", e);
                        }
                    }
                }
            });
        }
    }
}
