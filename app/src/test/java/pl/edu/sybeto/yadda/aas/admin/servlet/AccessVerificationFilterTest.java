/*
 * Runs AccessVerificationFilter against Spring mock servlet objects. The filter is initialised
 * with a servlet context whose root web application context holds an "authorizedHostsList" bean
 * listing one host. A GET from that host must reach the chain, while any other host gets 401 and
 * the chain is never called.
 */
package pl.edu.sybeto.yadda.aas.admin.servlet;

import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AccessVerificationFilterTest {

    private AccessVerificationFilter filter;

    @Before
    public void initFilter() throws Exception {
        MockServletContext servletContext = new MockServletContext();
        StaticWebApplicationContext ctx = new StaticWebApplicationContext();
        ctx.setServletContext(servletContext);
        // The list is registered under the bean name the filter is expected to look up.
        ctx.getBeanFactory().registerSingleton("authorizedHostsList", Arrays.asList("trusted-host"));
        // A Spring context hands out beans only after refresh.
        ctx.refresh();
        // The context must be stored under the root attribute before filter.init, so that it is
        // there when init runs.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, ctx);
        filter = new AccessVerificationFilter();
        filter.init(new MockFilterConfig(servletContext));
    }

    /**
     * Sends one GET to /admin from the given remote host and returns the chain. MockFilterChain
     * records a request only if the filter passed it on.
     */
    private MockFilterChain filter(String host, MockHttpServletResponse response) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/admin");
        request.setRemoteHost(host);
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
        return chain;
    }

    @Test
    public void refusesUnlistedHost() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = filter("other-host", response);
        assertEquals(HttpServletResponse.SC_UNAUTHORIZED, response.getStatus());
        // A null request on the chain shows that doFilter stopped without forwarding.
        assertNull(chain.getRequest());
    }

    @Test
    public void passesListedHost() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = filter("trusted-host", response);
        // Only forwarding is checked for the listed host, not the response status.
        assertNotNull(chain.getRequest());
    }
}
