/*
 * Serializes a single Element into BWMETA 1 XML with a StAX writer and returns the text collected
 * in a StringWriter. writeElement emits the sections in a fixed order and hands contributors,
 * locations, names with descriptions, and attribute lists to helpers. The helpers text and attr
 * skip null values, so absent data produces no element or attribute rather than an empty one.
 * Where both an ext id and a resolved object are present, the ext id is written, and the object's
 * ext id is used only when the ext id is null.
 */
package pl.edu.sybeto.yadda.repo.io;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Affiliation;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.AttributeDb;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.Fulltext;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.HierarchyHint;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.Summary;

/**
 * Writes an element as a BWMETA 1 document, in the form {@link Bwmeta1Reader} reads.
 */
class Bwmeta1Writer implements IBwmetaWriter {

    /**
     * Only an Element is accepted; null or any other entity type is rejected with a message naming
     * it.
     */
    public String serializeEntity(IExportableEntity entity, String encoding) throws YaddaException {
        if (!(entity instanceof Element)) {
            throw new YaddaException("Writing " + (entity == null ? "null" : entity.getClass().getName())
                    + " as BWMETA 1 is not supported.");
        }
        StringWriter out = new StringWriter();
        try {
            XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
            // The encoding, UTF-8 when none is given, only goes into the XML declaration. The
            // result is a Java string, so the caller decides how it is encoded as bytes.
            w.writeStartDocument(encoding == null ? "UTF-8" : encoding, "1.0");
            w.writeStartElement("bwmeta");
            writeElement(w, (Element) entity);
            w.writeEndElement();
            w.writeEndDocument();
            w.close();
        } catch (XMLStreamException e) {
            throw new YaddaException("Writing BWMETA failed.", e);
        }
        return out.toString();
    }

