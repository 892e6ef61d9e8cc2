package pl.edu.sybeto.yadda.service.search.searching.iterators;

/**
 * State of one search-all iteration: the index version it reads, the next Lucene document id to
 * read and how many results were handed out so far.
 */
public class IteratorSession {
    private long indexVersion;
    /**
     * Both counters start at 0, so a fresh session begins at the first Lucene document with
     * nothing handed out yet.
     */
    private int nextLuceneId = 0;
    /**
     * This is also the key under which IteratorSessionManager stores the session.
     */
    private int processedCount = 0;

    public long getIndexVersion() {
        return indexVersion;
    }

    public void setIndexVersion(long indexVersion) {
        this.indexVersion = indexVersion;
    }

    public int getNextLuceneId() {
        return nextLuceneId;
    }

    public void setNextLuceneId(int nextLuceneId) {
        this.nextLuceneId = nextLuceneId;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }
}
