/*
 * Renders a collapsible box. encodeBegin opens an outer div, writes a header with a toggle link,
 * an icon and a title, and decides whether the box is collapsed from a session boolean stored
 * under toggleKey; encodeEnd closes the outer div. The collapsed flag comes from the
 * configurationSourceSession bean. The title comes from forcedLabelString or, failing that, from
 * the 'labels' Map request attribute keyed by label. encodeBegin and encodeEnd must run as a pair,
 * because the outer div stays open between them.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.rightPanelBox;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;

import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;

/**
 * komponent JSP prawego panelu informacyjnego
 */
public class UIRightPanelBox extends UIOutput {

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Map bundle = (Map) ((HttpServletRequest)context.getExternalContext().getRequest()).getAttribute("labels");
        ConfigurationSourceSession confSourceSession = (ConfigurationSourceSession ) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "configurationSourceSession");

        String label = (String)getAttributes().get("label");
        String forcedLabelString = (String)getAttributes().get("forcedLabelString");
        String toggleKey = (String)getAttributes().get("toggleKey");
        // A missing key reads as false, so a box with no stored preference starts expanded.
        boolean collapsed = confSourceSession.getAsBoolean(toggleKey, false);

        //panel prawy box
        writer.startElement("div", null);
        writer.writeAttribute("id", getClientId(context), null);
        // A collapsed box gets the extra CSS class, giving 'toolboxPanel collapse'.
        writer.writeAttribute("class", "toolboxPanel"+(collapsed?" collapse":""), null);
        {
            //naglowek
            writer.startElement("div", null);
            writer.writeAttribute("class", "toolboxHeader", null);
            {
                writer.startElement("a", null); //link do expand/collapse
                // The click handler passes toggleKey to the page script togglePrefOption and then
                // calls reloadRightPanel; the next render reads the stored flag again.
                writer.writeAttribute("onclick", "togglePrefOption('"+ toggleKey +"'); reloadRightPanel();", null);
                writer.writeAttribute("class", "ajax-pointer", null);
                writer.writeAttribute("style", "text-decoration: none;", null);
                {
                    writer.startElement("img", null);
                    // The icon offers the opposite action: expand when collapsed, collapse when
                    // open.
                    writer.writeAttribute("src", collapsed ? "images/toolbox-expand.gif" : "images/toolbox-collapse.gif", null);
                    writer.endElement("img");
                }
                writer.endElement("a");
                {
                    writer.startElement("span", null);
                    writer.write(" ");
                    writer.endElement("span");
                }
                {
                    writer.startElement("span", null);
                    writer.writeAttribute("style", "font-weight: bold;", null);
                    // A non-empty forcedLabelString wins. Otherwise label is used as a key into
                    // the labels map, which must then be present in the request.
                    writer.write(forcedLabelString != null && forcedLabelString.length() > 0 ? forcedLabelString : (String)bundle.get(label));
                    writer.endElement("span");
                }
            }
            writer.endElement("div");

            setRendered(!collapsed); //zawartość renderowana tylko, gdy panel jest rozwinięty
        }

    }

    @Override
    public void encodeEnd(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        //koniec panelu prawy box
        writer.endElement("div");
        // Restores rendered to true, undoing the false that encodeBegin sets for a collapsed box,
        // so the flag does not stay false for the next encode.
        setRendered(true);
    }

}
