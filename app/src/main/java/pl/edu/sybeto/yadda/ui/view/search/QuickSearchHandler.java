package pl.edu.sybeto.yadda.ui.view.search;

/**
 * Search of the quick search box (bean "quickSearchSB"): a general search over all the fields;
 * the default search whose results the results view asks for.
 */
public class QuickSearchHandler extends GeneralSearchHandler {
}
