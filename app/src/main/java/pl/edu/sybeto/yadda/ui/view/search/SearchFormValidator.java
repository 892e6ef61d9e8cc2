/*
 * Checks the free-text fields of a SearchForm by passing each non-blank value to a pluggable
 * SearchFieldValidator, keyed by the field name without its EQUALS_ prefix. Each rejected field
 * gets an error on its bean property, with the code msg.search.field.invalid plus that short name.
 * Language, fulltext, the published years, collections and the fulltextOnly flag are not checked
 * here.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import org.apache.commons.lang.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class SearchFormValidator implements Validator {

    private SearchFieldValidator fieldValidator;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public boolean supports(Class clazz) {
        // An exact class match, so subclasses of SearchForm are not accepted.
        return SearchForm.class.equals(clazz);
    }

    @Override
    public void validate(Object object, Errors errors) {

        SearchForm form = (SearchForm) object;

        // Blank values are skipped, so the field validator sees only text that was entered, and an
        // empty form produces no errors.
        if ((StringUtils.isNotBlank(form.getEQUALS_all()) && !fieldValidator.isValid("all", form.getEQUALS_all()))) {
            errors.rejectValue("EQUALS_all", "msg.search.field.invalid.all");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_names()) && !fieldValidator.isValid("names", form.getEQUALS_names()))) {
            errors.rejectValue("EQUALS_names", "msg.search.field.invalid.names");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_author()) && !fieldValidator.isValid("author", form.getEQUALS_author()))) {
            errors.rejectValue("EQUALS_author", "msg.search.field.invalid.author");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_keywords()) && !fieldValidator.isValid("keywords", form.getEQUALS_keywords()))) {
            errors.rejectValue("EQUALS_keywords", "msg.search.field.invalid.keywords");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_reference()) && !fieldValidator.isValid("reference", form.getEQUALS_reference()))) {
            errors.rejectValue("EQUALS_reference", "msg.search.field.invalid.reference");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_institutionEntity()) && !fieldValidator.isValid("institutionEntity", form.getEQUALS_institutionEntity()))) {
            errors.rejectValue("EQUALS_institutionEntity", "msg.search.field.invalid.institutionEntity");
        }

        if ((StringUtils.isNotBlank(form.getEQUALS_isbn()) && !fieldValidator.isValid("isbn", form.getEQUALS_isbn()))) {
            errors.rejectValue("EQUALS_isbn", "msg.search.field.invalid.isbn");
        }

        // For example, a journal name that the field validator rejects becomes an error on
        // EQUALS_journalName with code msg.search.field.invalid.journalName.
        if ((StringUtils.isNotBlank(form.getEQUALS_journalName()) && !fieldValidator.isValid("journalName", form.getEQUALS_journalName()))) {
            errors.rejectValue("EQUALS_journalName", "msg.search.field.invalid.journalName");
        }
    }

    /**
     * Must be set before validate receives any non-blank field, since every check above calls it.
     */
    public void setFieldValidator(SearchFieldValidator fieldValidator) {
        this.fieldValidator = fieldValidator;
    }
}
