<%@ page contentType="text/html;charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler,pl.edu.sybeto.yadda.ui.stats.pager.impl.StatisticsPagingContext,pl.edu.sybeto.yadda.ui.stats.prov.ExtendedAggregatedCountEntry"
%><% StatisticsPagingContext results = (StatisticsPagingContext) ((PagingStateHandler) request.getAttribute("pagingStateHandler")).getContext(); %>
<html><head><title>Visit statistics</title></head>
<body>
<table class="stats">
<% for (ExtendedAggregatedCountEntry entry : results.getCurrentElement()) { %><tr><td><a href="element/<%= StringEscapeUtils.escapeHtml(entry.getObjectId()) %>"><%= StringEscapeUtils.escapeHtml(entry.getTitle()) %></a></td><% if (results.isShowAncestors()) { %><td><%= StringEscapeUtils.escapeHtml(entry.getAncestorTitle()) %></td><% } %><% if (results.isShowDates()) { %><td><%= entry.getDate() %></td><% } %><td class="count"><%= entry.getCount() %></td></tr>
<% } %></table>
<%@ include file="../pager.jspf" %>
</body></html>
