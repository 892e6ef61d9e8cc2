/*
 * Parses BWMETA input into a DOM root and offers small helpers for walking it and for building and
 * serializing output. Readers call parse, then navigate with children, child, attr and name.
 * Writers create a document with newDocument, grow it with add, set and appendRich, and turn it
 * into text with serialize. The helpers share no state, and language and code convert between
 * language codes and YLanguage in both directions.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.transformers.TransformationException;

/** DOM helpers shared by the BWMETA readers and writers (external entities are not read). */
final class BwmetaXml {
    /**
     * The local name that parse requires of the root, and the name the writers give the root they
     * create.
     */
    static final String ROOT = "bwmeta";

    private BwmetaXml() {
    }

    /** Parses a BWMETA document and returns its root element; TransformationException when it is malformed. */
    static Element parse(Reader source) throws TransformationException {
        // Namespace awareness lets name() match BWMETA elements with or without a prefix; DOCTYPE
        // declarations are refused outright, and secure processing limits resource use while
        // parsing.
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            Element root = b.parse(new InputSource(source)).getDocumentElement();
            // A well-formed document with any other root is refused here, so callers never receive
            // a root that is not BWMETA.
            if (!ROOT.equals(name(root))) {
                throw new TransformationException("Not a BWMETA document: root element is <" + name(root) + ">");
            }
            return root;
        } catch (SAXException e) {
            throw new TransformationException("Malformed BWMETA: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new TransformationException(e);
        } catch (ParserConfigurationException e) {
            throw new TransformationException(e);
        }
    }

    /**
     * No features are set because this builder only creates an empty document and parses nothing.
     */
    static Document newDocument() throws TransformationException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new TransformationException(e);
        }
    }

    /**
     * Uses the default transformer settings apart from the declared encoding; the characters go to
     * a StringWriter, so the encoding affects only the XML declaration.
     */
    static String serialize(Document doc) throws TransformationException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) {
            throw new TransformationException(e);
        }
    }

    static String name(Node n) {
        // Elements made with createElement have no local name, so the node name is the fallback;
        // parsed elements come from a namespace-aware builder and give their local name without a
        // prefix.
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    /** The child elements, optionally only those with the given name. */
    static List<Element> children(Element parent, String name) {
        // Only direct children are taken, in document order; text, comments and deeper descendants
        // never appear, and the list is empty when nothing matches.
        List<Element> result = new ArrayList<Element>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(name(c)))) {
                result.add((Element) c);
            }
        }
        return result;
    }

    static Element child(Element parent, String name) {
        List<Element> c = children(parent, name);
        // Returns the first match or null, so any repeats after the first are ignored.
        return c.isEmpty() ? null : c.get(0);
    }

    /** The attribute value, or null when the attribute is absent. */
    static String attr(Element e, String name) {
        // hasAttribute is checked because getAttribute returns an empty string for an absent
        // attribute, and the readers rely on null to mean absent.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    static Element add(Element parent, String name) {
        Element e = parent.getOwnerDocument().createElement(name);
        parent.appendChild(e);
        return e;
    }

    static void set(Element e, String name, String value) {
        // Null values leave the attribute out, so attr reads them back as null.
        if (value != null) {
            e.setAttribute(name, value);
        }
    }

    /** Appends the parts of a rich text to the element. */
    static void appendRich(Element e, YRichText text) {
        if (text == null) {
            return;
        }
        for (YRichText.Part p : text.toParts()) {
            e.appendChild(toNode(e.getOwnerDocument(), p));
        }
    }

    /**
     * Leaves become text nodes, and other parts become elements in the part's namespace with its
     * attributes; the recursion keeps nested markup in its shape.
     */
    private static Node toNode(Document doc, YRichText.Part p) {
        if (p instanceof YRichText.Leaf) {
            return doc.createTextNode(p.toPlainText());
        }
        YRichText.Node n = (YRichText.Node) p;
        Element e = doc.createElementNS(n.getNS(), n.getTag());
        for (YRichText.Attr a : n.getAttributes()) {
            e.setAttribute(a.getKey(), a.getValue());
        }
        for (YRichText.Part c : n.getParts()) {
            e.appendChild(toNode(doc, c));
        }
        return e;
    }

    static YLanguage language(String code) {
        YLanguage l = YLanguage.byCode(code);
        // Codes that byCode does not resolve become Undetermined, so readers never store a null
        // language.
        return l == null ? YLanguage.Undetermined : l;
    }

    static String code(YLanguage l) {
        return l == null ? null : l.getCode();
    }
}
