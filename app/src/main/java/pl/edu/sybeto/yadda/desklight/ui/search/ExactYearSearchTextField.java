package pl.edu.sybeto.yadda.desklight.ui.search;

/**
 * Search field for searching for exact YEAR values.
 * Accepts single year in yyyy format or no value at all.
 * Does not accept special wildcards such as ? or *.
 * The year is passed on as a pair of range bounds.
 */
public class ExactYearSearchTextField extends SearchTextField {
    public ExactYearSearchTextField(String displayLabel, String indexField) {
        super(displayLabel,indexField);        
    }

    public ExactYearSearchTextField() {
        super();
    }    

    /**
     * Produces range bounds for the entered year: the year itself and the
     * year followed by "1231".
     * @return range bounds, or null if the field is empty.
     * @throws WrongCriterionException if the value is not a four digit year.
     */
    @Override
    public String[] getQueries() throws WrongCriterionException {
        // Surrounding blanks are dropped before checking, so " 2004 " is accepted as "2004"; a
        // field holding only blanks counts as empty.
        String val = getText().trim();
        if (val.length()==0) {
            return null;
        }
        // The pattern alone already requires exactly four digits; years such as "204" or "20045"
        // and signs like "?" or "*" raise the error.
        if (val.length()!=4 || !val.matches("\\d{4}")) {
            throw new WrongCriterionException("Wrong format, must be four digit year.",
                    getDisplayLabel(), getText());
        }        
        // For "2004" this returns {"2004", "20041231"}; the caller prefixes the index field to
        // form one range criterion.
        return new String[]{val,val+"1231"};
    }

    @Override
    public String getQuery() throws WrongCriterionException {
        // Callers must check isSimple() first, since this field only produces range bounds through
        // getQueries().
        throw new UnsupportedOperationException("Not a simple query.");
    }

    @Override
    public boolean isSimple() {
        return false;
    }
}
