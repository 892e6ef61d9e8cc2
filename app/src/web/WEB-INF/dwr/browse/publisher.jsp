<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ taglib uri="http://yadda.sybeto.edu.pl/yaddatld" prefix="y" %><%--
  The page of the publishers list shown (browse/journal/publisher.jsf), rendered by BaseListHandlerDWRFacade. --%>
<f:view><y:dataTable id="publishers" value="#{publisherListController.data}" var="publisher">
    <h:column><h:outputLink value="#{facesContext.externalContext.requestContextPath}/element/#{publisher[0]}"><h:outputText value="#{publisher[1]}"/></h:outputLink></h:column>
</y:dataTable></f:view>
