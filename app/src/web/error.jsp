<%@ page isErrorPage="true" contentType="text/html;charset=UTF-8" %><%@ page import="java.util.ResourceBundle" %>
<% ResourceBundle labels = ResourceBundle.getBundle("pl.edu.sybeto.yadda.ui.labels", request.getLocale()); %>
<html><head><title><%= labels.getString("error.title") %></title></head><body>
<h1><%= labels.getString("error.title") %></h1><p><%= labels.getString("error.text") %></p>
</body></html>
