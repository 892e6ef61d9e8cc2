<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Error 500</title></head>
<body><h1>The file could not be read.</h1><p>Error id: ${requestScope.exceptionId}</p></body></html>
