<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,org.apache.commons.lang.StringEscapeUtils"
%><%@ page import="org.springframework.web.context.support.WebApplicationContextUtils,pl.edu.sybeto.yadda.ui.security.WordCaptchaService"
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
<img alt="captcha" src="data:image/png;base64,<%= Base64.getEncoder().encodeToString(((WordCaptchaService) WebApplicationContextUtils
        .getRequiredWebApplicationContext(application).getBean("captchaService")).getImageChallengeForID(String.valueOf(model.get("captchaId")))) %>"/>
</form>
