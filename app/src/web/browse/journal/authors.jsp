<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %><%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %><%@ taglib uri="http://yadda.sybeto.edu.pl/yaddatld" prefix="y" %><%--
  The authors of articles; the links sort and page the list in place through DWR. --%>
<f:view><f:loadBundle basename="pl.edu.sybeto.yadda.ui.labels" var="labels"/>
<html><head><title><h:outputText value="#{labels['browse.authors.title']}"/></title>
<script type="text/javascript" src="../../dwr/engine.js"></script><script type="text/javascript" src="../../dwr/interface/BaseListHandlerDWRFacade.js"></script>
<script type="text/javascript">function show(html) { document.getElementById("list").innerHTML = html; }</script></head><body>
<h1><h:outputText value="#{labels['browse.authors.title']}"/></h1>
<p><a href="#" onclick="BaseListHandlerDWRFacade.doSort('authorsListController', 'contributorLastName_sortkey', show); return false;">A-Z</a>
<a href="#" onclick="BaseListHandlerDWRFacade.paging('authorsListController', 'previous', show); return false;">&lt;</a>
<a href="#" onclick="BaseListHandlerDWRFacade.paging('authorsListController', 'next', show); return false;">&gt;</a></p>
<div id="list"><y:dataTable id="authors" value="#{authorsListController.data}" var="author">
    <h:column><h:outputText value="#{author[6]}"/></h:column>
</y:dataTable></div>
</body></html>
</f:view>
