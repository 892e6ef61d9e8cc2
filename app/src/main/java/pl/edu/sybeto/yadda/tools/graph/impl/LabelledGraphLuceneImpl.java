/*
 * Stores a directed graph in a Lucene index kept in a directory, one document per edge, and
 * answers neighbour queries with exact single-term searches. Each edge document holds the source
 * and target as stored, untokenized fields; a labelled edge also gets two indexed-only keys that
 * combine each end with the label. Adds, deletes and optimize run under a lock on the Lucene
 * directory, opening an IndexWriter and closing it before leaving. Adds and deletes then drop the
 * shared searcher, so the next read opens a new IndexSearcher that sees the change. Reads borrow
 * that searcher through a SearcherContainer, acquiring and releasing it around each query.
 */
package pl.edu.sybeto.yadda.tools.graph.impl;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hit;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

import pl.edu.sybeto.yadda.tools.graph.GraphException;
import pl.edu.sybeto.yadda.tools.graph.LabelledGraph;

/**
 * Class allowing to store labelled edges of graph and manage them.
 * 
 * 
 */

public class LabelledGraphLuceneImpl implements LabelledGraph {

        /**
         * Also serves as the lock object for all writer access, since indexWriter is a single
         * field shared by every writing method.
         */
        private Directory luceneDir = null;
        /**
         * Non-null only between openWriter and closeWriter, inside a block synchronized on
         * luceneDir.
         */
        private IndexWriter indexWriter = null;
        /**
         * Guards only the searcherContainer reference; searches never take the directory lock, so
         * a read does not wait for a write to finish.
         */
        private Object searcherSemaphore = new Object();
        /**
         * Created on the first search and set back to null after each add or delete, so it
         * reflects the index as it stood when its searcher was opened.
         */
        SearcherContainer searcherContainer = null;

        private static final String F_SOURCE = "source";
        private static final String F_TARGET = "target";
        /**
         * The two label keys are never stored for retrieval; they only turn "edges from X labelled
         * L" and "edges to Y labelled L" into single-term lookups.
         */
        private static final String F_SOURCE_LABEL = "source_label";
        private static final String F_TARGET_LABEL = "target_label";

