<%@ page contentType="text/html;charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils,pl.edu.sybeto.yadda.ui.details.notes.Note,pl.edu.sybeto.yadda.ui.details.notes.NotesList"
%><% NotesList notes = (NotesList) request.getAttribute("notes"); %>
<html><head><title>Notes</title></head>
<body>
<% if (request.getAttribute("error") != null) { %><p class="error"><%= StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("error"))) %></p>
<% } if (notes != null) { %><ul class="notes">
<% for (Note note : notes.getNotes()) { %><li id="<%= StringEscapeUtils.escapeHtml(note.getId()) %>"><span class="author"><%= StringEscapeUtils.escapeHtml(note.getAuthor()) %></span> <span class="date"><%= note.getDate() %></span> <span class="status"><%= StringEscapeUtils.escapeHtml(String.valueOf(note.getStatus())) %></span>
<p class="content"><%= StringEscapeUtils.escapeHtml(note.getContent()) %></p></li>
<% } %></ul>
<p class="pages"><%= notes.getPage() + 1 %> / <%= notes.getPagesNumber() %></p>
<% } %></body></html>
