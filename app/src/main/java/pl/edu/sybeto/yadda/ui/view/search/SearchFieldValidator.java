package pl.edu.sybeto.yadda.ui.view.search;

/**
 * Validator pluggable to the bean validator to check the content of the fields
 */
public interface SearchFieldValidator {

    /**
     * field is the form field name without its prefix, for example "author". SearchFormValidator
     * only calls this with a non-blank s.
     */
    public boolean isValid(String field, String s);
    
}
