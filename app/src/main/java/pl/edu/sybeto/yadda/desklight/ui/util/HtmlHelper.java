package pl.edu.sybeto.yadda.desklight.ui.util;

/**
 * Helpers for texts shown in Swing components as HTML.
 */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    /** @return the HTML fragment wrapped into a document that Swing labels render as HTML */
    public static String wrapIntoHtmlDocument(String fragment) {
        // A null fragment gives an empty document. The fragment is inserted as is, so its markup
        // is rendered.
        return "<html><body>" + (fragment == null ? "" : fragment) + "</body></html>";
    }
}
