<%@ page contentType="text/html;charset=UTF-8" %><%@ page import="java.io.Serializable,java.net.URLEncoder" %><%@ page
    import="org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="javax.faces.context.FacesContext,pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher,pl.edu.sybeto.yadda.ui.actions.AboutPageHandler,pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler" %><%--
  The page 012's NavigationFilter forwards *.nav requests to, the requested path in "action": a page a navigator
  registered with navigationDispatcher takes (/details/journal/{year,volume,number,article}.nav?id=), the about page
  (/about/about.nav), or a journal (/details/journal/journal.nav?id=) with its years; within a browse context (cid,
  started by /jumpto/...) treeJournalBrowser steps to the previous and next journal. --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    String action = request.getParameter("action");
    String context = request.getContextPath();
    if (((NavigationDispatcher) spring.getBean("navigationDispatcher")).dispatch(FacesContext.getCurrentInstance())) {
        return;
    }
    if ("/about/about.nav".equals(action)) {
        AboutPageHandler about = (AboutPageHandler) spring.getBean("aboutPageHandler");
%><html><head><title><%= StringEscapeUtils.escapeHtml(about.getPageTitle()) %></title></head><body><%= about.getPageContent() %></body></html><%
        return;
    }
    String id = request.getParameter("id");
    String cid = request.getParameter("cid");
    BrowserViewsDAO dao = (BrowserViewsDAO) spring.getBean("browserViewsDAO");
    Serializable[] element = "/details/journal/journal.nav".equals(action) && id != null ? dao.fetchElement(id) : null;
    if (element == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, action);
        return;
    }
    AbstractTreeBrowseHandler browser = (AbstractTreeBrowseHandler) spring.getBean("treeJournalBrowser");
    if (cid != null && cid.equals(browser.getCid()) && !browser.hasFetcher()) {
        browser.initBrowse(id, (String) element[6]);
    }
    String move = context + "/browse/details/journal/journal.nav?id=" + URLEncoder.encode(id, "UTF-8") + "&amp;cid="
            + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= StringEscapeUtils.escapeHtml((String) element[2]) %></title></head><body>
<h1><%= StringEscapeUtils.escapeHtml((String) element[2]) %></h1>
<% if (browser.isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Serializable[] child : dao.fetchChildren(id)) { %>
<li><a href="<%= context %>/jumpto/details/journal/year.nav?id=<%= URLEncoder.encode((String) child[1], "UTF-8") %>"><%= StringEscapeUtils.escapeHtml((String) child[2]) %></a></li>
<% } %>
</ul>
</body></html>