        public LabelledGraphLuceneImpl(File dir) throws GraphException {
                if (!dir.exists()&&!dir.mkdirs()) {
                        throw new GraphException("Directory '"+dir.getAbsolutePath()+"' doesn't exist and couldn't be crated.");
                }
                try {
                        luceneDir = FSDirectory.getDirectory(dir);
                        // An empty index is created only when none exists yet. Opening the writer
                        // with create set to true and closing it at once writes that index, so
                        // later writers can open with create false and searchers have an index to
                        // open.
                        boolean create = !IndexReader.indexExists(luceneDir);
                        if (create) {
                                synchronized (luceneDir) {
                                        openWriter(true);
                                        closeWriter();
                                }
                        }
                }
                catch (Exception e) {
                        throw new GraphException("Couldn't create graph instance [dir="+dir.getAbsolutePath()+"]", e);
                }
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void addEdge(String source, String target, String label) throws GraphException {
                synchronized (luceneDir) {
                        try {
                                // The writer is closed before refreshSearcher so the new document
                                // is committed when the next searcher opens. The finally call does
                                // nothing after a successful close, because closeWriter nulls the
                                // field, but it still closes the writer when addDocument throws.
                                openWriter(false);
                                indexWriter.addDocument(createDocument(source, target, label));
                                closeWriter();
                                refreshSearcher();
                        }
                        catch (Exception e) {
                                throw new GraphException("Addition of edge ["+source+", "+target+", "+label+"] failed", e);
                        }
                        finally {
                                closeWriter();
                        }
                }
        }

        @Override
        public void addEdge(String source, String target) throws GraphException {
                synchronized (luceneDir) {
                        try {
                                openWriter(false);
                                // An unlabelled edge gets no label keys, so getTargets(source) and
                                // getSources(target) find it, but the labelled variants never do.
                                indexWriter.addDocument(createDocument(source, target));
                                closeWriter();
                                refreshSearcher();
                        }
                        catch (Exception e) {
                                throw new GraphException("Addition of edge ["+source+", "+target+"] failed", e);
                        }
                        finally {
                                closeWriter();
                        }
                }
        }

        @Override
        public void addEdges(Collection<String[]> edges) throws GraphException {
                synchronized (luceneDir) {
                        try {
                                openWriter(false);
                                // One writer serves the whole batch, so the searcher is dropped
                                // once rather than per edge; an empty collection still opens and
                                // closes the writer and drops the searcher.
                                for (String[] edge : edges) {
                                        Document doc = null;
                                        if (edge.length==2) {
                                                doc = createDocument(edge[0], edge[1]);
                                        }
                                        else if (edge.length==3) {
                                                doc = createDocument(edge[0], edge[1], edge[2]);
                                        }
                                        else {
                                                // An array of any other length aborts the batch with
                                                // a GraphException; the finally block still closes
                                                // the writer, which already holds the documents
                                                // added earlier in the loop.
                                                throw new IllegalArgumentException("Array representing edge can't have length different than 2 or 3");
                                        }
                                        indexWriter.addDocument(doc);
                                }
                                closeWriter();
                                refreshSearcher();
                        }
                        catch (Exception e) {
                                throw new GraphException("Bulk addition of edges failed", e);
                        }
                        finally {
                                closeWriter();
                        }
                }
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void addEdges(String[]... edges) throws GraphException {
                // For example, addEdges(new String[]{"a","b"}, new String[]{"a","c","cites"}) adds
                // one unlabelled and one labelled edge in a single writer session.
                addEdges(Arrays.asList(edges));
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void deleteEdgesFrom(String source, String label) throws GraphException {
                try {
                        // Matches the exact combined key, so only labelled edges from this source
                        // with this label are removed; unlabelled edges from the same source stay.
                        delete(F_SOURCE_LABEL, getStringRepresentation(source, label));
                }
                catch (Exception e) {
                        throw new GraphException("Deletion of edges from ["+source+"] labelled with ["+label+"] failed", e);
                }
        }

        @Override
        public void deleteEdgesFrom(String source) throws GraphException {
                try {
                        // Removes every document whose source equals the argument, labelled or
                        // not, including duplicates added by repeated addEdge calls.
                        delete(F_SOURCE, source);
                }
                catch (Exception e) {
                        throw new GraphException("Deletion of edges from ["+source+"] failed", e);
                }
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void deleteEdgesTo(String target, String label) throws GraphException {
                try {
                        delete(F_TARGET_LABEL, getStringRepresentation(target, label));
                }
                catch (Exception e) {
                        throw new GraphException("Deletion of edges to ["+target+"] labelled with ["+label+"] failed", e);
                }
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void deleteEdgesTo(String target) throws GraphException {
                try {
                        delete(F_TARGET, target);
                }
                catch (Exception e) {
                        throw new GraphException("Deletion of edges to ["+target+"] failed", e);
                }
        }

        /**
         * Optimizes graph edges index.
         * 
         * @throws GraphException
         */
        public void optimize() throws GraphException {
                synchronized (luceneDir) {
                        try {
                                openWriter(false);
                                // Unlike add and delete, optimization does not drop the shared
                                // searcher.
                                indexWriter.optimize();
                        }
                        catch (Exception e) {
                                throw new GraphException("Graph optimization failed", e);
                        }
                        finally {
                                closeWriter();
                        }
                }
        }

        /**
         * Shared by all four delete methods; deleteDocuments removes every document holding the
         * exact term, since all key fields are untokenized.
         */
        private void delete(String field, String value) throws Exception {
                synchronized (luceneDir) {
                        try {
                                openWriter(false);
                                indexWriter.deleteDocuments(new Term(field, value));
                                closeWriter();
                                // Same close-then-refresh order as in addEdge, so the next search
                                // no longer sees the deleted edges.
                                refreshSearcher();
                        }
                        finally {
                                closeWriter();
                        }
                }
        }

        @Override
        public Set<String> getSources(String target) throws GraphException {
                try {
                        return search(F_TARGET, target, F_SOURCE);
                }
                catch (Exception e) {
                        throw new GraphException("Search for source vertices failed ["+target+"]", e);
                }
        }

        @Override
        public Set<String> getSources(String target, String label) throws GraphException {
                try {
                        return search(F_TARGET_LABEL, getStringRepresentation(target, label), F_SOURCE);
                }
                catch (Exception e) {
                        throw new GraphException("Search for source vertices failed ["+target+", "+label+"]", e);
                }
        }

        @Override
        public Set<String> getTargets(String source) throws GraphException {
                try {
                        return search(F_SOURCE, source, F_TARGET);
                }
                catch (Exception e) {
                        throw new GraphException("Search for target vertices failed ["+source+"]", e);
                }
        }

        @Override
        public Set<String> getTargets(String source, String label) throws GraphException {
                try {
                        return search(F_SOURCE_LABEL, getStringRepresentation(source, label), F_TARGET);
                }
                catch (Exception e) {
                        throw new GraphException("Search for target vertices failed ["+source+", "+label+"]", e);
                }
        }

        /**
         * Closes only the shared searcher, since no writer stays open between operations; a later
         * search opens a new searcher.
         */
        public void close() throws GraphException {
                try {
                        closeSearcher();
                }
                catch (Exception e) {
                        throw new GraphException("Closing graph failed.", e);
                }
        }

        /**
         * Runs one term query on the key field and collects the stored opposite vertex of each
         * hit. Duplicate edges collapse into a single set entry, and no match gives an empty set.
         */
        private Set<String> search(String field, String value, String storedField) throws Exception {
                SearcherContainer sc = null;
                try {
                        sc = getSearcherContainer();
                        Searcher searcher = sc.getObject();
                        Hits hits = searcher.search(new TermQuery(new Term(field, value)));
                        // Sized so all hits fit under HashSet's default load factor of 0.75
                        // without rehashing; for 3 hits the capacity is 3/0.75+1 = 5.
                        Set<String> ret = new HashSet<String>((int)(hits.length()/0.75+1));
                        for (Iterator it = hits.iterator(); it.hasNext();) {
                                Hit hit = (Hit)it.next();
                                String s = hit.get(storedField);
                                // Only source and target are ever requested here; both are stored
                                // in every document createDocument builds, while the label keys
                                // are not stored.
                                if (s==null) {
                                        throw new GraphException("Weird behaviour - hit doc doesn't have field ["+storedField+"]");
                                }
                                ret.add(s);
                        }
                        return ret;
                }
                finally {
                        // Release is paired with the acquire in getSearcherContainer and runs even
                        // when the search throws.
                        if (sc!=null)
                                sc.releaseObject();
                }
        }

        /**
         * Escapes '%' as "%%" and '#' as "%#", then joins the parts with a bare '#', so different
         * pairs cannot share a key. Source "a#b" with label "c" gives "a%#b#c", while source "a"
         * with label "b#c" gives "a#b%#c".
         */
        private static String getStringRepresentation(String... strings) {
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i<strings.length; i++) {
                        if (i!=0)
                                buf.append('#');
                        String s = strings[i];
                        buf.append(s.replaceAll("%", "%%").replaceAll("#", "%#"));
                }
                return buf.toString();
        }

        private static Document createDocument(String source, String target) {
                Document doc = new Document();
                // UN_TOKENIZED keeps the whole vertex name as one term, so exact TermQuery lookups
                // and deletes by Term match names containing spaces or capitals.
                doc.add(new Field(F_SOURCE, source, Field.Store.YES, Field.Index.UN_TOKENIZED));
                doc.add(new Field(F_TARGET, target, Field.Store.YES, Field.Index.UN_TOKENIZED));
                return doc;
        }

        private static Document createDocument(String source, String target, String label) {
                Document doc = createDocument(source, target);
                doc.add(new Field(F_SOURCE_LABEL, getStringRepresentation(source, label), Field.Store.NO, Field.Index.UN_TOKENIZED));
                doc.add(new Field(F_TARGET_LABEL, getStringRepresentation(target, label), Field.Store.NO, Field.Index.UN_TOKENIZED));
                return doc;
        }

        private void openWriter(boolean create) throws IOException {
                // Opens a writer only when none is open; every caller holds the luceneDir lock and
                // closes the writer before leaving it.
                if (indexWriter==null) {
                        // TODO check how it behaves for high concurrency - evaluate establishing single access by synchronized field
                        indexWriter = new IndexWriter(luceneDir, new StandardAnalyzer(), create);
                }
        }

        private void closeWriter() throws GraphException {
                try {
                        if (indexWriter!=null) {
                                indexWriter.close();
                                // Nulling the field makes a second closeWriter a no-op, which the
                                // finally blocks rely on.
                                indexWriter = null;
                        }
                }
                catch (IOException e) {
                        throw new GraphException("Closing graph object failed", e);
                }
        }

        private SearcherContainer getSearcherContainer() throws Exception {
                synchronized (searcherSemaphore) {
                        if (searcherContainer==null) {
                                searcherContainer = new SearcherContainer(new IndexSearcher(luceneDir));
                        }
                        // Acquired inside the lock so a concurrent closeSearcher cannot detach the
                        // container between the null check and the acquire; callers must release
                        // it in a finally block, as search does.
                        searcherContainer.acquireObject();
                        return searcherContainer;
                }
        }

        private void closeSearcher() throws Exception {
                SearcherContainer sc = null;
                synchronized (searcherSemaphore) {
                        // The reference is swapped out under the lock but closed outside it, so
                        // searches calling getSearcherContainer are not held up while the close
                        // runs.
                        sc = searcherContainer;
                        searcherContainer = null;
                }
                if (sc!=null) {
                        sc.close();
                }
        }

        private void refreshSearcher() throws Exception {
                // Refreshing only drops the current searcher; the replacement is opened lazily by
                // the next search.
                closeSearcher();
        }
}
