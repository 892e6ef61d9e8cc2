package pl.edu.sybeto.yadda.ui.details.filter;

/**
 * State shared by the filtering of the texts of one details view.
 */
public interface IFilteringContext {
}
