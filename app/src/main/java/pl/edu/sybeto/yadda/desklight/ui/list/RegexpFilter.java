package pl.edu.sybeto.yadda.desklight.ui.list;

/**
 * Turns the filter text the user typed into the regular expression a list is filtered with.
 */
public interface RegexpFilter {

    /** @return the regular expression for the filter text */
    String getFilter(String filterText);

    /** @return whether an item must match the whole expression (else it may contain a match) */
    boolean exactMatch();

    /**
     * Tells whether letter case is ignored when matching.
     */
    boolean ignoreCase();
}
