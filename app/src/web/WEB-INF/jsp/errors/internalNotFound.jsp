<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Error 404</title></head>
<body><h1>The requested file was not found.</h1><p>Error id: ${requestScope.exceptionId}</p></body></html>
