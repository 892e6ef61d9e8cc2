/*
 * Routes each document to the classifier for its language, taken from the factory, and detects the
 * language from the text when the document has none. It also listens to corpus changes: languages
 * seen in the changed history get classifiers created, every stored classifier receives the event,
 * empty ones are dropped, and the event end date is saved as the new last update. The factory,
 * properties and corpus are injected through setters, which must all run before init because none
 * is checked for null. init replays changes since the stored date, or the whole history after a
 * backend change.
 */
package pl.edu.sybeto.yadda.categorization.classifier.impl;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.ceon.tools.textcat.LanguageIdentifierBean;
import pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier;
import pl.edu.sybeto.yadda.categorization.classifier.ClassifierFactory;
import pl.edu.sybeto.yadda.categorization.corpus.CategoryHistory;
import pl.edu.sybeto.yadda.categorization.corpus.Corpus;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusChangedEvent;
import pl.edu.sybeto.yadda.categorization.corpus.CorpusHistory;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

/**
 * See {@link CategoryClassifier} for details
 *
 */
public class GenericClassifier implements CategoryClassifier {
    private static final Logger log = LoggerFactory.getLogger(GenericClassifier.class);

    private LanguageIdentifierBean langIdentifier;
    private ClassifierFactory classifierFactory;
    private ClassifierProperties properties;
    private Corpus corpus;

    /**
     * Construction fails with a CategorizationException if the language identifier cannot be
     * built.
     */
    public GenericClassifier() throws CategorizationException {
        try {
            langIdentifier = new LanguageIdentifierBean();
        } catch (Exception e) {
            throw new CategorizationException("Error occurred while creating generic classifier", e);
        }
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier#categorize(pl.edu.sybeto.yadda.service2.categorization.CDocument)
     */
    @Override
    public CategorizationResult categorize(CDocument doc) throws CategorizationException {
        String lang = doc.getLanguage();

        // Detection runs only when Utils.emptyStr accepts the given language; otherwise the
        // document's own language is used after normalizing.
        if (Utils.emptyStr(lang)) {
            lang = classifyLanguage(doc.getText());
            if (lang == null) {
                String msg = "Language of document could not be recognized (doc id:" + doc.getId() + ")";
                log.warn(msg);

                // An undetectable language gives a status-only result instead of an exception.
                return CategorizationResult.createNonScoreResult(doc.getId(), CategorizationResult.Status.LANGUAGE_NOT_RECOGNIZED);
            }
        }

        lang = SimcatModelUtils.normalize(lang);

        // With create set to false, categorizing never adds a classifier; classifiers are only
        // created while processing corpus changes.
        CategoryClassifier classifier = getClassifier(lang, false);

        if (classifier == null) {
            String msg = "Category classifier for language [" + lang + "] does not exist (docid:" + doc.getId() + ")";
            log.warn(msg);

            return CategorizationResult.createNonScoreResult(doc.getId(), CategorizationResult.Status.EMPTY_LANGUAGE_CORPUS);
        }

        return classifier.categorize(doc);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.categorization.corpus.CorpusEventListener#corpusChanged(pl.edu.sybeto.yadda.categorization.corpus.CorpusChangedEvent)
     */
    @Override
    public void corpusChanged(CorpusChangedEvent event) {
        // Errors are logged, not rethrown, because the listener method declares no checked
        // exception; in that case the stored date is not advanced.
        try {
            doCorpusChanged(event);
            log.debug("Generic classifier processed corpus changed event");
        } catch (CategorizationException e) {
            log.error("Error occured while processing corpus changes in generic classifier", e);
        }
    }

    public void init() throws CategorizationException {
        Date lastUpdate = properties.getDate();
        Date now = new Date();
        String corpusBackendId = properties.getCorpusBackendId();
        String currentId = corpus.getStorageBackendId();

        // A missing stored id only records the current one, while a different stored id forces a
        // full rebuild.
        if (corpusBackendId != null) {
            if (!corpusBackendId.equals(currentId)) {
                log.info("Corpus backend has changed (old=" + corpusBackendId + ", new=" + currentId + ")");

                // The event start date is cleared; doCorpusChanged then reads the whole history.
                lastUpdate = null;
                // Dropping every classifier together with the null start date makes the next step
                // rebuild from the whole history of the new backend; a stored id "a" with a
                // current id "b" leads here.
                classifierFactory.dropAllClassifiers();

                properties.setCorpusBackendId(currentId);
            }
        } else
            properties.setCorpusBackendId(currentId);

        CorpusChangedEvent event = new CorpusChangedEvent();

        event.setCorpus(corpus);
        // A stored date that is still null, as on a first run, also gives a null start, so the
        // whole history is read.
        event.setStartDate(lastUpdate);
        event.setEndDate(now);

        doCorpusChanged(event);
    }

    /**
     * History is read from the stored date, not from the event start date, up to the event end
     * date; an event without a start date reads the whole history.
     */
    private void doCorpusChanged(CorpusChangedEvent event) throws CategorizationException {
        Date lastUpdate = event.getStartDate() == null ? null : properties.getDate();
        CorpusHistory history = corpus.getHistory(lastUpdate, event.getEndDate(), null);
        Set<String> changedLanguages = new HashSet<String>();

        // The set keeps each changed language once; history entries for "en", "en" and "pl" lead
        // to two getClassifier calls.
        for (CategoryHistory catHist : history.getHistory()) {
            String language = catHist.getLanguage();

            changedLanguages.add(language);
        }

        for (String language : changedLanguages)
            getClassifier(language, true);

        // Every classifier gets the event, not only those for changed languages, and any
        // classifier left without categories afterwards is removed from the factory.
        for (CategoryClassifier classifier : classifierFactory.getClassifiers()) {
            classifier.corpusChanged(event);

            if (classifier.isEmpty())
                classifierFactory.dropClassifier(classifier);
        }

        // Saved last, so a failure above leaves the old date and the next event reads the same
        // range again.
        properties.setDate(event.getEndDate());
    }

    private String classifyLanguage(String text) {
        String lang = langIdentifier.classify(text);
        // An answer of "**" from the identifier is turned into null, which categorize reports as a
        // language that was not recognized.
        return "**".equals(lang) ? null : lang;
    }

    private CategoryClassifier getClassifier(String language, boolean create) throws CategorizationException {
        // Normalizing here keeps the factory keys consistent between creation in doCorpusChanged
        // and lookup in categorize.
        language = SimcatModelUtils.normalize(language);
        return classifierFactory.getClassifier(language, create);
    }

    public void setClassifierFactory(ClassifierFactory classifierFactory) {
        this.classifierFactory = classifierFactory;
    }

    public void setClassifierProperties(ClassifierProperties props) {
        properties = props;
    }

    public void setCorpus(Corpus corpus) {
        this.corpus = corpus;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier#getCategoriesInfo()
     */
    @Override
    public CategoriesInfo getCategoriesInfo() throws CategorizationException {
        // Categories from all language classifiers are merged, with duplicates within a language
        // kept once.
        CategoriesInfoImpl info = new CategoriesInfoImpl();

        for (CategoryClassifier classifier : classifierFactory.getClassifiers())
            info.addInfo(classifier.getCategoriesInfo());

        return info;
    }

    @Override
    public boolean isEmpty() throws CategorizationException {
        // generic classifier should not be empty so always return false here
        return false;
    }

}
