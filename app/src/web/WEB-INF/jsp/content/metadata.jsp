<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,org.apache.commons.lang.StringEscapeUtils"
%><% Map<?, ?> content = (Map<?, ?>) request.getAttribute("content"); %>
<html><head><title><%= StringEscapeUtils.escapeHtml((String) content.get("article")) %></title></head>
<body>
<% if (content.isEmpty()) { %><p>No such element</p><% } else { %>
<h2><%= StringEscapeUtils.escapeHtml((String) content.get("titleLabel")) %></h2>
<h1><%= StringEscapeUtils.escapeHtml((String) content.get("article")) %></h1>
<p class="authors"><%= StringEscapeUtils.escapeHtml((String) content.get("authors")) %></p>
<h2><%= StringEscapeUtils.escapeHtml((String) content.get("metadataLabel")) %></h2>
<pre class="metadata"><%= StringEscapeUtils.escapeHtml((String) content.get("metadata")) %></pre>
<% } %>
</body></html>
