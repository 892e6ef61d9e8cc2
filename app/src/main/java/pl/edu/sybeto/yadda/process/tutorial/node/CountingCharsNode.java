/*
 * Processing node that turns each input file into a FileStatistics holding the file's absolute
 * path and the length of its whole content read as a string.
 */
package pl.edu.sybeto.yadda.process.tutorial.node;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IProcessingNode;
import pl.edu.sybeto.yadda.process.tutorial.file.FileStatistics;

/**
 * Example worker for character counting 
 */
public class CountingCharsNode implements IProcessingNode<File, FileStatistics> {

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public FileStatistics process(File input, ProcessContext ctx)
            throws Exception {

        logger.info("Processing file: {}", input);
        FileStatistics fStats = new FileStatistics(input);

        // Reads with the platform default charset and holds the whole file in memory; the length
        // counts Java chars, so a character outside the Basic Multilingual Plane counts as 2.
        String inputString = FileUtils.readFileToString(input);
        fStats.setCharCount(inputString.length());

        return fStats;
    }
    
}
