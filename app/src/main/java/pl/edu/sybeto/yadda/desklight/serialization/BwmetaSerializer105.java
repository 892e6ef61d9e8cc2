/*
 * Builds a DOM tree whose bwmeta root carries the version, writes each object under it as an
 * element or institution entry, and prints it indented through a JAXP Transformer. toObject hands
 * the text to BwmetaReader105, so the tags and attributes written here must stay in step with what
 * that reader looks for. Null values are never written: set and typedName skip them, the reader
 * sees them as absent and maps them back to null. Any failure is wrapped in an unchecked exception
 * naming the given id.
 */
package pl.edu.sybeto.yadda.desklight.serialization;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;

/**
 * Writes DeskLight objects (elements and institutions, one or a list) as a BWMETA 1.0.5 document
 * and reads them back with {@link BwmetaReader105}.
 */
public class BwmetaSerializer105 implements Serializer<Object> {

    static final String ROOT = "bwmeta";
    static final String VERSION = "1.0.5";

    private ExternalReferenceFactory referenceFactory;

    /** @return an Identified, or a list of them when the document holds more or fewer than one */
    public Object toObject(String id, String serialized) {
        try {
            return new BwmetaReader105().read(serialized, null);
        } catch (Exception e) {
            // Every reading failure, including a parse error from the reader, becomes
            // IllegalArgumentException with the given id, which may be null.
            throw new IllegalArgumentException("Not a BWMETA 1.0.5 document of " + id, e);
        }
    }

