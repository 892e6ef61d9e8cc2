/*
 * Builds a BWMETA XML document from one Y object and returns it as a string. write makes the root
 * with the format's version and picks the child element by the object's type. It fills that child
 * through helpers: writeInfo for elements and their ancestors, and writeNDA for the names,
 * descriptions and attributes that every written type has. writeAttributes and writeContents
 * recurse into nested attributes and content directories. The helpers keep no state and only
 * append to the element they are given, so the order of calls sets the order of children in the
 * output.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.add;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.appendRich;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.code;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.set;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YCategory;
import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;
import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YPerson;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataWriter;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Writes Y objects as BWMETA 2.x: a {@code <bwmeta version="2.x">} document holding an element,
 * person, institution, classification or category with all its Y data; rich texts are written as
 * mixed content. {@link Bwmeta2ToYTransformer} reads it back.
 */
public class YToBwmeta2Transformer implements MetadataWriter<YExportable> {

    /**
     * Gives the root's version attribute and is what getTargetFormat reports, so one class serves
     * each 2.x version it is built with.
     */
    private final MetadataFormat format;

    public YToBwmeta2Transformer(MetadataFormat format) {
        this.format = format;
    }

    @Override
    public MetadataModel<YExportable> getSourceModel() {
        return BwmetaTransformerConstants.Y;
    }

    @Override
    public MetadataFormat getTargetFormat() {
        return format;
    }

    @Override
    public String write(YExportable object, Object... hints) throws TransformationException {
        Document doc = BwmetaXml.newDocument();
        Element root = doc.createElement(BwmetaXml.ROOT);
        doc.appendChild(root);
        // The root and its version come first, so every branch below appends under a root that is
        // already versioned.
        root.setAttribute("version", format.getVersion());
        Element e;
        // YElement is tested first, then person, institution, classification and category; an
        // object of none of these types, null included, falls to the exception.
        if (object instanceof YElement) {
            YElement el = (YElement) object;
            e = add(root, "element");
            writeInfo(e, el);
            // Each structure keeps its hierarchy, an optional current level and position, and its
            // ancestors in list order.
            for (YStructure s : el.getStructures()) {
                Element se = add(e, "structure");
                set(se, "hierarchy", s.getHierarchy());
                if (s.getCurrent() != null) {
                    Element ce = add(se, "current");
                    set(ce, "level", s.getCurrent().getLevel());
                    set(ce, "position", s.getCurrent().getPosition());
                }
                for (YAncestor a : s.getAncestors()) {
                    Element ae = add(se, "ancestor");
                    set(ae, "level", a.getLevel());
                    set(ae, "identity", a.getIdentity());
                    // Each ancestor is written with its full element info, so one element's output
                    // also carries the names, ids and other data of every ancestor.
                    writeInfo(ae, a);
                }
            }
        } else if (object instanceof YPerson) {
            e = add(root, "person");
            writeNDA(e, (YPerson) object);
        } else if (object instanceof YInstitution) {
            e = add(root, "institution");
            writeNDA(e, (YInstitution) object);
        } else if (object instanceof YClassification) {
            e = add(root, "classification");
            writeNDA(e, (YClassification) object);
        } else if (object instanceof YCategory) {
            YCategory c = (YCategory) object;
            // Code, classification and parent go on the category element as attributes, ahead of
            // its names and descriptions.
            e = add(root, "category");
            set(e, "code", c.getCode());
            set(e, "classification", c.getClassification());
            set(e, "parent", c.getParent());
            writeNDA(e, c);
        } else {
            // For null the message shows "null" in place of a class name.
            throw new TransformationException("Cannot write " + (object == null ? null : object.getClass()) + " as BWMETA");
        }
        set(e, "id", object.getId());
        return BwmetaXml.serialize(doc);
    }

    /**
     * Nested attributes become child attribute elements, so the recursion goes as deep as the
     * nesting and stops at attributes with no children. Only the rich value is written, in a value
     * child, and only when it is not null.
     */
    private static void writeAttributes(Element e, AbstractA<?> a) {
        for (YAttribute at : a.getAttributes()) {
            Element ae = add(e, "attribute");
            set(ae, "key", at.getKey());
            if (at.getRichValue() != null) {
                appendRich(add(ae, "value"), at.getRichValue());
            }
            writeAttributes(ae, at);
        }
    }

