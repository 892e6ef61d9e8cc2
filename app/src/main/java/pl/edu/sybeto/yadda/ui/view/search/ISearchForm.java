package pl.edu.sybeto.yadda.ui.view.search;

/**
 * Marks the page beans that back a search form.
 */
public interface ISearchForm {
}
