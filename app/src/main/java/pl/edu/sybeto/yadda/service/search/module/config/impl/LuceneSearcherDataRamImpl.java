/*
 * Adds an in-memory copy of an index directory, and the disk directory it came from, to the shared
 * searcher data. Freshness is checked against the disk, and both directories are closed along with
 * the rest.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;

/**
 * Searcher data over an in-memory copy of an index directory; it is current while the directory
 * on disk keeps the copied version.
 */
public class LuceneSearcherDataRamImpl extends LuceneSearcherDataImpl {

    private final RAMDirectory ramDirectory;
    private final Directory fsDirectory;

    public LuceneSearcherDataRamImpl(Searcher searcher, IndexReader reader, IndexMetadata indexMetadata, long indexVersion,
            int documentsNumber, RAMDirectory ramDirectory, Directory fsDirectory) {
        super(searcher, reader, indexMetadata, indexVersion, documentsNumber);
        this.ramDirectory = ramDirectory;
        this.fsDirectory = fsDirectory;
    }

    @Override
    public boolean isCurrent() throws SearchException {
        try {
            // Asks the disk directory rather than the reader, since the reader reads the in-memory
            // copy. The version now on disk is compared with the version recorded when these data
            // were made.
            return IndexReader.getCurrentVersion(fsDirectory) == getIndexVersion();
        } catch (IOException e) {
            throw new SearchException("Up-to-date check of index '" + getIndexName() + "' failed", e);
        }
    }

    @Override
    protected void closeResources() throws IOException {
        // Called after the searcher and reader are closed, so the two directories are closed last.
        ramDirectory.close();
        fsDirectory.close();
    }
}
