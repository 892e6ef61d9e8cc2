// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** An element of the engine's XML configuration. */
public class ConfigElement {

    private final Element element;

    public ConfigElement(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    /** The attribute's value, or null when it is absent. */
    public String getAttributeValueByName(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** Descendant elements with the given local name, in document order. */
    public ConfigElement[] getXMLElementsByName(String name) {
        List<ConfigElement> result = new ArrayList<ConfigElement>();
        collect(element, name, false, result);
        return result.toArray(new ConfigElement[result.size()]);
    }

    /** The first descendant element whose local name or xsi:type is the given type, or null. */
    public ConfigElement getSingleXMLElementByType(String type) {
        List<ConfigElement> result = new ArrayList<ConfigElement>();
        collect(element, type, true, result);
        return result.isEmpty() ? null : result.get(0);
    }

    private static void collect(Element parent, String name, boolean byType, List<ConfigElement> result) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element) {
                Element e = (Element) n;
                String local = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
                String xsiType = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
                if (name.equals(local) || (byType && xsiType.endsWith(name) && xsiType.length() > 0)) {
                    result.add(new ConfigElement(e));
                }
                collect(e, name, byType, result);
            }
        }
    }
}
