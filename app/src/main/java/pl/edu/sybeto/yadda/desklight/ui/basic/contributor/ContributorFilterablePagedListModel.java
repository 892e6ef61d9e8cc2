package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.list.AbstractListFilterablePageableListModel;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

/**
 * Paged list of all person contributors of the repository, read when the context is set and
 * filtered by a case-insensitive part of the name. Reading blocks, so callers run
 * setComponentContext in a task.
 */
public class ContributorFilterablePagedListModel extends AbstractListFilterablePageableListModel {

    static final String PERSON_TYPE = "PERSON";

    /** Longest name shown in the page range texts. */
    static final int SHORT_LENGTH = 20;

    public void setComponentContext(ComponentContext componentContext) throws Exception {
        List<ContributorRecord> records = new ArrayList<ContributorRecord>();
        // A null context gives an empty list.
        if (componentContext != null) {
            TypeBrowseService tbs = componentContext.getServiceContext().getTypeBrowseService();
            // fetchAll reads every page from offset 0, so all persons are held in memory before
            // paging, and this call blocks until then.
            List<ObjectInfo> persons = PagingServiceUtilities.fetchAll(tbs,
                    tbs.browseType(null, ElementInfoFieldData.NO_FIELDS, PERSON_TYPE, 0));
            for (ObjectInfo info : persons) {
                records.add(new ContributorRecord(info.getExtId(), info.getName()));
            }
        }
        setItemList(records);
    }

    /**
     * Keeps the contributors whose name contains the filter text, ignoring case.
     */
    @Override
    protected void doFilter() {
        // A null or empty filter clears the filtered list.
        if (filter == null || filter.length() == 0) {
            filtered = null;
        } else {
            // e.g. the filter "ANN" keeps a contributor named "Joanna".
            String f = filter.toLowerCase();
            filtered = new ArrayList();
            for (Object o : itemList) {
                // toString gives the name, or the id when there is no name, so a record without a
                // name is matched by its id.
                if (o.toString().toLowerCase().contains(f)) {
                    filtered.add(o);
                }
            }
        }
        // Back to the first page, since the filtered list may have fewer pages than the current
        // page number.
        currentPage = 0;
        updatePage();
    }

    /**
     * The names of the first and last contributor of the previous page, cut to a short text; null
     * when there is no previous page.
     */
    public Object[] previousPageRangeShort() {
        return shorten(previousPageRange());
    }

    /**
     * The names of the first and last contributor of the next page, cut to a short text; null
     * when there is no next page.
     */
    public Object[] nextPageRangeShort() {
        return shorten(nextPageRange());
    }

    private static Object[] shorten(Object[] range) {
        if (range == null) {
            return null;
        }
        Object[] res = new Object[range.length];
        for (int i = 0; i < range.length; i++) {
            // String.valueOf turns a null entry into "null".
            String s = String.valueOf(range[i]);
            // A name of 25 characters becomes its first 20 plus "...", 23 in all; one of exactly
            // 20 is kept whole.
            res[i] = s.length() > SHORT_LENGTH ? s.substring(0, SHORT_LENGTH) + "..." : s;
        }
        return res;
    }
}
