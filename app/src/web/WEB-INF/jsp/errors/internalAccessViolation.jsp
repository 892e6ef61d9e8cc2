<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Error 403</title></head>
<body><h1>You have no access to the requested file.</h1><p>Error id: ${requestScope.exceptionId}</p></body></html>
