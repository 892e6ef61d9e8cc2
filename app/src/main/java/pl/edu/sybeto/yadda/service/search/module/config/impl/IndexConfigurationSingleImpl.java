/*
 * Configures an index stored in one directory, and init must run before any search. init requires
 * metadata and completes IndexMetadataImpl metadata that has no analyzer factory yet. It then
 * picks the analyzer factory and builds the physical index in the directory that the index
 * directory manager reports as current for this configuration. Searcher data then come from that
 * physical index and carry this configuration's metadata.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.config.AnalyzerFactory;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationSingle;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.module.config.PhysicalLuceneIndex;
import pl.edu.sybeto.yadda.service.search.module.impl.lucene.IndexDirectoryManager;
import pl.edu.sybeto.yadda.service.search.module.impl.lucene.IndexDirectoryManagerImpl;

/**
 * Configuration of a single index under indexPath: its current directory (chosen by the index
 * directory manager) holds the physical Lucene index.
 */
public class IndexConfigurationSingleImpl implements IndexConfigurationSingle {

    private Index index;
    private String indexPath;
    private IndexMetadata indexMetadata;
    private AnalyzerFactory analyzerFactory;
    /**
     * Passed to the physical index each time searcher data are created; false by default.
     */
    private boolean useRamDirectory = false;
    private PhysicalLuceneIndex physicalIndex;

    public void setIndex(Index index) {
        this.index = index;
    }

    public void init() throws SearchException {
        if (indexMetadata == null) {
            throw new SearchConfigException("Index '" + (index == null ? null : index.getName()) + "' has no metadata");
        }
        // Only metadata whose analyzer factory is still null is initialized, so metadata already
        // completed, for example by the properties factory, is not initialized again.
        if (indexMetadata instanceof IndexMetadataImpl && indexMetadata.getAnalyzerFactory() == null) {
            ((IndexMetadataImpl) indexMetadata).init();
        }
        // A factory set through setAnalyzerFactory takes precedence. Otherwise the metadata's own
        // factory is used, which the step above has set for IndexMetadataImpl.
        if (analyzerFactory == null) {
            analyzerFactory = indexMetadata.getAnalyzerFactory();
        }
        IndexDirectoryManager dirManager = new IndexDirectoryManagerImpl();
        dirManager.setConfiguration(this);
        physicalIndex = new PhysicalLuceneIndexImpl(dirManager.getCurrentIndexDirectory().getAbsolutePath(), indexMetadata,
                analyzerFactory);
    }

    public LuceneSearcherData createLuceneSearcher() throws SearchException {
        // Without init the physical index is null and this call fails. The cast relies on the
        // physical index returning LuceneSearcherDataImpl or a subclass.
        LuceneSearcherDataImpl data = (LuceneSearcherDataImpl) physicalIndex.createNativeLuceneSearcher(useRamDirectory);
        // Replaces whatever metadata the physical index put in the searcher data with this
        // configuration's metadata.
        data.setIndexMetadata(indexMetadata);
        return data;
    }

    public PhysicalLuceneIndex getPhysicalIndex() {
        return physicalIndex;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    public IndexMetadata getIndexMetadata() {
        return indexMetadata;
    }

    public void setIndexMetadata(IndexMetadata indexMetadata) {
        this.indexMetadata = indexMetadata;
    }

    public void setAnalyzerFactory(AnalyzerFactory analyzerFactory) {
        this.analyzerFactory = analyzerFactory;
    }

    public void setUseRamDirectory(boolean useRamDirectory) {
        this.useRamDirectory = useRamDirectory;
    }
}
