/*
 * Contract for one criterion row on the advanced search form. The caller checks isSimple to decide
 * whether to read a single query string or an array of query values.
 */
package pl.edu.sybeto.yadda.desklight.ui.search;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * This is field-specific part of search on advanced search form. 
 */
public interface SearchField {

    public String getDisplayLabel();

    public JComponent getComponent();

    public String getIndexField();

    public boolean isSimple();

    public String getQuery() throws WrongCriterionException;

    public String[] getQueries() throws WrongCriterionException;

    public void addActionListener(ActionListener listener);

    public void removeActionListener(ActionListener listener);

}
