/*
 * Shows the current page of a Pageable in a JList. The view registers itself as the pageable's
 * listener, and on setPageable and on every page move it fills a fresh DefaultListModel from
 * getCurrentPage and installs it with setModel. With a ComponentContext set, that refill runs
 * inside a modal progress task from the program's global task executor; without one it runs
 * directly on the calling thread. getComponent returns either the list or the scroll pane around
 * it, depending on useScroll.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler;
import pl.edu.sybeto.yadda.desklight.ui.util.LoggingExceptionHandler;

/**
 * Simple JList based pageable view.
 * New values are obtained directly, using Pageable interface.
 * 
 */
public class ListPageableView<T> extends JList implements PageableView<T>, PageableListener {

    /**
     * Starts as a logging handler, and setExceptionHandler replaces it for both refresh paths.
     */
    ExceptionHandler handler = new LoggingExceptionHandler(ListPageableView.class);

    Pageable<T> pageable = null;
    JScrollPane scrollPane = null;

    /**
     * @uml.property  name="useScroll"
     */
    private boolean useScroll = true;

    private ComponentContext componentContext = null;

    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    public ListPageableView() {
        // The pane is built once around this list, so changing useScroll later only switches which
        // of the two getComponent returns.
        scrollPane = new JScrollPane(this);
    }

    public boolean isUseScroll() {
        return useScroll;
    }

    public void setUseScroll(boolean useScroll) {
        this.useScroll = useScroll;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.PageableView#setExceptionHandler(pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler)
     */
    @Override
    public void setExceptionHandler(ExceptionHandler eh) {
        handler = eh;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.PageableView#setPageable(pl.edu.sybeto.yadda.desklight.ui.paging.Pageable)
     */
    @Override
    public void setPageable(Pageable<T> pageable) {
        // Leaving the previous pageable first stops its events from refreshing this view. The
        // refresh at the end also runs for null, which leaves an empty list.
        if (this.pageable != null)
            this.pageable.removePageableListener(this);

        this.pageable = pageable;

        if (this.pageable != null)
            this.pageable.addPageableListener(this);
        viewContentChanged();
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.PageableView#getComponent()
     */
    @Override
    public JComponent getComponent() {
        JComponent res = this;
        if (useScroll)
            res = scrollPane;
        return res;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.PageableListener#pageForward(pl.edu.sybeto.yadda.desklight.ui.paging.PageEvent)
     */
    public void pageForward(PageEvent e) {
        viewContentChanged();
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.PageableListener#pageBackward(pl.edu.sybeto.yadda.desklight.ui.paging.PageEvent)
     */
    public void pageBackward(PageEvent e) {
        viewContentChanged();
    }

    private void changeModal() {
        componentContext.getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(new AbstractTask() {
            DefaultListModel m;
            {
                // Instance initializer that names the task with the localized Loading_data string.
                setName(mainBundle.getString("Loading_data"));
            }

            @Override
            protected void doJob() throws Exception {
                m = new DefaultListModel();
                List<T> items = null;
                if (pageable != null) {
                    try {
                        items = pageable.getCurrentPage();
                        for (T t : items)
                            m.addElement(t);
                    }
                    catch (Exception ex) {
                        // A failure while reading the page goes to the handler, and the model
                        // built so far, possibly empty or partial, is still installed.
                        handler.exceptionOccured(ex);
                    }
                }

                setModel(m);
            }
        });
    }

    private void changeNonModal() {
        DefaultListModel m = new DefaultListModel();
        List<T> items = null;
        if (pageable != null) {
            try {
                items = pageable.getCurrentPage();
                for (T t : items)
                    m.addElement(t);
            }
            catch (Exception ex) {
                handler.exceptionOccured(ex);
            }
        }

        setModel(m);
    }

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    private void viewContentChanged() {
        // Takes the modal path only when a context is present, since changeModal reaches the
        // executor through it.
        if (componentContext != null)
            changeModal();
        else
            changeNonModal();
    }
}
