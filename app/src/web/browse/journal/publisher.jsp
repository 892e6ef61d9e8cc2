<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ taglib uri="http://yadda.sybeto.edu.pl/yaddatld" prefix="y" %><%--
  The publishers; the links sort and page the list in place through DWR. --%>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['browse.publishers.title']}"/></title>
<script type="text/javascript" src="../../dwr/engine.js"></script><script type="text/javascript" src="../../dwr/interface/BaseListHandlerDWRFacade.js"></script>
<script type="text/javascript">function show(html) { document.getElementById("list").innerHTML = html; }</script></head><body>
<h1><h:outputText value="#{labels['browse.publishers.title']}"/></h1>
<p><a href="#" onclick="BaseListHandlerDWRFacade.doSort('publisherListController', 'text_sortkey', show); return false;">A-Z</a>
<a href="#" onclick="BaseListHandlerDWRFacade.paging('publisherListController', 'previous', show); return false;">&lt;</a>
<a href="#" onclick="BaseListHandlerDWRFacade.paging('publisherListController', 'next', show); return false;">&gt;</a></p>
<div id="list"><y:dataTable id="publishers" value="#{publisherListController.data}" var="publisher">
    <h:column><h:outputLink value="#{facesContext.externalContext.requestContextPath}/element/#{publisher[0]}"><h:outputText value="#{publisher[1]}"/></h:outputLink></h:column>
</y:dataTable></div>
</body></html>
</f:view>
