<%@ page contentType="text/html;charset=UTF-8" %><%@ page import="java.io.Serializable,java.net.URLEncoder,java.util.Arrays" %><%@ page
    import="org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="javax.faces.context.FacesContext,pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher,pl.edu.sybeto.yadda.ui.actions.AboutPageHandler,pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler" %><%--
  The page 012's NavigationFilter forwards *.nav requests to, the requested path in "action": a page a navigator
  registered with navigationDispatcher takes (/details/journal/{number,article}.nav?id=), the about page (/about/about.nav),
  or a level of the journal hierarchy (/details/journal/{journal,year,volume}.nav?id=) with its children;
  within a browse context (cid, started by /jumpto/...) the level's browser steps to the previous and next element of
  the same parent. --%><%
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
    String[] levels = { "journal", "year", "volume", "number" };
    String[] browsers = { "treeJournalBrowser", "yearBrowser", "volumeBrowser" };
    int level = Arrays.asList(levels).indexOf(String.valueOf(action).replaceFirst("^/details/journal/(\\w+)\\.nav$", "$1"));
    String id = request.getParameter("id");
    String cid = request.getParameter("cid");
    BrowserViewsDAO dao = (BrowserViewsDAO) spring.getBean("browserViewsDAO");
    Serializable[] element = level < 0 || id == null ? null : dao.fetchElement(id);
    if (element == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, action);
        return;
    }
    AbstractTreeBrowseHandler browser = (AbstractTreeBrowseHandler) spring.getBean(browsers[level]);
    if (cid != null && cid.equals(browser.getCid()) && !browser.hasFetcher()) {
        browser.initBrowse(id, (String) element[6]);
    }
    String move = context + "/browse/details/journal/" + levels[level] + ".nav?id=" + URLEncoder.encode(id, "UTF-8") + "&amp;cid="
            + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= StringEscapeUtils.escapeHtml((String) element[2]) %></title></head><body>
<h1><%= StringEscapeUtils.escapeHtml((String) element[2]) %></h1>
<% if (browser.isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Serializable[] child : dao.fetchChildren(id)) { %>
<li><a href="<%= context %>/jumpto/details/journal/<%= levels[level + 1] %>.nav?id=<%= URLEncoder.encode((String) child[1], "UTF-8") %>"><%= StringEscapeUtils.escapeHtml((String) child[2]) %></a></li>
<% } %>
</ul>
</body></html>
