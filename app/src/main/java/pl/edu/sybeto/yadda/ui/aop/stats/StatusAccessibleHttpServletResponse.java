/*
 * Wraps a servlet response, delegating every call to it unchanged while remembering the last
 * status code set through this wrapper. Calls to setStatus, sendError and sendRedirect update the
 * stored code before delegating, and reset restores it to 200. The visit interceptor reads the
 * code after the request has been handled, so only these calls affect whether a visit is counted.
 */
package pl.edu.sybeto.yadda.ui.aop.stats;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple implementation of {@link HttpServletResponse} allowing to get registered status code.
 * 
 */
public class StatusAccessibleHttpServletResponse implements HttpServletResponse {
    
    protected final HttpServletResponse wrappedResponse;
    /**
     * Starts at 200, so a response that never sets a status reads as success.
     */
    protected int statusCode = SC_OK;
    
    public StatusAccessibleHttpServletResponse(HttpServletResponse toBeWrappedResponse) {
        this.wrappedResponse = toBeWrappedResponse;
    }
    
    /**
     * Reflects only status changes made through this wrapper; changes made directly on the wrapped
     * response are not seen.
     */
    public int getStatusCode() {
        return statusCode;
    }
    
    @Override
    public void addCookie(Cookie cookie) {
        // Methods that do not touch the status, such as this one, forward straight to the wrapped
        // response.
        this.wrappedResponse.addCookie(cookie);
    }

    @Override
    public void addDateHeader(String name, long date) {
        this.wrappedResponse.addDateHeader(name, date);
    }

    @Override
    public void addHeader(String name, String value) {
        this.wrappedResponse.addHeader(name, value);
    }

    @Override
    public void addIntHeader(String name, int value) {
        this.wrappedResponse.addIntHeader(name, value);
    }

    @Override
    public boolean containsHeader(String name) {
        return this.wrappedResponse.containsHeader(name);
    }

    @Override
    public String encodeRedirectUrl(String url) {
        return this.wrappedResponse.encodeRedirectUrl(url);
    }

    @Override
    public String encodeRedirectURL(String url) {
        return this.wrappedResponse.encodeRedirectURL(url);
    }

    @Override
    public String encodeUrl(String url) {
        return this.wrappedResponse.encodeUrl(url);
    }

    @Override
    public String encodeURL(String url) {
        return this.wrappedResponse.encodeURL(url);
    }

    @Override
    public void flushBuffer() throws IOException {
        this.wrappedResponse.flushBuffer();
    }

    @Override
    public int getBufferSize() {
        return this.wrappedResponse.getBufferSize();
    }

    @Override
    public String getCharacterEncoding() {
        return this.wrappedResponse.getCharacterEncoding();
    }

    @Override
    public String getContentType() {
        return this.wrappedResponse.getContentType();
    }

    @Override
    public Locale getLocale() {
        return this.wrappedResponse.getLocale();
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        // Output goes straight to the wrapped stream and writer, so the body is never buffered or
        // inspected here.
        return this.wrappedResponse.getOutputStream();
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        return this.wrappedResponse.getWriter();
    }

    @Override
    public boolean isCommitted() {
        return this.wrappedResponse.isCommitted();
    }

    @Override
    public void reset() {
        this.wrappedResponse.reset();
        // A servlet reset also clears the response status, so the stored code returns to 200 after
        // delegating.
        this.statusCode = SC_OK;
    }

    @Override
    public void resetBuffer() {
        this.wrappedResponse.resetBuffer();
    }

    @Override
    public void sendError(int sc, String msg) throws IOException {
        // The code is recorded before delegating, so it is kept even if the wrapped call throws;
        // e.g. sendError(404, msg) makes the interceptor skip the visit.
        this.statusCode = sc;
        this.wrappedResponse.sendError(sc, msg);
    }

    @Override
    public void sendError(int sc) throws IOException {
        this.statusCode = sc;
        this.wrappedResponse.sendError(sc);
    }

    @Override
    public void sendRedirect(String location) throws IOException {
        // A redirect is recorded as 302 (SC_MOVED_TEMPORARILY), so redirected requests are not
        // counted as 200.
        this.statusCode = SC_MOVED_TEMPORARILY;
        this.wrappedResponse.sendRedirect(location);
    }

    @Override
    public void setBufferSize(int size) {
        this.wrappedResponse.setBufferSize(size);
    }

    @Override
    public void setCharacterEncoding(String charset) {
        this.wrappedResponse.setCharacterEncoding(charset);
    }

    @Override
    public void setContentLength(int len) {
        this.wrappedResponse.setContentLength(len);
    }

    @Override
    public void setContentType(String type) {
        this.wrappedResponse.setContentType(type);
    }

    @Override
    public void setDateHeader(String name, long date) {
        this.wrappedResponse.setDateHeader(name, date);
    }

    @Override
    public void setHeader(String name, String value) {
        this.wrappedResponse.setHeader(name, value);
    }

    @Override
    public void setIntHeader(String name, int value) {
        this.wrappedResponse.setIntHeader(name, value);
    }

    @Override
    public void setLocale(Locale loc) {
        this.wrappedResponse.setLocale(loc);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setStatus(int sc, String sm) {
        // Both setStatus variants record the given code first; e.g. setStatus(500) makes
        // getStatusCode return 500, and the visit is logged as not counted.
        this.statusCode = sc;
        this.wrappedResponse.setStatus(sc, sm);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setStatus(int sc) {
        this.statusCode = sc;
        this.wrappedResponse.setStatus(sc);
    }

}
