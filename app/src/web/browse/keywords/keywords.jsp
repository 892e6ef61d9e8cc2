<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ page
    import="org.springframework.web.context.support.WebApplicationContextUtils,pl.edu.sybeto.yadda.ui.view.browser.keywords.KeywordsListHandler" %><%--
  The first page of the keywords of the first dictionary (as KeywordsListNavigator opens it). --%><%
    ((KeywordsListHandler) WebApplicationContextUtils.getRequiredWebApplicationContext(application).getBean("keywordsListController")).initFetcher(); %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['browse.keywords.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['browse.keywords.title']}"/></h1>
<h:dataTable id="keywords" value="#{keywordsListController.data2}" var="keyword">
    <h:column><h:outputText value="#{keyword.keyword}"/></h:column>
</h:dataTable>
</body></html>
</f:view>
