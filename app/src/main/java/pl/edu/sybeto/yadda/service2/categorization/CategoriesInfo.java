package pl.edu.sybeto.yadda.service2.categorization;

import java.util.Collection;

/**
 * The categories the categorization service knows, by language.
 */
public interface CategoriesInfo {

    /**
     * The categories of one language, as listed by getCategoryLanguages.
     */
    Collection<String> getCategories(String language);

    Collection<String> getCategoryLanguages();
}
