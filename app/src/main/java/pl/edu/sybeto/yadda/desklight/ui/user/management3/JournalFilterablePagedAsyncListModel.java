/*
 * Keeps the list of all journals in the repository and pages and filters it for a list view.
 * Setting a non-null component context starts one background read through the hierarchy service.
 * When the read ends, the result becomes the item list, and a "loading" property change is fired
 * at the start and at the end of the read. doFilter builds the filtered list from the item list
 * and goes back to the first page.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.list.AbstractListFilterablePageableListModel;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

/**
 * Paged list of all journals of the repository, loaded in the background when the context is set
 * and filtered by a case-insensitive part of the journal name. Property "loading" tells when the
 * list is being read.
 */
public class JournalFilterablePagedAsyncListModel extends AbstractListFilterablePageableListModel {

    private static final Log log = LogFactory.getLog(JournalFilterablePagedAsyncListModel.class);
    /**
     * Both ids are passed to browseByLevel to pick the journal level of the journal hierarchy.
     */
    static final String JOURNAL_HIERARCHY = "bwmeta1.hierarchy-class.hierarchy_Journal";
    static final String JOURNAL_LEVEL = "bwmeta1.level.hierarchy_Journal_Journal";

    private ComponentContext componentContext;
    private boolean loading = false;

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
        // A null context is only stored and starts no read.
        if (componentContext != null) {
            load();
        }
    }

    private void setLoading(boolean loading) {
        boolean old = this.loading;
        this.loading = loading;
        // The old value is passed so that listeners can tell a start from an end.
        propertyChangeSupport.firePropertyChange("loading", old, loading);
    }

    private void load() {
        // The service is read here, on the calling thread, so the worker only touches the local
        // reference.
        final HierarchyService hs = componentContext.getServiceContext().getHierarchyService();
        setLoading(true);
        new SwingWorker<List<ElementInfo>, Object>() {

            @Override
            protected List<ElementInfo> doInBackground() throws Exception {
                // Runs off the event thread, so the list view stays responsive while the
                // repository is read.
                PagingResponse<ElementInfo> first = hs.browseByLevel(JOURNAL_HIERARCHY, JOURNAL_LEVEL,
                        ElementInfoFieldData.NO_FIELDS, 100);
                // The first response and the service go to fetchAll, and what it returns becomes
                // the result of the worker.
                return PagingServiceUtilities.fetchAll(hs, first);
            }

            @Override
            protected void done() {
                // done runs on the event thread, so the item list is replaced there.
                try {
                    // get returns the result of doInBackground or wraps whatever it threw in an
                    // ExecutionException.
                    setItemList(get());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, which catching the exception clears.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    // The cause is logged and reported instead of the ExecutionException wrapper.
                    log.error("Failed to list journals", e.getCause());
                    componentContext.getErrorManager().noteError(e.getCause());
                } finally {
                    // In finally, so "loading" goes back to false whether the read succeeds or
                    // fails.
                    setLoading(false);
                }
            }
        }.execute();
    }

    /**
     * Keeps the journals whose name contains the filter text, ignoring case.
     */
    @Override
    protected void doFilter() {
        if (filter == null || filter.length() == 0) {
            // With no filter text, filtered is null rather than an empty list.
            filtered = null;
        } else {
            // Lower-cased once, outside the loop. For example, filter "ACTA" matches both "Acta
            // Physica" and "Polish acta".
            String f = filter.toLowerCase();
            filtered = new ArrayList();
            for (Object o : itemList) {
                // Every item must be an ElementInfo, or this cast throws.
                String name = ((ElementInfo) o).getName();
                // A journal with no name never matches a non-empty filter.
                if (name != null && name.toLowerCase().contains(f)) {
                    filtered.add(o);
                }
            }
        }
        // Goes back to page 0 because the old page number may be past the end of the shorter
        // filtered list.
        currentPage = 0;
        updatePage();
    }
}
