package pl.edu.sybeto.yadda.ui.view.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

import org.junit.Test;

/**
 * A paged list shows the last page, not an empty one, when the user moves on past it.
 */
public class BaseListHandlerTest {

    /** A list of the given number of rows, ten to a page. */
    private static BaseListHandler list(final int rows) {
        return new BaseListHandler() {
            @Override
            public int getRowsCount() {
                return rows;
            }

            @Override
            public DataModel getAllRows() {
                List<Integer> page = new ArrayList<Integer>();
                // Rows run from the offset up to the page end or the row count, whichever comes
                // first: at offset 20 of 25 that is rows 20 to 24.
                for (int i = getOffset(); i < rows && i < getOffset() + getItemsPerPage(); i++) {
                    page.add(i);
                }
                return new ListDataModel(page);
            }
        };
    }

    @Test
    public void nextOnTheLastPageStaysOnTheLastPage() {
        BaseListHandler handler = list(25);
        handler.getCurrentRows();
        handler.last();
        handler.getCurrentRows();

        handler.next();
        DataModel rows = handler.getCurrentRows();

        // Pages count from 0, so 25 rows at ten a page make pages 0, 1 and 2, the last holding
        // five rows.
        assertEquals(2, handler.getCurrentPage());
        assertEquals(5, rows.getRowCount());
    }
}
