/*
 * Collects, at construction, every non-hidden regular file under a root directory into a list and
 * then iterates over that list. Each directory's files come before those of its subdirectories,
 * and every listing is sorted, so the order is a repeatable pre-order walk. A root that does not
 * exist gives an empty iteration. The static helpers list only the immediate files or
 * subdirectories of one directory, using the same dot filter.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data.fs;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;

public class FileIterator implements Iterator<File> {
    /**
     * Excludes any name starting with a dot, for both files and directories.
     */
    protected static final IOFileFilter F_IGNORE_DOTS = FileFilterUtils.notFileFilter(new PrefixFileFilter("."));
    protected static final FileFilter F_DIRS = FileFilterUtils.andFileFilter(F_IGNORE_DOTS, FileFilterUtils.directoryFileFilter());
    protected static final FileFilter F_FILES = FileFilterUtils.andFileFilter(F_IGNORE_DOTS, FileFilterUtils.fileFileFilter());

    private List<File> files = new ArrayList<File>();
    private Iterator<File> iterator;

    FileIterator(File rootDir) {
	buildFileList(rootDir);
	iterator = files.iterator();
    }

    private void buildFileList(File dir) {
	if (dir.exists()) {
	    for (File f : listFiles(dir, F_FILES)) {
		files.add(f);
	    }

	    for (File d : listFiles(dir, F_DIRS)) {
		buildFileList(d);
	    }
	}
    }

    public static File[] listFiles(File dir) {
	return listFiles(dir, F_FILES);
    }

    public static File[] listDirs(File dir) {
	return listFiles(dir, F_DIRS);
    }

    private static File[] listFiles(File dir, FileFilter filter) {
	File[] files = dir.listFiles(filter);
	// Sorting by File's natural order makes iteration order independent of how the file system
	// lists entries.
	Arrays.sort(files);
	return files;
    }

    @Override
    public boolean hasNext() {
	return iterator.hasNext();
    }

    @Override
    public File next() {
	return iterator.next();
    }

    @Override
    public void remove() {
	throw new UnsupportedOperationException();
    }
}
