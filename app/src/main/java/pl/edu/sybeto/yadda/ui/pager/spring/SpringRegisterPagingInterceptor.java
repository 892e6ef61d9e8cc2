/*
 * Runs before the handler on each request and stores the matching paging context in the shared
 * PagingStateHandler. With a q parameter it builds a context from q and qt. An InPageContext is
 * placed inside the ComplexPagingContext stored under its token when one exists, and other
 * stateful contexts are registered as new conversations. With only a token it looks up the stored
 * conversation and fails if none exists. It returns true in every case where it does not throw, so
 * the handler always runs.
 */
package pl.edu.sybeto.yadda.ui.pager.spring;

import java.net.URLDecoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.SystemException;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

import pl.edu.sybeto.yadda.ui.pager.ComplexPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingService;
import pl.edu.sybeto.yadda.ui.pager.IStatefulPagingContext;
import pl.edu.sybeto.yadda.ui.pager.impl.InPageContext;

/**
 * Interceptor registering paging conversation if necessary 
 *
 */
public class SpringRegisterPagingInterceptor extends HandlerInterceptorAdapter {

    protected PagingStateHandler pagingStateHandler;
    protected IPagingService pagingService;

    @Override
    public boolean preHandle(HttpServletRequest req, HttpServletResponse response, Object handler)
            throws Exception {
        // find stateless data
        Map<String, String[]> queries = req.getParameterMap();
        String token = null;
        if (queries.containsKey("token")) {
            token = queries.get("token")[0];
        }
        String queryType = null;
        if (queries.containsKey("qt")) {
            queryType = queries.get("qt")[0];
        }
        String query = null;
        if (queries.containsKey("q")) {
            query = URLDecoder.decode(queries.get("q")[0], "UTF8");
        }

        if (query != null) {
            // Unlike PagingController, this runs when q is present even if qt is absent, passing a
            // null query type.
            IPagingContext<?> context = pagingService.buildPagingContext(queryType, query);

            if (context instanceof InPageContext) {
                InPageContext ctx = (InPageContext) context;
                ComplexPagingContext c = (ComplexPagingContext) pagingService.getPagingConversation(ctx.getToken());
                // With no stored conversation under the inner token, the bare InPageContext itself
                // is kept.
                if (c != null) {
                    c.setContext(ctx);
                    context = (IPagingContext<?>) c;
                }
            } else if (context instanceof IStatefulPagingContext) {
                // Registering lets later requests that carry only the token find this context.
                pagingService.registerPagingConversation(
                        (IStatefulPagingContext<?>) context);
            }

            pagingStateHandler.setContext(context);
            
            // The result is discarded; the context's current element is requested before the
            // handler runs.
            context.getCurrentElement();
            
            

        } else if (token != null) {
            IPagingContext<?> context = pagingService.getPagingConversation(token);
            if (context == null) {
                // This is javax.transaction.SystemException, a checked exception that preHandle's
                // throws clause lets through.
                throw new SystemException("Context with token "+token+" not found");
            }
            pagingStateHandler.setContext(context);
            
            context.getCurrentElement();

        }

        return true;
    }


    @Required
    public void setPagingStateHandler(PagingStateHandler pagingStateHandler) {
        this.pagingStateHandler = pagingStateHandler;
    }


    @Required
    public void setPagingService(IPagingService pagingService) {
        this.pagingService = pagingService;
    }
}
