package pl.edu.sybeto.yadda.common.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Watches files and directories by their modification times. Run it in a thread: every
 * checkIntervalSecs seconds it compares what each listener's location holds (the file itself, or
 * everything under a directory) with the previous look and tells the listener what was created,
 * modified or deleted. The first look is taken when the watcher is built, so files present then
 * are not reported.
 */
public class FileChangeTimestampBasedWatcher implements Runnable {

    private static final Log log = LogFactory.getLog(FileChangeTimestampBasedWatcher.class);

    public enum ChangeType {
        CREATED, MODIFIED, DELETED
    }

    /**
     * Receives the changes found at its location.
     */
    public interface FileChangeListener {

        /**
         * @return path of the watched file or directory
         */
        String getLocation();

        void notify(List<FileStateChangedEntry> entries);
    }

    /**
     * One change of one file or directory.
     */
    public static class FileStateChangedEntry {

        private final String absolutePath;

        private final ChangeType changeType;

        public FileStateChangedEntry(String absolutePath, ChangeType changeType) {
            this.absolutePath = absolutePath;
            this.changeType = changeType;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public ChangeType getChangeType() {
            return changeType;
        }
    }

    private final int checkIntervalSecs;

    /**
     * One snapshot per listener, mapping absolute path to lastModified.
     */
    private final Map<FileChangeListener, Map<String, Long>> states = new HashMap<FileChangeListener, Map<String, Long>>();

    /**
     * Volatile, so the watcher thread sees a stop set from another thread.
     */
    private volatile boolean stopRunning = false;

    public FileChangeTimestampBasedWatcher(int checkIntervalSecs, Collection<FileChangeListener> listeners) {
        this.checkIntervalSecs = checkIntervalSecs;
        for (FileChangeListener l : listeners) {
            states.put(l, scan(l.getLocation()));
        }
    }

    public void run() {
        while (!stopRunning) {
            try {
                // Multiplied as long: checkIntervalSecs * 1000 as an int would overflow above
                // 2147483 seconds.
                Thread.sleep(checkIntervalSecs * 1000L);
            } catch (InterruptedException e) {
                // An interrupt ends the watcher without a final check.
                return;
            }
            // Tested again after the wait, so a stop asked for during the sleep skips the scan.
            if (!stopRunning) {
                check();
            }
        }
    }

    /**
     * Compares every location with its previous state and notifies the listeners of changes.
     */
    void check() {
        for (Map.Entry<FileChangeListener, Map<String, Long>> e : states.entrySet()) {
            Map<String, Long> old = e.getValue();
            Map<String, Long> now = scan(e.getKey().getLocation());
            List<FileStateChangedEntry> changes = new ArrayList<FileStateChangedEntry>();
            for (Map.Entry<String, Long> f : now.entrySet()) {
                Long before = old.get(f.getKey());
                if (before == null) {
                    changes.add(new FileStateChangedEntry(f.getKey(), ChangeType.CREATED));
                } else if (!before.equals(f.getValue())) {
                    changes.add(new FileStateChangedEntry(f.getKey(), ChangeType.MODIFIED));
                }
            }
            for (String path : old.keySet()) {
                if (!now.containsKey(path)) {
                    changes.add(new FileStateChangedEntry(path, ChangeType.DELETED));
                }
            }
            // The new snapshot is stored before notifying, so a failing listener is not sent the
            // same changes again next round.
            e.setValue(now);
            if (!changes.isEmpty()) {
                try {
                    e.getKey().notify(changes);
                } catch (RuntimeException ex) {
                    // Logged only, so the remaining listeners are still checked.
                    log.error("File change listener failed for " + e.getKey().getLocation(), ex);
                }
            }
        }
    }

    private static Map<String, Long> scan(String location) {
        Map<String, Long> res = new HashMap<String, Long>();
        // A null location always gives an empty snapshot, so it never reports changes.
        if (location != null) {
            File f = new File(location);
            // A watched directory is not in its own snapshot, only its contents. If it disappears,
            // everything under it is reported deleted. A missing location is empty, so its
            // contents show up as created once it appears.
            if (f.isDirectory()) {
                scanDir(f, res);
            } else if (f.exists()) {
                res.put(f.getAbsolutePath(), f.lastModified());
            }
        }
        return res;
    }

    private static void scanDir(File dir, Map<String, Long> res) {
        File[] files = dir.listFiles();
        // null when the directory cannot be listed; it then counts as empty.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subdirectories are recorded too, so a directory whose entries change can itself be
            // reported as modified.
            res.put(f.getAbsolutePath(), f.lastModified());
            if (f.isDirectory()) {
                scanDir(f, res);
            }
        }
    }

    /**
     * Asks the watcher thread to end after its current wait.
     */
    public void setStopRunning(boolean stopRunning) {
        this.stopRunning = stopRunning;
    }
}
