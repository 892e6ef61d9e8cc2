<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ page
    import="org.springframework.web.context.support.WebApplicationContextUtils,pl.edu.sybeto.yadda.ui.view.search.ExpertSearchHandler" %><%--
  The expert search: all fields, the result type, and rows of field, constraint and value (a row's "and..." adds the next).
  The form's components are built by the bean's init in a JSF request: again here when the bean was made outside one
  (by the filter that resets the session's beans). --%><%
    ExpertSearchHandler expert = (ExpertSearchHandler) WebApplicationContextUtils.getRequiredWebApplicationContext(application).getBean("expertSearchSB");
    if (expert.getAllFieldsInputText() == null) {
        expert.init();
    } %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['search.expert.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['search.expert.title']}"/></h1>
<h:form id="search">
    <h:outputLabel for="allFieldsInputText" value="#{labels['search.all']}"/> <h:inputText binding="#{expertSearchSB.allFieldsInputText}"/>
    <h:selectOneMenu id="type" binding="#{expertSearchSB.typeSelectOneMenu}"/>
    <h:panelGrid binding="#{expertSearchSB.elementPanelGrid}"/>
    <h:commandButton id="submit" action="#{expertSearchSB.execute}" value="#{labels['search.submit']}"/>
</h:form>
</body></html>
</f:view>
