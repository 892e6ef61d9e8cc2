<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="javax.faces.context.FacesContext,pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher,pl.edu.sybeto.yadda.ui.actions.AboutPageHandler,pl.edu.sybeto.yadda.ui.tools.FacesContextUtils" %><%--
  The page the NavigationFilter forwards *.nav requests to, the requested path in "action": a page a navigator
  registered with navigationDispatcher takes (/details/journal/{journal,year,volume,number,article}.nav?id=), with a
  FacesContext of its own (this page is outside the Faces servlet), or the about page (/about/about.nav). --%><%
    WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(application);
    FacesContext faces = FacesContextUtils.getFacesContext(request, response);
    try {
        if (((NavigationDispatcher) spring.getBean("navigationDispatcher")).dispatch(faces)) {
            return;
        }
    } finally {
        faces.release();
    }
    if ("/about/about.nav".equals(request.getParameter("action"))) {
        AboutPageHandler about = (AboutPageHandler) spring.getBean("aboutPageHandler");
%><html><head><title><%= StringEscapeUtils.escapeHtml(about.getPageTitle()) %></title></head><body><%= about.getPageContent() %></body></html><%
        return;
    }
    response.sendError(HttpServletResponse.SC_NOT_FOUND, request.getParameter("action"));
%>
