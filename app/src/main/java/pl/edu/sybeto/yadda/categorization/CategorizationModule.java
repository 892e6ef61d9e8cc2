package pl.edu.sybeto.yadda.categorization;

import pl.edu.sybeto.yadda.categorization.corpus.Corpus;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;

/**
 * Generic categorization component that allows
 * to categorize documents and store them into corpus
 * for further build of categorization model (model is built/refreshed on
 * when corpus changes occured)
 *
 */
public interface CategorizationModule {
    /**
     * Returns reference to categorization corpus
     *
     * @return reference to categorization corpus
     */
    public Corpus getCorpus();

    /**
     * Performs categorization task.
     *
     * @param doc Category document
     * @return result of categorization
     */
    public CategorizationResult categorize(CDocument doc) throws CategorizationException;

    /**
     * Returns information about languages and categories
     * defined in categorization corpus.
     *
     * @return information about languages and categories defined in corpus
     * @throws CategorizationException
     */
    public CategoriesInfo getCategoriesInfo() throws CategorizationException;
}
