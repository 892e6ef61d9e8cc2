<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['login.title']}"/></title></head><body>
<h1><h:outputText value="#{labels['login.title']}"/></h1>
<h:outputText styleClass="error" value="#{labels['login.error']}" rendered="#{not empty param.login_error}"/>
<% request.setAttribute("notifications", session.getAttribute("notifications")); session.removeAttribute("notifications"); /* shown once */ %>
<h:dataTable value="#{requestScope.notifications}" var="notification" rendered="#{not empty requestScope.notifications}"><h:column><h:outputText value="#{notification}"/></h:column></h:dataTable>
<form method="post" action="j_spring_security_check">
    <h:outputText value="#{labels['login.user']}"/> <input type="text" name="j_username"/>
    <h:outputText value="#{labels['login.password']}"/> <input type="password" name="j_password"/>
    <input type="submit" value="${labels['login.submit']}"/>
</form>
</body></html>
</f:view>
