// Categorization: a TF/IDF classifier trained on a small corpus of two categories; a document
// without a language gets it from the language identifier, then its category.
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.categorization.classifier.impl.ClassifierPropertiesImpl;
import pl.edu.sybeto.yadda.categorization.classifier.impl.GenericClassifier;
import pl.edu.sybeto.yadda.categorization.classifier.lingpipe.tfidf.TfIdfClassifierFactory;
import pl.edu.sybeto.yadda.categorization.corpus.CategoryHistory;
import pl.edu.sybeto.yadda.categorization.corpus.Corpus;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusChangedEvent;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusEventListener;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusHistory;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusSession;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;

public class Categorization {

    /** The corpus the classifier learns from (the categorization's caller hands it in). */
    static class ExampleCorpus implements Corpus {
        /**
         * Two English documents per category. The classifier learns from whatever iterate returns
         * for each language and category pair.
         */
        final List<CorpusDocument> docs = Arrays.asList(
                new CorpusDocument("s1", "sport", "en", "the team won the football match with two goals"),
                new CorpusDocument("s2", "sport", "en", "a late goal decided the match between the teams"),
                new CorpusDocument("m1", "math", "en", "the theorem gives a bound on the prime numbers"),
                new CorpusDocument("m2", "math", "en", "we prove the lemma for every prime and every integer"));

        /**
         * The date bounds are ignored. Only documents whose category and language both match are
         * returned, so any language other than en gives an empty iterator.
         */
        public Iterator<CorpusDocument> iterate(String language, String category, Date startDate, Date endDate) {
            return docs.stream().filter(d -> d.getCategory().equals(category) && d.getLanguage().equals(language)).iterator();
        }

        public CorpusHistory getHistory(Date startDate, Date endDate, String language) {
            // The history always lists sport and math in English, whatever the date range or
            // language asked for.
            return new CorpusHistory(Arrays.asList(new CategoryHistory("en", "sport"), new CategoryHistory("en", "math")));
        }

        /**
         * The listener methods do nothing, because this fixed corpus never changes.
         */
        public void addCorpusEventListener(CorpusEventListener listener) {
        }

        public void removeCorpusEventListener(CorpusEventListener listener) {
        }

        public void notifyListeners(CorpusChangedEvent event) {
        }

        public CorpusSession openCorpusSession(Object... params) {
            // Corpus sessions are not supported, and opening one throws.
            throw new UnsupportedOperationException();
        }

        public String getStorageBackendId() {
            return "example";
        }
    }

    public static void main(String[] args) throws Exception {
        // Classifier storage and the properties file both go under a new temporary directory, so a
        // run starts with no stored classifiers.
        File dir = Files.createTempDirectory("categorization").toFile();
        TfIdfClassifierFactory factory = new TfIdfClassifierFactory();
        factory.setStorageDir(new File(dir, "classifiers"));
        // init is called only after the storage directory is set.
        factory.init();
        ClassifierPropertiesImpl properties = new ClassifierPropertiesImpl();
        properties.setPropertiesFile(new File(dir, "classifier.properties"));

        GenericClassifier classifier = new GenericClassifier();
        classifier.setClassifierFactory(factory);
        classifier.setClassifierProperties(properties);
        classifier.setCorpus(new ExampleCorpus());
        // The factory, properties and corpus must all be set before init.
        classifier.init();

        String text = "In the last match the home team scored three goals and won the football cup.";
        // The document is created with a null language, and categorize returns a result whose
        // scores map is read here.
        Map<String, Double> scores = classifier.categorize(new CDocument("doc-1", null, text)).getScores();
        // Prints the first key of the scores map followed by the whole map.
        System.out.println("doc-1: " + scores.keySet().iterator().next() + " " + scores);
    }
}
