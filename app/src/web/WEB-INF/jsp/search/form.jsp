<%@ page contentType="text/html;charset=UTF-8" import="org.springframework.validation.BindingResult,org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.yadda.ui.view.search.SearchForm"
%><% SearchForm form = (SearchForm) request.getAttribute("command");
    BindingResult errors = (BindingResult) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command"); %>
<html><head><title>Search</title></head>
<body>
<form method="post" action="search.action">
<input type="hidden" name="cid" value="<%= StringEscapeUtils.escapeHtml(form.getCid()) %>"/>
<input type="text" name="EQUALS_all" value="<%= StringEscapeUtils.escapeHtml(form.getEQUALS_all() == null ? "" : form.getEQUALS_all()) %>"/>
<% if (errors != null && errors.hasFieldErrors("EQUALS_all")) { %><span class="error"><%= errors.getFieldError("EQUALS_all").getCode() %></span><% } %>
<input type="submit" value="Search"/>
</form>
</body></html>
