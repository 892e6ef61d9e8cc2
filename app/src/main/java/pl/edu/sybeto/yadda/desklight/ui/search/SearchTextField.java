/*
 * Plain text field that serves as its own search criterion component. It is always simple:
 * getQuery returns the raw text, and getQueries is not supported. Label and index field come from
 * the constructor or the setters; without them the label is a placeholder and the index field is
 * null.
 */
package pl.edu.sybeto.yadda.desklight.ui.search;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Any regular single JTextField for searching.
 * 
 */
public class SearchTextField extends JTextField implements SearchField {

    private String displayLabel = "<field display label>";
    private String indexField = null;


    public SearchTextField() {
    }
    
    public SearchTextField(String displayLabel, String indexField) {
        this.displayLabel = displayLabel;
        this.indexField = indexField;
    }
    
    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public JComponent getComponent() {
        return this;
    }

    public String getIndexField() {
        return indexField;
    }

    public void setIndexField(String indexField) {
        this.indexField = indexField;
    }

    public boolean isSimple() {
        return true;
    }


    /**
     * Returns the text untrimmed, and possibly empty. SearchPanel trims it and drops blank values.
     */
    public String getQuery() throws WrongCriterionException {
        return getText();
    }

    public String[] getQueries() throws WrongCriterionException  {
        throw new UnsupportedOperationException("Not supported yet.");
    }



}
