<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.model.bwmeta.y.YElement,pl.edu.sybeto.yadda.ui.details.model.ymodel.ContributorsRepoPartBuilder.ViewContributor"
%><% Map<?, ?> model = (Map<?, ?>) request.getAttribute("viewModel");
    YElement element = (YElement) model.get("element");
    String title = StringEscapeUtils.escapeXml(element.getDefaultName() == null ? element.getId() : element.getDefaultName().getText()); %>
<html><head><title><%= title %></title></head>
<body>
<h1 class="title"><%= title %></h1>
<ul class="contributors">
<% for (Object c : (List<?>) model.get("contributors")) { ViewContributor contributor = (ViewContributor) c; %><li class="<%= contributor.getRole() %>"><%= contributor.getText() %></li>
<% } %></ul>
</body></html>
