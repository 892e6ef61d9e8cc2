<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="java.net.URLEncoder,org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="pl.edu.sybeto.yadda.repo.model.views.Relation,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractJournalDetailsHandler,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler" %><%--
  The year details page: YearNavigator (details/journal/year.nav?id=) fills the session's yearSB with the year and
  its volumes and forwards here; within a browse context (cid) yearBrowser steps among its siblings. --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    AbstractJournalDetailsHandler year = (AbstractJournalDetailsHandler) spring.getBean("yearSB");
    String cid = request.getParameter("cid");
    String name = StringEscapeUtils.escapeHtml(year.getElement().getDescriptable().getDefaultName().getText());
    String move = request.getContextPath() + "/browse/details/journal/year.nav?id=" + URLEncoder.encode(year.getElement().getExtId(), "UTF-8")
            + "&amp;cid=" + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= name %></title></head><body>
<h1><%= name %></h1>
<% if (((AbstractTreeBrowseHandler) spring.getBean("yearBrowser")).isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Relation volume : year.getChildren().getChildrenByExtId().values()) { %><li><a href="<%= request.getContextPath() %>/jumpto/details/journal/volume.nav?id=<%= URLEncoder.encode(volume.getElementExtId(), "UTF-8") %>"><%= StringEscapeUtils.escapeHtml(volume.getDefaultName()) %></a></li>
<% } %>
</ul>
</body></html>
