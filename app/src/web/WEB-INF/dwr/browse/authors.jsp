<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ taglib uri="http://yadda.sybeto.edu.pl/yaddatld" prefix="y" %><%--
  The page of the authors list shown (browse/journal/authors.jsf), rendered by BaseListHandlerDWRFacade. --%>
<f:view><y:dataTable id="authors" value="#{authorsListController.data}" var="author">
    <h:column><h:outputText value="#{author[6]}"/></h:column>
</y:dataTable></f:view>