    private void writeElement(XMLStreamWriter w, Element e) throws XMLStreamException {
        w.writeStartElement("element");
        attr(w, "id", e.getExtId());
        attr(w, "langs", e.getLangs());
        attr(w, "version", e.getVersion());
        writeDescriptable(w, e.getDescriptable());
        writeAttributes(w, e.getAttributeSet());
        for (Identifier id : e.getIdentifierSet()) {
            text(w, "id", id.getIdentifier(), "class", id.getIdClassExtId());
        }
        // The access element is written when an unresolved license string exists, even an empty
        // one, or when resolved licenses exist. Its licenses attribute joins both, for example
        // unresolved "a b" plus a resolved license with ext id c gives "a b c".
        if (e.getUnresolvedLicenses() != null || !e.getLicenseSet().isEmpty()) {
            // The attribute written right after writeEmptyElement belongs to that empty element,
            // so nothing may be written between the two calls.
            w.writeEmptyElement("access");
            attr(w, "licenses", ids(e.getUnresolvedLicenses(), e.getLicenseSet()));
        }
        for (Summary s : e.getSummarySet()) {
            text(w, "summary", s.getText(), "lang", s.getLang());
        }
        for (Note n : e.getNoteSet()) {
            text(w, "note", n.getText(), "lang", n.getLang(), "type", n.getType());
        }
        if (e.getUnresolvedCategories() != null || !e.getCategorySet().isEmpty()) {
            w.writeEmptyElement("categories");
            attr(w, "ids", ids(e.getUnresolvedCategories(), e.getCategorySet()));
        }
        for (Content c : e.getContentSet()) {
            w.writeStartElement("contents");
            attr(w, "type", c.getType());
            writeDescriptable(w, c.getDescriptable());
            if (c.getLocationSet() != null) {
                for (Location l : c.getLocationSet()) {
                    writeLocation(w, l);
                }
            }
            w.writeEndElement();
        }
        for (Fulltext f : e.getFulltextSet()) {
            w.writeStartElement("fulltext");
            attr(w, "lang", f.getLang());
            if (f.getLocation() != null) {
                writeLocation(w, f.getLocation());
            }
            w.writeEndElement();
        }
        for (Contributor c : e.getContributorSet()) {
            writeContributor(w, c);
        }
        for (ElementDate d : e.getDateSet()) {
            text(w, "date", d.getText(), "type", d.getType());
        }
        for (ElementLevel l : e.getLevelSet()) {
            w.writeStartElement("hierarchy");
            attr(w, "level", l.getLevelExtId());
            attr(w, "class", l.getHierarchyClassExtId());
            if (l.getParentElementExtId() != null) {
                w.writeEmptyElement("element-ref");
                attr(w, "ref", l.getParentElementExtId());
            }
            if (l.getPosition() != null) {
                w.writeEmptyElement("position");
                attr(w, "value", l.getPosition());
            }
            if (l.getRangeFrom() != null || l.getRangeTo() != null) {
                w.writeEmptyElement("range");
                attr(w, "from", l.getRangeFrom());
                attr(w, "to", l.getRangeTo());
            }
            w.writeEndElement();
        }
        // Groups are keyed by language. Keyword indexes are not written, so reading the document
        // back numbers each group again from 0 in the order written here.
        for (Map.Entry<String, Set<Keyword>> group : e.getKeywordMap().entrySet()) {
            w.writeStartElement("keywords");
            attr(w, "lang", group.getKey());
            for (Keyword k : group.getValue()) {
                text(w, "k", k.getText());
            }
            w.writeEndElement();
        }
        // A single references wrapper holds every cite, and it is left out entirely when the
        // element has no references.
        if (!e.getReferenceSet().isEmpty()) {
            w.writeStartElement("references");
            for (Reference r : e.getReferenceSet()) {
                w.writeStartElement("cite");
                if (r.getCite() != null) {
                    attr(w, "index", r.getCite().getIndex());
                    attr(w, "text", r.getCite().getText());
                }
                // The reference's own target is preferred; the cite's element ext id is the
                // fallback.
                String ref = r.getReferencedElementExtId() != null ? r.getReferencedElementExtId()
                        : r.getCite() == null ? null : r.getCite().getElementExtId();
                if (ref != null) {
                    w.writeEmptyElement("element-ref");
                    attr(w, "ref", ref);
                }
                w.writeEndElement();
            }
            w.writeEndElement();
        }
        // Relations are grouped by type in the order their types first appear. Types A, B, A give
        // one A block with two refs and then one B block, and the reader turns each ref back into
        // a separate Relation.
        Map<String, List<String>> relations = new LinkedHashMap<String, List<String>>();
        for (Relation r : e.getRelationSet()) {
            List<String> refs = relations.get(r.getType());
            if (refs == null) {
                refs = new ArrayList<String>();
                relations.put(r.getType(), refs);
            }
            refs.add(r.getRelatedExtId() != null || r.getRelated() == null ? r.getRelatedExtId() : r.getRelated().getExtId());
        }
        for (Map.Entry<String, List<String>> rel : relations.entrySet()) {
            w.writeStartElement("relations");
            attr(w, "type", rel.getKey());
            for (String ref : rel.getValue()) {
                w.writeEmptyElement("element-ref");
                attr(w, "ref", ref);
            }
            w.writeEndElement();
        }
        for (HierarchyDump d : e.getHierarchyDumpSet()) {
            w.writeStartElement("hierarchy-dump");
            attr(w, "class", d.getHierarchyDumpClass());
            if (d.getHierarchyHintSet() != null) {
                for (HierarchyHint h : d.getHierarchyHintSet()) {
                    w.writeEmptyElement("hierarchy-hint");
                    attr(w, "level", h.getLevel());
                    attr(w, "id", h.getExtId());
                    attr(w, "name", h.getName());
                }
            }
            w.writeEndElement();
        }
        w.writeEndElement();
    }

