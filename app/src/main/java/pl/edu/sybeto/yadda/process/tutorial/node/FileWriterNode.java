/*
 * Writer node that saves the report text of each FileStatistics into writeFolder, one output file
 * per input, named after the input file.
 */
package pl.edu.sybeto.yadda.process.tutorial.node;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.apache.commons.io.FilenameUtils;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IWriterNode;
import pl.edu.sybeto.yadda.process.tutorial.file.FileStatistics;

/**
 * Example file statistics writer node
 */
public class FileWriterNode implements IWriterNode<FileStatistics> {

    String writeFolder;

    public void setWriteFolder(String writeFolder) {
        this.writeFolder = writeFolder;
    }

    @Override
    public void store(FileStatistics fStats, ProcessContext ctx)
            throws Exception {
        try {

            // Creates the folder and any missing parents; a false result is ignored, so a failure
            // appears only when the writer is opened.
            new File(writeFolder).mkdirs();

            // FileWriter overwrites any existing file of that name and uses the platform default
            // charset.
            BufferedWriter out = new BufferedWriter((new FileWriter(generateWriteName(fStats))));
            out.write(fStats.toString());
            out.close();

        } catch (Exception e) {
            // Errors are printed to standard error and rethrown, so the caller sees the store
            // fail.
            System.err.println("Error: " + e.getMessage());
            throw e;
        }
    }

    private String generateWriteName(FileStatistics fStats) {
        // writeFolder is joined without a separator: "out/" with input /data/a.txt gives
        // out/a-stats.txt, but "out" gives outa-stats.txt. An input with no extension ends in
        // "-stats.".
        return writeFolder
                + FilenameUtils.getBaseName(fStats.getAbsolutePath()) + "-stats."
                + FilenameUtils.getExtension(fStats.getAbsolutePath());
    }
}
