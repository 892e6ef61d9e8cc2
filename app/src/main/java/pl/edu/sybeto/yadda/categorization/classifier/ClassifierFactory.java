package pl.edu.sybeto.yadda.categorization.classifier;

import java.util.Collection;

import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;

/**
 * Factory that creates generic or language specific classifiers
 * when given a language
 *
 */
public interface ClassifierFactory {
    /**
     * Returns (or creates when needed) classifier for specific language
     *
     * @param language       classifier language
     * @param createIfAbsent if set to <code>true</code> create classifier
     *                       when it does not exists
     * @return classifier for specific language
     */
    public CategoryClassifier getClassifier(String language, boolean createIfAbsent) throws CategorizationException;

    /**
     * Returns all classifiers (generic and language specific) stored in this factory
     *
     * @return all classifiers stored in this factory
     */
    public Collection<CategoryClassifier> getClassifiers() throws CategorizationException;

    /**
     * Removes all classifiers stored in factory
     *
     */
    public void dropAllClassifiers() throws CategorizationException;

    /**
     * Removes (drops) classifier
     *
     * @param classifier classifier to be removed
     */
    public void dropClassifier(CategoryClassifier classifier) throws CategorizationException;
}