    /**
     * The ref element's name depends on the runtime type of the inline personality. A contributor
     * known only by its ext id, with no personality object, is written as person-ref.
     */
    private void writeContributor(XMLStreamWriter w, Contributor c) throws XMLStreamException {
        w.writeStartElement("contributor");
        attr(w, "role", c.getRole());
        attr(w, "title", c.getTitle());
        attr(w, "index", c.getIndex());
        String ref = c.getPersonalityExtId() != null || c.getPersonality() == null ? c.getPersonalityExtId()
                : c.getPersonality().getExtId();
        if (ref != null) {
            w.writeEmptyElement(c.getPersonality() instanceof Institution ? "institution-ref" : "person-ref");
            attr(w, "ref", ref);
        }
        if (c.getAttributeDbSet() != null) {
            for (AttributeDb a : c.getAttributeDbSet()) {
                w.writeEmptyElement("attribute");
                attr(w, "key", a.getKey());
                attr(w, "value", a.getValue());
            }
        }
        for (Affiliation a : c.getAffiliationSet()) {
            w.writeStartElement("affiliation");
            String inst = a.getInstitutionExtId() != null || a.getInstitution() == null ? a.getInstitutionExtId()
                    : a.getInstitution().getExtId();
            if (inst != null) {
                w.writeEmptyElement("institution-ref");
                attr(w, "ref", inst);
            }
            writeAttributes(w, a.getAttributeSet());
            w.writeEndElement();
        }
        w.writeEndElement();
    }

    /**
     * A null localisation or format is skipped by text, so a location with neither becomes an
     * empty location element.
     */
    private void writeLocation(XMLStreamWriter w, Location l) throws XMLStreamException {
        w.writeStartElement("location");
        text(w, "localisation", l.getLocalisationAddress());
        text(w, "format", l.getFormatType());
        w.writeEndElement();
    }

    private void writeDescriptable(XMLStreamWriter w, Descriptable d) throws XMLStreamException {
        if (d == null) {
            return;
        }
        for (Name n : d.getNameSet()) {
            text(w, "name", n.getText(), "lang", n.getLang(), "type", n.getType());
        }
        for (Description desc : d.getDescriptionSet()) {
            text(w, "description", desc.getText(), "lang", desc.getLang());
        }
    }

    private void writeAttributes(XMLStreamWriter w, Set<Attribute> attrs) throws XMLStreamException {
        for (Attribute a : attrs) {
            w.writeEmptyElement("attribute");
            attr(w, "key", a.getKey());
            attr(w, "value", a.getValue());
        }
    }

    /**
     * Joins the trimmed unresolved string with the ext ids of the resolved objects, separated by
     * single spaces, and skips objects whose ext id is null. Any item that is not a LicenseDef is
     * cast to Category. For example, "  x  " with resolved ext ids "y" and null gives "x y".
     */
    private static String ids(String unresolved, Set<? extends Object> resolved) {
        StringBuilder sb = new StringBuilder(unresolved == null ? "" : unresolved.trim());
        for (Object o : resolved) {
            String id = o instanceof LicenseDef ? ((LicenseDef) o).getExtId()
                    : ((pl.edu.sybeto.yadda.repo.model.Category) o).getExtId();
            if (id != null) {
                sb.append(sb.length() > 0 ? " " : "").append(id);
            }
        }
        return sb.toString();
    }

    /** Writes an element with a text body (skipped when the text is null) and attributes as name/value pairs. */
    private static void text(XMLStreamWriter w, String name, String text, String... attrs) throws XMLStreamException {
        if (text == null) {
            return;
        }
        w.writeStartElement(name);
        // The attrs array holds name/value pairs, so it must have an even length. An odd count
        // would read past its end.
        for (int i = 0; i < attrs.length; i += 2) {
            attr(w, attrs[i], attrs[i + 1]);
        }
        w.writeCharacters(text);
        w.writeEndElement();
    }

    private static void attr(XMLStreamWriter w, String name, String value) throws XMLStreamException {
        // Null values are omitted. Callers invoke this right after a start or empty element call,
        // because StAX attaches attributes to the element opened last.
        if (value != null) {
            w.writeAttribute(name, value);
        }
    }
}
