/*
 * Tests that the resource access filter forwards a request to the configured access-denied URL
 * unless a current session exists and the authorization service accepts the resource. It also
 * checks that an accepted request is passed unchanged down the filter chain.
 */
package pl.edu.sybeto.yadda.aal.j2ee;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AuthorizationService;
import pl.edu.sybeto.yadda.aal.session.MockAalSessionServiceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ResourceAccessFilterTest {

    @Test
    public void requestWithoutSessionIsSentToAccessDeniedPage() throws Exception {
        ResourceAccessFilter filter = new ResourceAccessFilter();
        // The mock session service is given no current session here, which is the case under test.
        filter.setSessionService(new MockAalSessionServiceImpl());
        filter.setAccessDeniedURL("/denied.jsp");
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/secret");
        request.setContextPath("/app");
        MockHttpServletResponse response = new MockHttpServletResponse();

        filter.doFilter(request, response, new MockFilterChain());

        assertEquals("/denied.jsp", response.getForwardedUrl());
    }

    @Test
    public void requestWithSessionReachesTheChainOnlyWhenItsResourceIsAuthorized() throws Exception {
        ResourceAccessFilter filter = new ResourceAccessFilter();
        MockAalSessionServiceImpl sessions = new MockAalSessionServiceImpl();
        sessions.setCurrent(new AalSession("s1"));
        filter.setSessionService(sessions);
        filter.setAccessDeniedURL("/denied.jsp");
        filter.setService(new AuthorizationService() {
            // Accepts only /public/page, so the first request passes only if the filter strips the
            // /app context path from the request URI before asking.
            public boolean isAuthorized(AalSession session, String resource) {
                return resource.equals("/public/page");
            }
        });

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/public/page");
        request.setContextPath("/app");
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
        // The chain received the very same request object, and nothing was forwarded.
        assertSame(request, chain.getRequest());
        assertNull(response.getForwardedUrl());

        request = new MockHttpServletRequest("GET", "/app/secret");
        request.setContextPath("/app");
        response = new MockHttpServletResponse();
        chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
        // A refused request never reaches the chain; it is forwarded to the denied page instead.
        assertNull(chain.getRequest());
        assertEquals("/denied.jsp", response.getForwardedUrl());
    }
}
