<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ taglib uri="http://yadda.sybeto.edu.pl/yaddatld" prefix="y" %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['browse.journals.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['browse.journals.title']}"/></h1>
<y:dataTable id="journals" value="#{journalListController.data}" var="journal">
    <h:column><h:outputLink value="#{facesContext.externalContext.requestContextPath}/element/#{journal[0]}"><h:outputText value="#{journal[1]}"/></h:outputLink></h:column>
</y:dataTable>
</body></html>
</f:view>
