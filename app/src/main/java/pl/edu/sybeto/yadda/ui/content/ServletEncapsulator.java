/*
 * An HttpServlet subclass that holds another servlet in a protected field.
 */
package pl.edu.sybeto.yadda.ui.content;

import javax.servlet.http.HttpServlet;

public class ServletEncapsulator extends HttpServlet {

	protected HttpServlet servlet;
}
