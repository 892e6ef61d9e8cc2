package pl.edu.sybeto.yadda.ui.view.browse;

/**
 * A list the AJAX facade pages through; after each call the facade renders {@link #getAjaxView()}.
 */
public interface IAjaxBrowsableList {

    /** Shows the entries starting with the given letters. */
    public void doBrowseAlphabetically(String link, String field);

    /** Returns to the entries of the given letters. */
    public void doGoBack(String link, String field);

    /** @param pageIdx zero-based page number */
    public void gotoPage(int pageIdx);

    /** @return the view (fragment path) showing the current page */
    public String getAjaxView();
}
