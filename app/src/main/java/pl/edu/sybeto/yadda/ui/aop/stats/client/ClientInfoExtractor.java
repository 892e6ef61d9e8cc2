package pl.edu.sybeto.yadda.ui.aop.stats.client;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Reads the client of a request. Behind a proxy the address is the first one of the
 * X-Forwarded-For header.
 */
public class ClientInfoExtractor {

    public ClientInfo extractFrom(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        // For a header "x, y" the client is "x", trimmed; a blank or missing header falls back to
        // the remote address.
        String ip = StringUtils.isNotBlank(forwarded) ? StringUtils.substringBefore(forwarded, ",").trim() : request.getRemoteAddr();
        // getSession() creates a session when the request has none, so an id is always present.
        return new ClientInfo(ip, request.getSession().getId());
    }
}
