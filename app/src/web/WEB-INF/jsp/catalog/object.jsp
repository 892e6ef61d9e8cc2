<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.yadda.service2.CatalogObject,pl.edu.sybeto.yadda.service2.CatalogObjectPart"
%><% Map<?, ?> catalog = (Map<?, ?>) request.getAttribute("catalog");
    CatalogObject<?> object = (CatalogObject<?>) catalog.get("objectData"); %>
<html><head><title>Catalog object</title></head>
<body>
<% if (object == null) { %><p>No such object</p><% } else { String id = object.getId().getId(); %>
<h1><%= StringEscapeUtils.escapeHtml(id) %></h1>
<ul class="parts">
<% for (CatalogObjectPart<?> part : object.getParts()) { %><li><a href="<%= request.getContextPath() %>/catalog/<%= StringEscapeUtils.escapeHtml(id) %>/<%= StringEscapeUtils.escapeHtml(part.getType()) %>?format=raw"><%= StringEscapeUtils.escapeHtml(part.getType()) %></a></li>
<% } %></ul>
<% if (catalog.get("part") != null) { %><pre><%= StringEscapeUtils.escapeHtml((String) catalog.get("part")) %></pre><% } } %>
</body></html>
