/*
 * Checks that a timestamp watcher with a listener for one directory reports nothing on its first
 * check. On the next check it must report exactly a modified, a deleted and a created file.
 */
package pl.edu.sybeto.yadda.common.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.ChangeType;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.FileChangeListener;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.FileStateChangedEntry;

public class FileChangeTimestampBasedWatcherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void reportsCreatedModifiedAndDeletedFilesOfADirectory() throws Exception {
        final File dir = tmp.newFolder("certs");
        File kept = new File(dir, "kept.pem");
        File gone = new File(dir, "gone.pem");
        kept.createNewFile();
        gone.createNewFile();
        // Entries from every notify call collect here.
        final List<FileStateChangedEntry> seen = new ArrayList<FileStateChangedEntry>();
        FileChangeListener l = new FileChangeListener() {
            public String getLocation() {
                return dir.getPath();
            }

            public void notify(List<FileStateChangedEntry> entries) {
                seen.addAll(entries);
            }
        };
        FileChangeTimestampBasedWatcher w = new FileChangeTimestampBasedWatcher(60, Collections.singletonList(l));

        // The first check records the starting state, so files already present are not reported.
        w.check();
        assertEquals(0, seen.size());

        // The time moves back ten seconds, given in milliseconds, so it differs from the recorded
        // time even on file systems with coarse timestamps.
        kept.setLastModified(kept.lastModified() - 10000);
        gone.delete();
        File added = new File(dir, "added.pem");
        added.createNewFile();
        w.check();

        Map<String, ChangeType> changes = new HashMap<String, ChangeType>();
        // Keying by path makes the comparison ignore entry order; the map equality also means no
        // other file was reported.
        for (FileStateChangedEntry e : seen) {
            changes.put(e.getAbsolutePath(), e.getChangeType());
        }
        Map<String, ChangeType> expected = new HashMap<String, ChangeType>();
        expected.put(kept.getAbsolutePath(), ChangeType.MODIFIED);
        expected.put(gone.getAbsolutePath(), ChangeType.DELETED);
        expected.put(added.getAbsolutePath(), ChangeType.CREATED);
        assertEquals(expected, changes);
    }
}
