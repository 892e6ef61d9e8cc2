package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YRichText;

/**
 * Null-safe helpers for reading NLM/JATS documents with JDOM. Children are matched by their local
 * name whatever their namespace, so documents with and without the JATS namespace read the same.
 * Methods given a null element answer null (or an empty list) instead of failing.
 */
public final class JDOMHelper {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private JDOMHelper() {
    }

    /** The first child with the given name, or null. */
    public static Element getChild(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        // The cast holds because JDOM's getChildren lists only child elements, never text,
        // comments or processing instructions.
        for (Object o : parent.getChildren()) {
            Element child = (Element) o;
            // Compares the local name only, so a prefix or namespace never matters. A null name
            // throws here unless the parent is null or has no children.
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** All children with the given name, in document order (empty for a null parent). */
    public static List<Element> getChildren(Element parent, String name) {
        List<Element> result = new ArrayList<Element>();
        if (parent != null) {
            for (Object o : parent.getChildren()) {
                Element child = (Element) o;
                if (name.equals(child.getName())) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /** Same as {@link #getChildren(Element, String)}: an optional parent gives no children. */
    public static List<Element> optChildren(Element parent, String name) {
        return getChildren(parent, name);
    }

    /**
     * Follows the path of child names from the element, taking the first matching child at each
     * step, e.g. optDescendant(article, "front", "article-meta"). Null when a step is missing.
     */
    public static Element optDescendant(Element element, String... path) {
        Element current = element;
        for (String name : path) {
            current = getChild(current, name);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    /** The trimmed text of the first child with the given name, or null when there is none. */
    public static String getChildTextTrim(Element parent, String name) {
        return getTextTrim(getChild(parent, name));
    }

    /** The first child with the given name whose attribute has the given value, or null. */
    public static Element getChildWithGivenAttributeValue(Element parent, String name, String attribute, String value) {
        for (Element child : getChildren(parent, name)) {
            // A child lacking the attribute gives null and never matches. The value itself must
            // not be null.
            if (value.equals(child.getAttributeValue(attribute))) {
                return child;
            }
        }
        return null;
    }

    /** The element's whole text (of all descendants), trimmed; null for a null element. */
    public static String getTextTrim(Element element) {
        // getValue joins the text of all descendants, so inline markup is dropped but its words
        // stay. An empty element gives "", not null.
        return element == null ? null : element.getValue().trim();
    }

    /**
     * The language of the element: its xml:lang, or the nearest one of its ancestors. Undetermined
     * when there is none or the code is unknown.
     */
    public static YLanguage getYLang(Element element) {
        // The nearest xml:lang wins even when its code is unknown. An unknown code on a child does
        // not fall back to a valid code on its parent.
        for (Element e = element; e != null; e = e.getParentElement()) {
            String code = e.getAttributeValue("lang", Namespace.XML_NAMESPACE);
            if (code != null) {
                YLanguage lang = YLanguage.byCode(code);
                return lang == null ? YLanguage.Undetermined : lang;
            }
        }
        return YLanguage.Undetermined;
    }

    /**
     * The element's content as rich text: text as leaves, child elements as nodes keeping their
     * tag, namespace and attributes. Null for a null element.
     */
    public static YRichText textOfElement(Element element) {
        if (element == null) {
            return null;
        }
        return new YRichText(parts(element));
    }

    private static List<YRichText.Part> parts(Element element) {
        List<YRichText.Part> parts = new ArrayList<YRichText.Part>();
        for (Object o : element.getContent()) {
            // CDATA sections are Text too and become leaves. Comments and processing instructions
            // are dropped. Leaf text is kept untrimmed.
            if (o instanceof Text) {
                parts.add(new YRichText.Leaf(((Text) o).getText()));
            } else if (o instanceof Element) {
                Element child = (Element) o;
                List<YRichText.Attr> attrs = new ArrayList<YRichText.Attr>();
                for (Object a : child.getAttributes()) {
                    attrs.add(new YRichText.Attr(((Attribute) a).getQualifiedName(), ((Attribute) a).getValue()));
                }
                // An element with no namespace reports "", which is stored as null.
                String ns = child.getNamespaceURI();
                // Recurses once per level of nesting inside the element.
                parts.add(new YRichText.Node(ns.isEmpty() ? null : ns, child.getName(), attrs, parts(child)));
            }
        }
        return parts;
    }

    /** Null for a null or blank string, else the string itself. */
    public static String toNull(String s) {
        // A non-blank string is returned untrimmed, so " a " stays " a ".
        return s == null || s.trim().isEmpty() ? null : s;
    }
}
