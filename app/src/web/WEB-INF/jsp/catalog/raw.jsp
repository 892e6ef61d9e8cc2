<%@ page contentType="text/xml;charset=UTF-8" import="java.util.Map"
%><%= ((Map<?, ?>) request.getAttribute("catalog")).get("part") %>
