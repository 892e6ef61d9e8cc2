package pl.edu.sybeto.yadda.ui.pager.spring;

import pl.edu.sybeto.yadda.ui.pager.IPagingContext;

/**
 * This bean stores paging context for later handling
 *
 */
public class PagingStateHandler {

    /**
     * Set by SpringRegisterPagingInterceptor before the handler runs; null until then.
     */
    IPagingContext<?> context;

    public IPagingContext<?> getContext() {
        return context;
    }

    public void setContext(IPagingContext<?> context) {
        this.context = context;
    }

}
