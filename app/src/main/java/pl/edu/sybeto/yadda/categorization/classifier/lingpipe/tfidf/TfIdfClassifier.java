/*
 * The constructor loads the serialized category map from the storage directory, corpusChanged
 * rebuilds the statistics of changed categories and writes the map back, and categorize scores a
 * document against the map as it stands. All of them work on the one categories map, and every
 * public method that touches it is synchronized on the classifier, so a rebuild and a scoring
 * never interleave. The date in the classifier properties advances only after a rebuilt map has
 * been saved.
 */
package pl.edu.sybeto.yadda.categorization.classifier.lingpipe.tfidf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier;
import pl.edu.sybeto.yadda.categorization.classifier.impl.CategoriesInfoImpl;
import pl.edu.sybeto.yadda.categorization.classifier.impl.ClassifierProperties;
import pl.edu.sybeto.yadda.categorization.corpus.CategoryHistory;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusChangedEvent;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

/**
 * TF-IDF classifier of the documents of one language. Each category is represented by the summed
 * term frequencies of its training documents; a document gets, for each category, the cosine
 * similarity of its TF-IDF vector to the category's. The model is rebuilt per changed category
 * from the corpus and kept in the classifier's storage directory.
 */
public class TfIdfClassifier implements CategoryClassifier {

    private static final Log log = LogFactory.getLog(TfIdfClassifier.class);

    /**
     * Name of the single file in the storage directory that holds the serialized category map;
     * load and save both use it.
     */
    static final String MODEL_FILE = "tfidf-model.ser";

