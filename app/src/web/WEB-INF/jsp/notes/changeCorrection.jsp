<%@ page contentType="text/html;charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<html><head><title>Correction request</title></head>
<body>
<form method="post" action="changeCorrection.action"><input type="hidden" name="id" value="<%= StringEscapeUtils.escapeHtml(request.getParameter("id")) %>"/>
<input type="text" name="status"/>
<textarea name="description"></textarea><input type="submit"/></form>
</body></html>
