<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="java.net.URLEncoder,org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="pl.edu.sybeto.yadda.repo.model.Element,pl.edu.sybeto.yadda.ui.view.details.journal.AbstractTreeBrowseHandler,pl.edu.sybeto.yadda.ui.view.details.journal.NumberHandler" %><%--
  The number details page: NumberNavigator (details/journal/number.nav?id=) fills the session's numberDetailsBRSB with
  the number and its articles and forwards here; within a browse context (cid) numberBrowser steps among its siblings. --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    NumberHandler number = (NumberHandler) spring.getBean("numberDetailsBRSB");
    String cid = request.getParameter("cid");
    String name = StringEscapeUtils.escapeHtml(number.getElement().getDescriptable().getDefaultName().getText());
    String move = request.getContextPath() + "/browse/details/journal/number.nav?id=" + URLEncoder.encode(number.getElement().getExtId(), "UTF-8")
            + "&amp;cid=" + URLEncoder.encode(String.valueOf(cid), "UTF-8") + "&amp;goto=";
%><html><head><title><%= name %></title></head><body>
<h1><%= name %></h1>
<% if (((AbstractTreeBrowseHandler) spring.getBean("numberBrowser")).isBrowsable(cid)) { %><p><a href="<%= move %>previous">&lt;</a> <a href="<%= move %>next">&gt;</a></p><% } %>
<ul>
<% for (Element article : number.getArticles()) { %><li><a href="<%= request.getContextPath() %>/jumpto/details/journal/article.nav?id=<%= URLEncoder.encode(article.getExtId(), "UTF-8") %>"><%= StringEscapeUtils.escapeHtml(article.getDescriptable().getDefaultName().getText()) %></a></li>
<% } %>
</ul>
</body></html>
