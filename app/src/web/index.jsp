<%@ page contentType="text/html;charset=UTF-8" %><%@ page import="java.util.ResourceBundle" %>
<% ResourceBundle labels = ResourceBundle.getBundle("pl.edu.sybeto.yadda.ui.labels", request.getLocale()); %>
<html><head><title><%= labels.getString("home.title") %></title></head><body>
<h1><%= labels.getString("home.title") %></h1>
<ul>
<li><a href="browse/journal/journals.jsf"><%= labels.getString("browse.journals.title") %></a></li>
<li><a href="menus/search.jsf"><%= labels.getString("search.title") %></a></li>
<li><a href="login.jsf"><%= labels.getString("login.title") %></a></li>
</ul>
</body></html>
