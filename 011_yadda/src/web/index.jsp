<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['home.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['home.title']}"/></h1>
<ul>
<li><h:outputLink value="browse/journal/journals.jsf"><h:outputText value="#{labels['browse.journals.title']}"/></h:outputLink></li>
<li><h:outputLink value="menus/search.jsf"><h:outputText value="#{labels['search.title']}"/></h:outputLink></li>
<li><h:outputLink value="login.jsf"><h:outputText value="#{labels['login.title']}"/></h:outputLink></li>
</ul>
</body></html>
</f:view>
