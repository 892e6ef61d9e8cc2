package pl.edu.sybeto.yadda.aal.j2ee;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import pl.edu.sybeto.yadda.aal.session.MockAalSessionServiceImpl;

import static org.junit.Assert.assertEquals;

public class ResourceAccessFilterTest {

    @Test
    public void requestWithoutSessionIsSentToAccessDeniedPage() throws Exception {
        ResourceAccessFilter filter = new ResourceAccessFilter();
        // The request has no session, so the filter has to forward to the access denied URL
        // instead of calling the chain.
        filter.setSessionService(new MockAalSessionServiceImpl());
        filter.setAccessDeniedURL("/denied.jsp");
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/secret");
        request.setContextPath("/app");
        MockHttpServletResponse response = new MockHttpServletResponse();

        filter.doFilter(request, response, new MockFilterChain());

        // The forward goes to the configured URL as given, without the /app context path.
        assertEquals("/denied.jsp", response.getForwardedUrl());
    }
}
