<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="java.net.URLEncoder,org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="pl.edu.sybeto.yadda.repo.model.views.Relation,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractJournalDetailsHandler,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler" %><%--
  The journal details page: JournalNavigator (details/journal/journal.nav?id=) fills the session's journalSB with the
  journal and its years and forwards here (journal.jsf); within a browse context (cid) treeJournalBrowser steps among journals. --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    AbstractJournalDetailsHandler journal = (AbstractJournalDetailsHandler) spring.getBean("journalSB");
    String cid = request.getParameter("cid");
    String name = StringEscapeUtils.escapeHtml(journal.getElement().getDescriptable().getDefaultName().getText());
    String move = request.getContextPath() + "/browse/details/journal/journal.nav?id=" + URLEncoder.encode(journal.getElement().getExtId(), "UTF-8")
            + "&amp;cid=" + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= name %></title></head><body>
<h1><%= name %></h1>
<% if (((AbstractTreeBrowseHandler) spring.getBean("treeJournalBrowser")).isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Relation year : journal.getChildren().getChildrenByExtId().values()) { %><li><a href="<%= request.getContextPath() %>/jumpto/details/journal/year.nav?id=<%= URLEncoder.encode(year.getElementExtId(), "UTF-8") %>"><%= StringEscapeUtils.escapeHtml(year.getDefaultName()) %></a></li>
<% } %>
</ul>
</body></html>
