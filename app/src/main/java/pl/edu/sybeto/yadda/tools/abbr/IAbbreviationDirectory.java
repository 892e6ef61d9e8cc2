package pl.edu.sybeto.yadda.tools.abbr;

/**
 * Directory of abbreviations, e.g. of journal titles.
 */
public interface IAbbreviationDirectory {

    /**
     * @return the acronym of the name, the same for the name's known variants
     */
    String toAcronym(String name);
}