    /** @param object an Identified or a list of them */
    public String toString(String id, Object object) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            org.w3c.dom.Element root = doc.createElement(ROOT);
            root.setAttribute("version", VERSION);
            doc.appendChild(root);
            // A List writes one entry per item in list order, and an empty list gives a root with
            // no children, which the reader returns as an empty list. An item that is not
            // Identified fails the cast and ends as IllegalStateException.
            if (object instanceof List) {
                for (Object o : (List<?>) object) {
                    write(root, (Identified) o);
                }
            } else {
                write(root, (Identified) object);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Indentation adds whitespace text only between tags, and the reader skips those
            // nodes.
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(sw));
            return sw.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + id + " as BWMETA 1.0.5", e);
        }
    }

    public ExternalReferenceFactory getReferenceFactory() {
        return referenceFactory;
    }

    public void setReferenceFactory(ExternalReferenceFactory referenceFactory) {
        this.referenceFactory = referenceFactory;
    }

    /**
     * Element and Institution are the only kinds written; anything else, null included, throws,
     * and toString wraps that in IllegalStateException.
     */
    private static void write(org.w3c.dom.Element root, Identified object) {
        if (object instanceof Element) {
            writeElement(add(root, "element"), (Element) object);
        } else if (object instanceof Institution) {
            org.w3c.dom.Element e = add(root, "institution");
            set(e, "id", object.getExtId());
            text(e, "name", null, ((Institution) object).getName());
        } else {
            throw new IllegalArgumentException("Cannot write " + (object == null ? null : object.getClass()) + " as BWMETA 1.0.5");
        }
    }

    private static void writeElement(org.w3c.dom.Element e, Element el) {
        set(e, "id", el.getExtId());
        // Languages are joined by single spaces into one attribute, which the reader splits back
        // on whitespace.
        if (!el.getLanguages().isEmpty()) {
            set(e, "langs", String.join(" ", el.getLanguages()));
        }
        for (LocalizedString n : el.getNames().getValues()) {
            text(e, "name", n.getLang(), n.getText());
        }
        for (LocalizedString n : el.getNotes().getValues()) {
            text(e, "note", n.getLang(), n.getText());
        }
        writeAttributes(e, el.getAttributes());
        for (Identifier i : el.getIdentifiers()) {
            org.w3c.dom.Element ie = add(e, "id");
            set(ie, "class", i.getIdentifierClassExtId());
            ie.setTextContent(i.getValue());
        }
        for (ElementLevel l : el.getLevels()) {
            // Each level gets its own hierarchy entry; the parent ref and position children are
            // written only when set, and the reader reads their absence as null.
            org.w3c.dom.Element he = add(e, "hierarchy");
            set(he, "class", l.getHierarchyExtId());
            set(he, "level", l.getLevelExtId());
            if (l.getParentExtId() != null) {
                set(add(he, "element-ref"), "ref", l.getParentExtId());
            }
            if (l.getPosition() != null) {
                set(add(he, "position"), "value", l.getPosition());
            }
        }
        for (Contributor c : el.getContributors()) {
            org.w3c.dom.Element ce = add(e, "contributor");
            set(ce, "role", c.getRole());
            set(ce, "title", c.getText());
            set(ce, "personality", c.getPersonalityType() == null ? null : c.getPersonalityType().name());
            // Name parts go out as typed name children rather than flat attributes, and the reader
            // fills the first and last name from them.
            typedName(ce, "forenames", c.getFirstName());
            typedName(ce, "surname", c.getLastName());
            if (c.getExtId() != null) {
                // The personality chooses the tag: INSTITUTION gives institution-ref, and every
                // other type, null included, gives person-ref.
                String ref = c.getPersonalityType() == Contributor.ContributorType.INSTITUTION ? "institution-ref" : "person-ref";
                set(add(ce, ref), "ref", c.getExtId());
            }
            writeAttributes(ce, c.getAttributes());
        }
        for (KeywordSet k : el.getKeywords()) {
            org.w3c.dom.Element ke = add(e, "keywords");
            set(ke, "lang", k.getLanguage());
            for (String w : k.getWords()) {
                add(ke, "k").setTextContent(w);
            }
        }
        for (Content c : el.getContents()) {
            // The index is always written, e.g. -1 becomes "-1", which the reader parses back to
            // the same number.
            org.w3c.dom.Element ce = add(e, "contents");
            set(ce, "index", String.valueOf(c.getIndex()));
            set(ce, "type", c.getType());
            for (ContentFile f : c.getLocations()) {
                org.w3c.dom.Element le = add(ce, "location");
                if (f.getMimeType() != null) {
                    add(le, "format").setTextContent(f.getMimeType());
                }
                // A localisation child is written for every location even when its fields are
                // null, so the reader always finds one.
                org.w3c.dom.Element loc = add(le, "localisation");
                set(loc, "type", f.getAddressType());
                set(loc, "name", f.getName());
                loc.setTextContent(f.getAddress());
            }
        }
    }

    private static void writeAttributes(org.w3c.dom.Element e, List<AttributeNode> attributes) {
        for (AttributeNode a : attributes) {
            org.w3c.dom.Element ae = add(e, "attribute");
            set(ae, "key", a.getKey());
            set(ae, "value", a.getValue());
            // Recursion writes nested attributes under their parent attribute, in the shape
            // readAttributes walks.
            writeAttributes(ae, a.getChildren());
        }
    }

    private static void text(org.w3c.dom.Element parent, String name, String lang, String text) {
        org.w3c.dom.Element e = add(parent, name);
        set(e, "lang", lang);
        e.setTextContent(text);
    }

    /** A name part of a person, typed as in the standard BWMETA form. */
    private static void typedName(org.w3c.dom.Element parent, String type, String text) {
        if (text != null) {
            org.w3c.dom.Element e = add(parent, "name");
            set(e, "type", type);
            e.setTextContent(text);
        }
    }

    private static org.w3c.dom.Element add(org.w3c.dom.Element parent, String name) {
        // The new node is created by the parent's owning document, as DOM requires for
        // appendChild.
        org.w3c.dom.Element e = parent.getOwnerDocument().createElement(name);
        parent.appendChild(e);
        return e;
    }

    private static void set(org.w3c.dom.Element e, String name, String value) {
        // A null value leaves the attribute out rather than writing an empty string, so the
        // reader's hasAttribute check yields null again.
        if (value != null) {
            e.setAttribute(name, value);
        }
    }
}
