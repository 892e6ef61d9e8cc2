<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['results.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['results.title']}"/></h1>
<p><h:outputText value="#{labels['results.found']} #{SearchResultsViewHandler.rowsCount}"/></p>
<h:dataTable id="results" value="#{SearchResultsViewHandler.allRows}" var="hit">
    <h:column>
        <h:outputLink value="#{facesContext.externalContext.requestContextPath}/element/#{hit.extId}"><h:outputText value="#{hit.title}"/></h:outputLink>
        <h:dataTable value="#{hit.authors}" var="author"><h:column><h:outputText value="#{author.name}"/></h:column></h:dataTable>
    </h:column>
</h:dataTable>
</body></html>
</f:view>
