/*
 * Configures a multi-index that searches its subindexes as one. init checks that metadata and
 * subindexes are present unless the flags allow them to be absent. createLuceneSearcher asks each
 * subindex's configuration for fresh searcher data. It joins the readers of the subindexes that
 * can be searched into one Lucene MultiReader, which is searched with this index's own metadata.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.MultiReader;
import org.apache.lucene.search.IndexSearcher;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationMulti;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;

/**
 * Multi-index configuration: searches the subindexes through one reader over theirs.
 */
public class IndexConfigurationMultiImpl implements IndexConfigurationMulti {

    private Index index;
    /**
     * Kept as a private copy, so later changes to the collection passed to setSubindexes do not
     * reach it.
     */
    private List<Index> subindexes = new ArrayList<Index>();
    private IndexMetadata indexMetadata;
    /**
     * Both flags default to false, which makes init strict; setting one lets init accept that part
     * being absent.
     */
    private boolean nullMetadataAllowed = false;
    private boolean emptySubindexListAllowed = false;

    public void setIndex(Index index) {
        this.index = index;
    }

    public void init() throws SearchException {
        if (indexMetadata == null && !nullMetadataAllowed) {
            // The index name is used only in the message; without setIndex it reads null.
            throw new SearchConfigException("Multi index '" + (index == null ? null : index.getName()) + "' has no metadata");
        }
        if (subindexes.isEmpty() && !emptySubindexListAllowed) {
            throw new SearchConfigException("Multi index '" + (index == null ? null : index.getName()) + "' has no subindexes");
        }
    }

    public IndexMetadata getIndexMetadata() {
        return indexMetadata;
    }

    public void setIndexMetadata(IndexMetadata indexMetadata) {
        this.indexMetadata = indexMetadata;
    }

    public void setSubindexes(Collection<? extends Index> subindexes) {
        this.subindexes = new ArrayList<Index>(subindexes);
    }

    public void setNullMetadataAllowed(boolean nullMetadataAllowed) {
        this.nullMetadataAllowed = nullMetadataAllowed;
    }

    public void setEmptySubindexListAllowed(boolean emptySubindexListAllowed) {
        this.emptySubindexListAllowed = emptySubindexListAllowed;
    }

    /**
     * Opens each subindex's searcher data and joins their readers; null with no subindexes.
     */
    public LuceneSearcherData createLuceneSearcher() throws SearchException {
        if (subindexes.isEmpty()) {
            return null;
        }
        List<IndexReader> readers = new ArrayList<IndexReader>();
        long version = 0;
        for (Index sub : subindexes) {
            LuceneSearcherData data = sub.getIndexConfiguration().createLuceneSearcher();
            // A subindex that cannot be searched yet returns null and is left out, instead of
            // failing the whole search.
            if (data != null) {
                readers.add(data.getIndexReader());
                // The version is the sum of the subindex versions, so versions 5 and 7 give 12,
                // and it grows whenever any counted subindex's version grows.
                version += data.getIndexVersion();
            }
        }
        // When every subindex returned null there is nothing to join, so the multi-index is not
        // searchable either.
        if (readers.isEmpty()) {
            return null;
        }
        MultiReader reader = new MultiReader(readers.toArray(new IndexReader[readers.size()]));
        // The document count comes from the joined reader, which leaves out deleted documents.
        return new LuceneSearcherDataImpl(new IndexSearcher(reader), reader, indexMetadata, version, reader.numDocs());
    }
}