    /** Term statistics of the training documents of one category. */
    private static class CategoryModel implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Number of training documents read for the category in its last rebuild.
         */
        int documentCount;
        /**
         * Term to its count summed over all the category's documents; this is the category's
         * vector in categorize.
         */
        final Map<String, Integer> termFrequencies = new HashMap<String, Integer>();
        /**
         * Term to the number of the category's documents that contain it; idf sums these over all
         * categories.
         */
        final Map<String, Integer> documentFrequencies = new HashMap<String, Integer>();
    }

    private final ClassifierProperties properties;
    private final File storageDir;
    private final String language;
    /**
     * Category to its statistics; load replaces the map as a whole, and corpusChanged edits it in
     * place, removing a category that has no documents rather than keeping it empty.
     */
    private Map<String, CategoryModel> categories = new HashMap<String, CategoryModel>();

    public TfIdfClassifier(ClassifierProperties properties, File storageDir) throws CategorizationException {
        this.properties = properties;
        this.storageDir = storageDir;
        this.language = properties.getLanguage();
        // A missing model file leaves the map empty, while an unreadable one makes construction
        // fail with CategorizationException.
        load();
    }

    public String getLanguage() {
        return language;
    }

    public File getStorageDir() {
        return storageDir;
    }

    @Override
    public synchronized CategorizationResult categorize(CDocument doc) throws CategorizationException {
        Map<String, Integer> docTerms = termFrequencies(doc.getText());
        // Total training documents over all categories, the N of idf; a document filed in two
        // categories is counted in each.
        int totalDocs = 0;
        for (CategoryModel model : categories.values()) {
            totalDocs += model.documentCount;
        }
        final Map<String, Double> scores = new HashMap<String, Double>();
        for (Map.Entry<String, CategoryModel> category : categories.entrySet()) {
            double dot = 0;
            double docNorm = 0;
            double catNorm = 0;
            // The category norm covers every term of the category, not only those shared with the
            // document; since all weights are positive, the score is a true cosine between 0 and
            // 1.
            for (Map.Entry<String, Integer> term : category.getValue().termFrequencies.entrySet()) {
                double w = term.getValue() * idf(term.getKey(), totalDocs);
                catNorm += w * w;
            }
            for (Map.Entry<String, Integer> term : docTerms.entrySet()) {
                double idf = idf(term.getKey(), totalDocs);
                double w = term.getValue() * idf;
                docNorm += w * w;
                Integer catTf = category.getValue().termFrequencies.get(term.getKey());
                if (catTf != null) {
                    // Only terms present in both vectors add to the dot product, each as the
                    // document weight times the category weight, that is tf times the same idf.
                    dot += w * catTf * idf;
                }
            }
            // An empty document or category scores 0 instead of dividing by zero; a document
            // sharing no term with a category also scores 0, through a zero dot product.
            scores.put(category.getKey(), docNorm == 0 || catNorm == 0 ? 0.0 : dot / Math.sqrt(docNorm * catNorm));
        }
        List<String> ordered = new ArrayList<String>(scores.keySet());
        // Sorts category names by descending score; ties keep no particular order, since the names
        // come from a HashMap.
        Collections.sort(ordered, new Comparator<String>() {
            public int compare(String a, String b) {
                return Double.compare(scores.get(b), scores.get(a));
            }
        });
        // A LinkedHashMap keeps that descending order in the result.
        Map<String, Double> sorted = new LinkedHashMap<String, Double>();
        for (String category : ordered) {
            sorted.put(category, scores.get(category));
        }
        return new CategorizationResult(doc.getId(), sorted);
    }

    /**
     * Document frequency is the sum of the per-category counts, recomputed on every call.
     */
    private double idf(String term, int totalDocs) {
        int df = 0;
        for (CategoryModel model : categories.values()) {
            Integer n = model.documentFrequencies.get(term);
            df += n == null ? 0 : n;
        }
        // Smoothed idf of at least 1, because df never exceeds the total: with 3 documents, a term
        // found in 1 gets ln(4/2)+1 ≈ 1.69, and an unseen term gets ln(4/1)+1 ≈ 2.39.
        return Math.log((1.0 + totalDocs) / (1.0 + df)) + 1.0;
    }

    /** Lower-cased letter-or-digit runs of the text with their counts. */
    static Map<String, Integer> termFrequencies(String text) {
        Map<String, Integer> terms = new HashMap<String, Integer>();
        if (text == null) {
            return terms;
        }
        // Splitting on runs of characters that are neither letters nor digits, after ROOT
        // lower-casing, gives locale-independent tokens, e.g. "Foo-bar 42" yields foo, bar and 42.
        for (String token : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            // A text that starts with a separator yields a leading empty token, which is skipped
            // here.
            if (token.length() > 0) {
                Integer n = terms.get(token);
                terms.put(token, n == null ? 1 : n + 1);
            }
        }
        return terms;
    }

    @Override
    public synchronized boolean isEmpty() {
        return categories.isEmpty();
    }

    @Override
    public synchronized CategoriesInfo getCategoriesInfo() {
        CategoriesInfoImpl info = new CategoriesInfoImpl();
        for (String category : categories.keySet()) {
            info.addCategory(language, category);
        }
        return info;
    }

    /**
     * Rebuilds the model of every category of this language that the corpus reports changed up
     * to the event's end date, from the category's current training documents.
     */
    @Override
    public synchronized void corpusChanged(CorpusChangedEvent event) {
        try {
            Set<String> changed = new HashSet<String>();
            // Only categories listed in the history for the event's period count as changed.
            for (CategoryHistory history : event.getCorpus().getHistory(event.getStartDate(), event.getEndDate(), language).getHistory()) {
                // Language and category are normalized with the same helper, so the stored
                // category keys are normalized names.
                if (language.equals(SimcatModelUtils.normalize(history.getLanguage()))) {
                    changed.add(SimcatModelUtils.normalize(history.getCategory()));
                }
            }
            for (String category : changed) {
                CategoryModel model = new CategoryModel();
                // Each changed category is rebuilt from scratch from all its documents up to the
                // end date (null start), not patched with the period's changes.
                Iterator<CorpusDocument> docs = event.getCorpus().iterate(language, category, null, event.getEndDate());
                while (docs.hasNext()) {
                    Map<String, Integer> terms = termFrequencies(docs.next().getText());
                    model.documentCount++;
                    for (Map.Entry<String, Integer> term : terms.entrySet()) {
                        Integer tf = model.termFrequencies.get(term.getKey());
                        model.termFrequencies.put(term.getKey(), tf == null ? term.getValue() : tf + term.getValue());
                        Integer df = model.documentFrequencies.get(term.getKey());
                        model.documentFrequencies.put(term.getKey(), df == null ? 1 : df + 1);
                    }
                }
                // A category left with no documents is dropped, so isEmpty and getCategoriesInfo
                // stop reporting it.
                if (model.documentCount == 0) {
                    categories.remove(category);
                } else {
                    categories.put(category, model);
                }
            }
            // Saving comes before advancing the date: if save throws, the catch below skips
            // setDate, so the stored date does not pass changes that were not written, though the
            // in-memory map keeps the rebuilt models.
            save();
            properties.setDate(event.getEndDate());
        } catch (CategorizationException e) {
            // Failures are logged, not thrown, so corpusChanged returns normally.
            log.error("Could not update TfIdf classifier for language [" + language + "]", e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() throws CategorizationException {
        File file = new File(storageDir, MODEL_FILE);
        if (!file.exists()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // The cast is unchecked, so the file must hold a map written by save.
                categories = (Map<String, CategoryModel>) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new CategorizationException("Could not read classifier model " + file.getAbsolutePath(), e);
        } catch (ClassNotFoundException e) {
            throw new CategorizationException("Could not read classifier model " + file.getAbsolutePath(), e);
        }
    }

    private void save() throws CategorizationException {
        File file = new File(storageDir, MODEL_FILE);
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                // The whole map is written as one object, replacing the previous contents of the
                // file.
                out.writeObject(categories);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new CategorizationException("Could not write classifier model " + file.getAbsolutePath(), e);
        }
    }
}
