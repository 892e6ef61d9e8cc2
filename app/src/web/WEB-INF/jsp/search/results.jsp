<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.yadda.client.hierarchy.ElementInfo,pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler,pl.edu.sybeto.yadda.ui.pager.impl.search.AbstractSearchPagingContext"
%><% AbstractSearchPagingContext<?> results = (AbstractSearchPagingContext<?>) ((PagingStateHandler) request.getAttribute("pagingStateHandler")).getContext(); %>
<html><head><title>Search results</title></head>
<body>
<p class="total"><%= results.getTotalResults() %></p>
<ul class="results">
<% for (Object o : (List<?>) results.getCurrentElement()) { ElementInfo info = (ElementInfo) o; %><li><a href="element/<%= StringEscapeUtils.escapeHtml(info.getExtId()) %>"><%= StringEscapeUtils.escapeHtml(info.getName()) %></a></li>
<% } %></ul>
<%@ include file="../pager.jspf" %>
<form action="page.action"><input type="hidden" name="token" value="<%= results.getToken() %>"/><input type="hidden" name="pageAction" value="GOTO"/><input type="text" name="position"/></form>
</body></html>
