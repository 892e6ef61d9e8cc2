package pl.edu.sybeto.yadda.ui.search;

/**
 * Described a class used for generating description from a condition's value.
 * 
 */
public interface ConditionDescriptionBuilder {
    /**
     * Builds a description for given value.
     * 
     * @param value
     * @return any kind of description, or <code>null</code> when no description can be built.
     */
    public String getValueDescription(String value);
}
