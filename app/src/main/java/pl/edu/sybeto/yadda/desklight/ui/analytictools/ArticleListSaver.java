/*
 * Writes journal article lists as semicolon-separated CSV files into one timestamped subdirectory,
 * which is created when the saver is built. Each saveListOfArticles call writes one file for one
 * journal: a title line, an empty line, a column header row, then one row per ArticleInfo in the
 * order given.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.joda.time.LocalDateTime;

public class ArticleListSaver {
    private static final char CSV_FIELD_SEPARATOR = ';';
    private final String outputDirLocation;


    /**
     * The directory is created right away, so an unwritable location fails here with IOException
     * rather than on the first save.
     */
    public ArticleListSaver(String outputDirLocation) throws IOException {
        this.outputDirLocation = createNewOutputDir(outputDirLocation);
    }

    private String createNewOutputDir(final String outputDirLocation) throws IOException {
        final LocalDateTime dateTime = new LocalDateTime();
        // The name is precise to the second, so two savers built within the same second share one
        // directory, because forceMkdir accepts a directory that already exists.
        final String uniqueDir = dateTime.toString("yyyy-MM-dd_HH-mm-ss");

        final String fullOutputDir = outputDirLocation + File.separator + uniqueDir;
        FileUtils.forceMkdir(new File(fullOutputDir));
        return fullOutputDir;
    }

    public void saveListOfArticles(String journalTitle, String journalExtId, final List<ArticleWithFullTextLister.ArticleInfo> articleListForJournal) throws IOException {
        // Runs of characters other than letters, digits, dots and underscores collapse to one
        // underscore, so "Acta Math. (X)" becomes "Acta_Math._X_.csv". Titles that map to the same
        // name overwrite each other's file.
        final String outputFilePath = outputDirLocation + File.separator + journalTitle.replaceAll("[^a-zA-Z0-9\\._]+", "_") + ".csv";
        final CSVWriter csvWriter = new CSVWriter(new BufferedWriter(new FileWriter(new File(outputFilePath))), CSV_FIELD_SEPARATOR);
        final String header = "Czasopismo: " + journalTitle + " id: " + journalExtId;
        final String[] header2 = new String[]{"Ścieżka wydawnicza", "Tytuł artykułu", "ID artykułu", "Pełne teksty"};
        csvWriter.writeNext(new String[]{header});
        // An empty row gives a blank separator line between the title line and the column headers.
        csvWriter.writeNext(new String[0]);
        csvWriter.writeNext(header2);
        for (ArticleWithFullTextLister.ArticleInfo articleInfo : articleListForJournal) {
            final String[] valuesToWrite = new String[]{articleInfo.getPublishingPath(), articleInfo.getTitle(), articleInfo.getId(), articleInfo.getFullTexts()};
            csvWriter.writeNext(valuesToWrite);
        }
        // Closing flushes the buffered writer; rows may not reach the file until this runs.
        csvWriter.close();
    }
}
