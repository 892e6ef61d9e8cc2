/*
 * Contract for views that render a Pageable's current page, report failures to a handler and
 * expose their Swing component.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import javax.swing.JComponent;

import pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler;

/**
 * Common interface for all pageable views.
 * 
 */
public interface PageableView<T> {

    public void setExceptionHandler(ExceptionHandler handler);

    public void setPageable(Pageable<T> pageable);

    public JComponent getComponent();

}
