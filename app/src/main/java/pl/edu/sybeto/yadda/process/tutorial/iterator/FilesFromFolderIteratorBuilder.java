/*
 * Builds a source iterator over the entries directly inside a classpath folder, filtered by
 * extension. build resolves the folder through the context class loader and reads
 * INCLUDE_EXTENSION and EXCLUDE_EXTENSION from the process context as String arrays. It lists the
 * matching files once and wraps that fixed list in an ISourceIterator. Each file's id is its
 * absolute path.
 */
package pl.edu.sybeto.yadda.process.tutorial.iterator;

import java.io.File;
import java.io.FileFilter;
import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.iterator.IIdExtractor;
import pl.edu.sybeto.yadda.process.iterator.ISourceIterator;
import pl.edu.sybeto.yadda.process.iterator.ISourceIteratorBuilder;
import pl.edu.sybeto.yadda.process.tutorial.constants.TutorialConstants;

/**
 * Example iterator
 * Creates list of files from given folder, filtered by extension
 */
public class FilesFromFolderIteratorBuilder implements ISourceIteratorBuilder<File> {

    /**
     * Looked up as a classpath resource name, not a filesystem path.
     */
    String sourceFolderName = "inputFolder";

    public void setSourceFolder(String sourceFolderName) {
        this.sourceFolderName = sourceFolderName;
    }

    @Override
    public ISourceIterator<File> build(ProcessContext ctx) {
        try {
            // getResource returns null when the folder is not on the classpath, and new File(URI)
            // rejects non-file URIs such as ones inside a jar; either exception is caught below
            // and build returns null.
            URI sourceFolderURI = Thread.currentThread().getContextClassLoader().getResource(sourceFolderName).toURI();
            File sourceFolder = new File(sourceFolderURI);

            // A value stored under these keys that is not a String array throws
            // ClassCastException, which leads to the same null result.
            final String[] incFilesExtension =
            		(String[]) ctx.getAuxParam(TutorialConstants.INCLUDE_EXTENSION);
            final String[] excFilesExtension =
            		(String[]) ctx.getAuxParam(TutorialConstants.EXCLUDE_EXTENSION);

            FileFilter fileFilter = new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath());

                    // The include list wins: with include {"txt"} and exclude {"txt"}, a.txt is
                    // accepted and the exclude list is never consulted. Matching is exact and
                    // case-sensitive, and a name without an extension yields "", which passes only
                    // if "" is listed.
                    if (incFilesExtension != null) {
                        return Arrays.asList(incFilesExtension).contains(fileExtension);
                    } else if (excFilesExtension != null) {
                        return !Arrays.asList(excFilesExtension).contains(fileExtension);
                    } else {
                        return true;
                    }

                }
            };

            // listFiles returns null when the path is not a readable directory; Arrays.asList then
            // throws, and build returns null.
            File[] folderFiles = sourceFolder.listFiles(fileFilter);
            final List<File> filesList = Arrays.asList(folderFiles);

            return new ISourceIterator<File>() {

                Iterator<File> it = filesList.iterator();

                @Override
                public void clean() {
                }
                @Override
                public int getEstimatedSize() {
                    // The size is exact, since the list is fixed when build runs.
                    return filesList.size();
                }
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }
                @Override
                public File next() {
                    return it.next();
                }
                @Override
                public void remove() {
                    // The list from Arrays.asList is fixed-size, so remove throws
                    // UnsupportedOperationException.
                    it.remove();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, whose stack trace has already gone to standard error.
        return null;

    }


    /**
     * Ids are absolute paths, the same form that FileStatistics stores.
     */
    @Override
    public IIdExtractor<File> getIdExtractor() {
        // IdExtractor returns the absolute path of inputs
        return new IIdExtractor<File>() {
            @Override
            public String getId(File file) {
                return file.getAbsolutePath();
            }
        };
    }
}