    /**
     * Names, then descriptions, then attributes; writeInfo, contributors, directories and files
     * reuse this same order.
     */
    private static void writeNDA(Element e, AbstractNDA<?> o) {
        for (YName n : o.getNames()) {
            writeText(add(e, "name"), n.getLanguage(), n.getType(), n.getRichText());
        }
        for (YDescription d : o.getDescriptions()) {
            writeText(add(e, "description"), d.getLanguage(), d.getType(), d.getRichText());
        }
        writeAttributes(e, o);
    }

    /**
     * Language code and type become attributes, and the rich text is appended as mixed content of
     * the same element.
     */
    private static void writeText(Element e, YLanguage lang, String type, YRichText text) {
        set(e, "lang", code(lang));
        set(e, "type", type);
        appendRich(e, text);
    }

    private static void writeId(Element e, YId id) {
        set(e, "scheme", id.getScheme());
        set(e, "value", id.getValue());
    }

    /**
     * Children follow a fixed order: names, descriptions and attributes, then ids, languages,
     * contributors, dates, category refs, relations, contents, affiliations and tag lists.
     */
    private static void writeInfo(Element e, AbstractElementInfo<?> o) {
        writeNDA(e, o);
        for (YId id : o.getIds()) {
            writeId(add(e, "id"), id);
        }
        for (YLanguage l : o.getLanguages()) {
            set(add(e, "language"), "code", code(l));
        }
        for (YContributor c : o.getContributors()) {
            Element ce = add(e, "contributor");
            set(ce, "role", c.getRole());
            // The institution flag is written directly, so it always appears as "true" or "false".
            ce.setAttribute("institution", String.valueOf(c.isInstitution()));
            set(ce, "identity", c.getIdentity());
            writeNDA(ce, c);
            for (String ref : c.getAffiliationRefs()) {
                set(add(ce, "affiliation-ref"), "ref", ref);
            }
        }
        for (YDate d : o.getDates()) {
            Element de = add(e, "date");
            set(de, "type", d.getType());
            // Year, month and day are always written through String.valueOf; the free date text
            // becomes the element's text only when present.
            de.setAttribute("year", String.valueOf(d.getYear()));
            de.setAttribute("month", String.valueOf(d.getMonth()));
            de.setAttribute("day", String.valueOf(d.getDay()));
            if (d.getText() != null) {
                de.setTextContent(d.getText());
            }
        }
        for (YCategoryRef c : o.getCategoryRefs()) {
            Element ce = add(e, "category-ref");
            set(ce, "classification", c.getClassification());
            set(ce, "code", c.getCode());
        }
        for (YRelation r : o.getRelations()) {
            Element re = add(e, "relation");
            set(re, "type", r.getType());
            // The relation's target id is optional; the relation's own attributes follow it.
            if (r.getTarget() != null) {
                writeId(add(re, "target"), r.getTarget());
            }
            writeAttributes(re, r);
        }
        writeContents(e, o.getContents());
        for (YAffiliation a : o.getAffiliations()) {
            Element ae = add(e, "affiliation");
            set(ae, "id", a.getIdentity());
            if (a.getText() != null) {
                appendRich(add(ae, "text"), a.getText());
            }
            writeAttributes(ae, a);
        }
        for (YTagList t : o.getTagLists()) {
            Element te = add(e, "tags");
            set(te, "lang", code(t.getLanguage()));
            set(te, "type", t.getType());
            for (YRichText v : t.getRichValues()) {
                appendRich(add(te, "tag"), v);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static void writeContents(Element e, List<YContentEntry> entries) {
        for (YContentEntry entry : entries) {
            // A directory writes its id, type and names, then recurses into its entries; every
            // entry that is not a directory is handled as a file.
            if (entry instanceof YContentDirectory) {
                YContentDirectory d = (YContentDirectory) entry;
                Element de = add(e, "directory");
                set(de, "id", d.getId());
                set(de, "type", d.getType());
                writeNDA(de, d);
                writeContents(de, d.getEntries());
            } else {
                YContentFile f = (YContentFile) entry;
                Element fe = add(e, "file");
                set(fe, "id", f.getId());
                set(fe, "type", f.getType());
                set(fe, "format", f.getFormat());
                writeNDA(fe, f);
                // Each location becomes its own element holding the location as text, in list
                // order.
                for (String loc : f.getLocations()) {
                    add(fe, "location").setTextContent(loc);
                }
            }
        }
    }
}
