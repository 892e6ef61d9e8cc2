package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * Container for complex keyword-to-article map.
 */
public class KeywordsPage implements ResultPage {

    /**
     * Stays null only when the no-arg constructor is used. size() and getChecked treat that as an
     * empty page.
     */
    Serializable[][] rows = null;

    public KeywordsPage() {
        super();
    }

    /**
     * Copies the given rows into a rectangular array as wide as the longest row.
     */
    public KeywordsPage(List<String[]> rows) {
        super();

        // The array is as wide as the longest row. Shorter rows are padded with null; for example,
        // rows of length 2 and 3 give a 2x3 array whose cell [0][2] is null.
        int rowWidth = 0;
        for (String[] row : rows) {
            if (row.length > rowWidth) {
                rowWidth = row.length;
            }
        }

        // An empty list gives a 0x0 array, so size() is zero.
        this.rows = new Serializable[rows.size()][rowWidth];
        for (int idx = 0; idx < this.rows.length; idx++) {
            for (int col = 0; col < rows.get(idx).length; col++) {
                this.rows[idx][col] = rows.get(idx)[col];
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Responds with 2-dimensional array.
     */
    @Override
    public Serializable[][] getData() {
        return this.rows;
    }

    /**
     * Returns a concrete string, if existing. Safe suppressed cast.
     * 
     * @param x
     * @param y
     * @return null if no such coordinates, desired string otherwise
     */
    public String getString(int x, int y) {
        Object o = getChecked(x, y);
        // Cells filled by the list constructor are always Strings or null padding. Anything else
        // placed through getData fails this cast.
        return (o != null) ? (String) o : null;
    }

    /**
     * @return number of rows or zero
     */
    public int size() {
        return (rows != null) ? rows.length : 0;
    }

    /**
     * Returns a concrete object, if existing. Safe array access.
     * 
     * @param x
     * @param y
     * @return null if no such coordinates, object otherwise
     */
    private Object getChecked(int x, int y) {
        // x selects the row and y the column. Out-of-range coordinates return null instead of
        // throwing, so a padded cell and a missing cell look the same.
        return (rows == null || x < 0 || x >= rows.length || y < 0 || y >= rows[x].length) ? null : rows[x][y];
    }
}
