/*
 * Wraps a two-dimensional array of Serializable cells as a result page, indexed by row first and
 * field second.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

public class UIResultPage implements ResultPage {
    
    private final Serializable[][] data;
    
    public UIResultPage(Serializable[][] page) {
        data = page;
    }
    /**
     * @return the page data
     */
    @Override
    public Serializable[][] getData() {
        return data;
    }
    
    public int size() {
        // A null array counts as zero rows.
        return (data == null) ? 0 : data.length;
    }
    
    public String getString(int row, int field) {
        return get(String.class, row, field);
    }
    
    private <T> T get(Class<T> cls, int row, int field) {
        // Class.cast throws ClassCastException when the cell is not of the requested type, for
        // example getString on a cell that is not a String.
        return cls.cast(data[row][field]);
    }
    
}
