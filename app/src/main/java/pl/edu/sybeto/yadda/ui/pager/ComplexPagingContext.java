package pl.edu.sybeto.yadda.ui.pager;

import pl.edu.sybeto.yadda.ui.pager.impl.InPageContext;

/**
 * Paging context that holds an inner {@link InPageContext} moving over the elements of its
 * current page.
 */
public interface ComplexPagingContext {

    InPageContext getContext();

    void setContext(InPageContext context);
}
