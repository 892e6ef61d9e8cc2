/*
 * Writes a rich text to an XML string by walking its parts recursively, and reads a DOM element's
 * children back into parts. Namespace declarations are written only where a node's namespace
 * differs from its parent's. Text, and attribute values in quotes, go through escape. Reading
 * drops xmlns attributes and keeps each node's namespace URI on the node itself.
 */
package pl.edu.sybeto.model.bwmeta.utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import pl.edu.sybeto.model.bwmeta.y.YRichText;

/** Converts {@link YRichText} to and from XML fragments. */
public final class YRTHelper {

    private YRTHelper() {
    }

    /** The rich text as an XML fragment, with namespace declarations where a node's namespace changes. */
    public static String toXmlFragment(YRichText text) {
        return toXmlFragment(text, "");
    }

    /** The rich text as an XML fragment, its top-level parts joined with the given separator. */
    public static String toXmlFragment(YRichText text, String partSeparator) {
        // The separator goes only between top-level parts. Parts "A" and "B" with ", " give "A,
        // B".
        return write(text, partSeparator, true);
    }

    /** The rich text as an XML fragment without namespace declarations. */
    public static String toXmlFragmentWithoutNamespaces(YRichText text) {
        return write(text, "", false);
    }

    private static String write(YRichText text, String separator, boolean namespaces) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Starts empty, so no separator comes before the first part.
        String sep = "";
        for (YRichText.Part p : text.toParts()) {
            sb.append(sep);
            // A null parent namespace counts as "". At the top level, only a node with a non-empty
            // namespace gets an xmlns declaration.
            write(p, null, namespaces, sb);
            sep = separator;
        }
        return sb.toString();
    }

    private static void write(YRichText.Part part, String parentNs, boolean namespaces, StringBuilder sb) {
        if (part instanceof YRichText.Leaf) {
            // Leaf text is escaped as element content, so double quotes are left as they are.
            sb.append(escape(part.toPlainText(), false));
            return;
        }
        YRichText.Node n = (YRichText.Node) part;
        sb.append('<').append(n.getTag());
        String ns = n.getNS() == null ? "" : n.getNS();
        // A null namespace counts as "". A null-namespace child under a parent with namespace "x"
        // therefore gets xmlns="".
        if (namespaces && !ns.equals(parentNs == null ? "" : parentNs)) {
            sb.append(" xmlns=\"").append(escape(ns, true)).append('"');
        }
        for (YRichText.Attr a : n.getAttributes()) {
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue(), true)).append('"');
        }
        // A node with no parts is written as a self-closing tag, for example <br/>.
        if (n.getParts().isEmpty()) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        for (YRichText.Part p : n.getParts()) {
            write(p, ns, namespaces, sb);
        }
        sb.append("</").append(n.getTag()).append('>');
    }

    /**
     * A null string gives "". Only <, >, & and, inside attributes, the double quote are replaced;
     * every other character passes through unchanged.
     */
    static String escape(String s, boolean attribute) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append(attribute ? "&quot;" : "\""); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The content of a DOM element (its text and child elements) as a rich text. */
    public static YRichText fromDom(Element element) {
        return new YRichText(parts(element));
    }

    private static List<YRichText.Part> parts(Node parent) {
        List<YRichText.Part> parts = new ArrayList<YRichText.Part>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            // Text and CDATA children both become plain leaves. Comments and processing
            // instructions are skipped.
            if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE) {
                parts.add(new YRichText.Leaf(c.getNodeValue()));
            } else if (c.getNodeType() == Node.ELEMENT_NODE) {
                List<YRichText.Attr> attrs = new ArrayList<YRichText.Attr>();
                NamedNodeMap map = c.getAttributes();
                for (int i = 0; i < map.getLength(); i++) {
                    Attr a = (Attr) map.item(i);
                    // Namespace declarations are dropped here because the namespace URI is kept on
                    // the node and written back by the writer.
                    if (!a.getName().startsWith("xmlns")) {
                        attrs.add(new YRichText.Attr(a.getName(), a.getValue()));
                    }
                }
                // getLocalName is null for nodes built without namespace support, so the plain
                // node name is used instead.
                String tag = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
                parts.add(new YRichText.Node(c.getNamespaceURI(), tag, attrs, parts(c)));
            }
        }
        return parts;
    }
}
