<%@ page contentType="text/html;charset=UTF-8" %><%@ page
    import="org.apache.commons.lang.StringEscapeUtils,org.springframework.web.context.support.WebApplicationContextUtils" %><%@ page
    import="pl.edu.sybeto.yadda.repo.model.Contributor,pl.edu.sybeto.yadda.repo.model.ILangTextObject,pl.edu.sybeto.yadda.ui.view.details.journal.ArticleHandler" %><%--
  The article details page: ArticleNavigator (details/journal/article.nav?id=) fills the session's articleSB and forwards here. --%><%
    ArticleHandler article = (ArticleHandler) WebApplicationContextUtils.getRequiredWebApplicationContext(application).getBean("articleSB");
    String name = StringEscapeUtils.escapeHtml(article.getElement().getDescriptable().getDefaultName().getText());
%><html><head><title><%= name %></title></head><body>
<h1><%= name %></h1>
<% for (ILangTextObject title : article.getTitles()) { %><h2><%= StringEscapeUtils.escapeHtml(title.getText()) %></h2><% } %>
<ul>
<% for (Contributor author : article.getAuthors()) { %><li><%= StringEscapeUtils.escapeHtml(author.getTitle()) %></li>
<% } %>
</ul>
</body></html>
