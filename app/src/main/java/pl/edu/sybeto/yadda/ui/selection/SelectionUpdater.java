package pl.edu.sybeto.yadda.ui.selection;

import javax.servlet.http.HttpServletRequest;

/**
 * Updates a {@link Selection} from the parameters of a paging request.
 */
public interface SelectionUpdater {

    /**
     * The id names the stored selection that the request parameters change.
     */
    void update(String selectionId, HttpServletRequest request);
}
