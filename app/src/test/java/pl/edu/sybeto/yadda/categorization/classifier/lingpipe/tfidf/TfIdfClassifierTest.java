/*
 * Trains a TF-IDF category classifier from a small in-memory English corpus and checks that a
 * query lands in the expected category. It then builds a second factory over the same storage
 * directory and checks that its classifier categorizes without being trained again. The nested
 * corpus supplies documents when the classifier receives a corpus-changed event, and the factory
 * helper configures storage before init.
 */
package pl.edu.sybeto.yadda.categorization.classifier.lingpipe.tfidf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier;
import pl.edu.sybeto.yadda.categorization.corpus.CategoryHistory;
import pl.edu.sybeto.yadda.categorization.corpus.Corpus;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusChangedEvent;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusEventListener;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusHistory;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusSession;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;

public class TfIdfClassifierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** English corpus with two categories. */
    private static class TwoCategoryCorpus implements Corpus {
        /**
         * Four documents, two per category; the words the assertions below depend on ("match",
         * "goals", "prime", "lemma") each occur in one category only.
         */
        final List<CorpusDocument> docs = Arrays.asList(
                new CorpusDocument("s1", "sport", "en", "the team won the football match with two goals"),
                new CorpusDocument("s2", "sport", "en", "a late goal decided the match between the teams"),
                new CorpusDocument("m1", "math", "en", "the theorem gives a bound on the prime numbers"),
                new CorpusDocument("m2", "math", "en", "we prove the lemma for every prime and every integer"));

        /**
         * Returns only documents whose category and language both equal the arguments; the dates
         * are ignored, so any range in the event selects the whole corpus.
         */
        public Iterator<CorpusDocument> iterate(String language, String category, Date startDate, Date endDate) {
            List<CorpusDocument> result = new ArrayList<CorpusDocument>();
            for (CorpusDocument doc : docs) {
                if (doc.getCategory().equals(category) && doc.getLanguage().equals(language)) {
                    result.add(doc);
                }
            }
            return result.iterator();
        }

        public CorpusHistory getHistory(Date startDate, Date endDate, String language) {
            // Returns the same two categories for any range or language.
            return new CorpusHistory(Arrays.asList(new CategoryHistory("en", "sport"), new CategoryHistory("en", "math")));
        }

        public void addCorpusEventListener(CorpusEventListener listener) {
        }

        public void removeCorpusEventListener(CorpusEventListener listener) {
        }

        public void notifyListeners(CorpusChangedEvent event) {
        }

        /**
         * Sessions are not supported; a classifier that opened one would get this exception.
         */
        public CorpusSession openCorpusSession(Object... params) {
            throw new UnsupportedOperationException();
        }

        public String getStorageBackendId() {
            return "test";
        }
    }

    private TfIdfClassifierFactory factory(File dir) throws Exception {
        // The storage directory is set before init, and both factories in the test point at the
        // same directory.
        TfIdfClassifierFactory factory = new TfIdfClassifierFactory();
        factory.setStorageDir(dir);
        factory.init();
        return factory;
    }

    @Test
    public void categorizesByTrainedCategoriesAndKeepsTheModelAcrossRestarts() throws Exception {
        File dir = folder.newFolder("classifiers");
        CategoryClassifier classifier = factory(dir).getClassifier("en", true);
        // In a new, empty directory the classifier starts with no model.
        assertTrue(classifier.isEmpty());

        CorpusChangedEvent event = new CorpusChangedEvent();
        event.setCorpus(new TwoCategoryCorpus());
        // Only the corpus and an end date are set; the test corpus ignores the dates anyway.
        event.setEndDate(new Date());
        classifier.corpusChanged(event);

        CategorizationResult result = classifier.categorize(new CDocument("x", "en", "Goals in the last match"));
        assertEquals(CategorizationResult.Status.OK, result.getStatus());
        // The test relies on the first key of the scores map being the best category; the query
        // words "match" and "goals" occur only in sport documents.
        assertEquals("sport", result.getScores().keySet().iterator().next());

        // A second factory over the same directory, never trained here, must answer from the model
        // the first one stored; "prime" and "lemma" occur only in math documents.
        CategoryClassifier restored = factory(dir).getClassifier("en", false);
        assertEquals("math", restored.categorize(new CDocument("y", "en", "a prime lemma")).getScores().keySet().iterator().next());
    }
}
