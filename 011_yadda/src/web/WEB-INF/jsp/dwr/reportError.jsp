<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,org.apache.commons.lang.StringEscapeUtils"
%><% Map<?, ?> model = (Map<?, ?>) request.getAttribute("viewModel");
    for (String field : new String[] {"extId", "captchaId", "name", "mail", "problem"}) {
        pageContext.setAttribute(field, StringEscapeUtils.escapeXml(model.get(field) == null ? "" : model.get(field).toString()));
    } %>
<form class="reportError" onsubmit="return false">
<input type="hidden" name="extId" value="${extId}"/><input type="hidden" name="captchaId" value="${captchaId}"/>
<% for (String field : new String[] {"name", "mail", "problem", "captcha"}) { %>
<label><%= field %>: <input name="<%= field %>" value="<%= "captcha".equals(field) ? "" : pageContext.getAttribute(field) %>"/></label><%
    if (Boolean.TRUE.equals(model.get("err_" + field))) { %> <span class="error">err_<%= field %></span><% } %><br/>
<% } %>
</form>
