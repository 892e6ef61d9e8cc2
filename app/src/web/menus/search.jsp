<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['search.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['search.title']}"/></h1>
<h:form id="search">
    <h:outputLabel for="all" value="#{labels['search.all']}"/> <h:inputText id="all" value="#{quickSearchSB.formFields['all']}"/>
    <h:commandButton id="submit" action="#{quickSearchSB.execute}" value="#{labels['search.submit']}"/>
</h:form>
</body></html>
</f:view>
