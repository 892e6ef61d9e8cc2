/*
 * Stores one page of fetched rows as a rectangular Serializable array and serves it through the
 * ResultPage interface. Each typed getter reads a cell through getChecked, which returns null when
 * the row or column is out of range. The getter then turns a null into a default value: false,
 * 0.0, 0 or null. The array and timestamp getters always return null.
 */
package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

public class KeywordsPage implements ResultPage {

    /** rows buffer */
    Serializable[][] rows = null;

    /**
     * Constructs empty page.
     */
    public KeywordsPage() {
    }

    /**
     * Creates page for given row list. Rows shorter than the widest one are padded with nulls.
     * 
     * @param rows
     *            - fetcher rows list
     */
    public KeywordsPage(List<String[]> rows) {
        // The width is the longest row's length. For rows of lengths 2 and 3 the width is 3, and
        // the shorter row's third cell stays null. An empty list gives a 0 by 0 array and size 0.
        int rowWidth = 0;
        for (String[] row : rows) {
            if (row.length > rowWidth)
                rowWidth = row.length;
        }
        this.rows = new Serializable[rows.size()][rowWidth];
        for (int idx = 0; idx < this.rows.length ; idx ++) {
            for (int col = 0; col < rows.get(idx).length; col ++) {
                this.rows[idx][col] = rows.get(idx)[col];
            }
        }
    }

    /**
     * Not implemented.
     */
    public String[] getArray(int row, int field) {
        return null;
    }

    /**
     * Boolean expected.
     */
    public boolean getBoolean(int row, int field) {
        Object o = getChecked(row, field);
        // A non-null cell must hold a Boolean, or the cast throws ClassCastException. The row-list
        // constructor stores only Strings.
        if (o != null)
            return (Boolean) o;
        else
            return false;
    }

    /**
     * Returns all buffered rows
     */
    @Override
    public Serializable[][] getData() {
        return rows;
    }

    /**
     * Double expected
     */
    public double getFloat(int row, int field) {
        // A non-null cell must be a Double, or the cast throws ClassCastException.
        Object o = getChecked(row, field);
        if (o != null)
            return (Double) o;
        else
            return 0.0;
    }

    /**
     * Long expected
     */
    public long getInteger(int row, int field) {
        // A non-null cell must be a Long; an Integer cell would make the cast throw.
        Object o = getChecked(row, field);
        if (o != null)
            return (Long) o;
        else
            return 0l;
    }

    /**
     * String expected
     */
    public String getString(int row, int field) {
        Object o = getChecked(row, field);
        if (o != null)
            return (String) o;
        else
            return null;
    }

    /**
     * Not implemented.
     */
    public Date getTimestamp(int row, int field) {
        return null;
    }

    /**
     * Returns buffered rows size.
     */
    @Override
    public int size() {
        // The no-argument constructor leaves rows null, so size returns 0 while getData returns
        // null.
        if (rows != null)
            return rows.length;
        else
            return 0;
    }

    private Object getChecked(int row, int field) {
        // The column is checked against that row's own length. For example, row 5 on a 3-row page
        // returns null rather than throwing.
        if (rows != null && row >= 0 && row < rows.length && field >= 0 && field < rows[row].length) {
            return rows[row][field];
        }
        return null;
    }
}
