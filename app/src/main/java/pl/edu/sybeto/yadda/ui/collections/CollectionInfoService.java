package pl.edu.sybeto.yadda.ui.collections;

/**
 * Information about the collections of the repository, handed by the search paging contexts to
 * the result pages. (No code calls it yet; the pages that read it belong to the web resources.)
 */
public interface CollectionInfoService {
}
