package pl.edu.sybeto.pnpca.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** File system helpers. */
public final class FilesystemUtitlities {

    private FilesystemUtitlities() {
    }

    /**
     * All files below a directory, skipping files and directories whose names are listed.
     *
     * @param includeDirectories whether directories are listed too
     */
    public static Collection<File> getRecursive(File root, List<String> skip, boolean includeDirectories) {
        List<File> result = new ArrayList<File>();
        // listFiles gives null for a non-directory or unreadable root, which yields an empty
        // result instead of an exception.
        File[] children = root.listFiles();
        if (children == null) {
            return result;
        }
        for (File f : children) {
            // Names are matched at every depth, so a skipped directory hides its whole subtree; a
            // null skip list skips nothing.
            if (skip != null && skip.contains(f.getName())) {
                continue;
            }
            if (f.isDirectory()) {
                if (includeDirectories) {
                    result.add(f);
                }
                result.addAll(getRecursive(f, skip, includeDirectories));
            } else {
                result.add(f);
            }
        }
        return result;
    }
}
