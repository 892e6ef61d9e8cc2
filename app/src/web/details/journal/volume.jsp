<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="java.net.URLEncoder,org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="pl.edu.sybeto.yadda.repo.model.views.Relation,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractJournalDetailsHandler,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler" %><%--
  The volume details page: VolumeNavigator (details/journal/volume.nav?id=) fills the session's volumeSB with the volume and
  its numbers and forwards here; within a browse context (cid) volumeBrowser steps among its siblings. --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    AbstractJournalDetailsHandler volume = (AbstractJournalDetailsHandler) spring.getBean("volumeSB");
    String cid = request.getParameter("cid");
    String name = StringEscapeUtils.escapeHtml(volume.getElement().getDescriptable().getDefaultName().getText());
    String move = request.getContextPath() + "/browse/details/journal/volume.nav?id=" + URLEncoder.encode(volume.getElement().getExtId(), "UTF-8")
            + "&amp;cid=" + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= name %></title></head><body>
<h1><%= name %></h1>
<% if (((AbstractTreeBrowseHandler) spring.getBean("volumeBrowser")).isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Relation number : volume.getChildren().getChildrenByExtId().values()) { %><li><a href="<%= request.getContextPath() %>/jumpto/details/journal/number.nav?id=<%= URLEncoder.encode(number.getElementExtId(), "UTF-8") %>"><%= StringEscapeUtils.escapeHtml(number.getDefaultName()) %></a></li>
<% } %>
</ul>
</body></html>
