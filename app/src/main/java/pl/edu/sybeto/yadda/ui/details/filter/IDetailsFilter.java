package pl.edu.sybeto.yadda.ui.details.filter;

/**
 * Makes texts of an element safe for showing on a page.
 */
public interface IDetailsFilter {

    /** Kind of the text filtered. */
    enum InputType {
        /** plain text: markup is escaped */
        PLAIN_TEXT,
        /** rich text (XHTML fragment): kept */
        RICH_TEXT,
        /** identifier, address or code: escaped, never highlighted */
        IDENTIFIER
    }

    /**
     * In DetailsFilterImpl a null input gives null, and a null context means nothing is
     * highlighted.
     */
    String filter(String input, InputType type, IFilteringContext context);

    /**
     * Filters with no context, so DetailsFilterImpl highlights nothing.
     */
    String filter(String input, InputType type);
}
