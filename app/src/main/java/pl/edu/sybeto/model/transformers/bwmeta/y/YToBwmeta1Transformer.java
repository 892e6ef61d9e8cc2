/*
 * Serializes one Y object to a BWMETA 1.0 string. write builds a new document with a versioned
 * root and adds a single element, person or institution child. It fills that child through
 * writeElement or writeNDA, which share the text, writeAttributes and writeContents helpers. Each
 * call builds its own document, so an instance holds no state. Lists of languages and category
 * codes become space-separated attributes, and any other object type is rejected with a
 * TransformationException.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.add;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.code;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.set;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;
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
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataWriter;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Writes Y elements, persons and institutions as BWMETA 1.0, in the element names that the
 * repository's BWMETA parser reads (abstracts as summaries, notes as notes). BWMETA 1.0 holds
 * plain texts only, one parent per hierarchy (element-ref) and flat contents; relations and
 * affiliations are not written.
 */
public class YToBwmeta1Transformer implements MetadataWriter<YExportable> {

    @Override
    public MetadataModel<YExportable> getSourceModel() {
        return BwmetaTransformerConstants.Y;
    }

    @Override
    public MetadataFormat getTargetFormat() {
        return BwmetaTransformerConstants.BWMETA_1_0;
    }

    @Override
    public String write(YExportable object, Object... hints) throws TransformationException {
        Document doc = BwmetaXml.newDocument();
        Element root = doc.createElement(BwmetaXml.ROOT);
        doc.appendChild(root);
        root.setAttribute("version", "1.0");
        Element e;
        // A null object fails every instanceof test and reaches the error branch, which reports a
        // null class.
        if (object instanceof YElement) {
            e = add(root, "element");
            writeElement(e, (YElement) object);
        } else if (object instanceof YPerson || object instanceof YInstitution) {
            e = add(root, object instanceof YPerson ? "person" : "institution");
            writeNDA(e, (AbstractNDA<?>) object);
        } else {
            throw new TransformationException("Cannot write " + (object == null ? null : object.getClass()) + " as BWMETA 1.0");
        }
        set(e, "id", object.getId());
        return BwmetaXml.serialize(doc);
    }

    /**
     * Rich text is reduced to plain text; a null text still gives an empty element, so its name,
     * language and type are kept.
     */
    private static void text(Element parent, String name, YLanguage lang, String type, YRichText text) {
        Element e = add(parent, name);
        set(e, "lang", code(lang));
        set(e, "type", type);
        e.setTextContent(text == null ? "" : text.toText());
    }

    /**
     * Each value is written as a string attribute, and nested attributes become nested attribute
     * elements to any depth.
     */
    private static void writeAttributes(Element e, AbstractA<?> a) {
        for (YAttribute at : a.getAttributes()) {
            Element ae = add(e, "attribute");
            set(ae, "key", at.getKey());
            set(ae, "value", at.getValue());
            writeAttributes(ae, at);
        }
    }

    private static void writeNDA(Element e, AbstractNDA<?> o) {
        for (YName n : o.getNames()) {
            text(e, "name", n.getLanguage(), n.getType(), n.getRichText());
        }
        for (YDescription d : o.getDescriptions()) {
            // Abstracts become summary and notes become note, both without a type attribute; every
            // other description keeps its type, and a null type is left out.
            if ("abstract".equals(d.getType()) || "note".equals(d.getType())) {
                text(e, "abstract".equals(d.getType()) ? "summary" : "note", d.getLanguage(), null, d.getRichText());
            } else {
                text(e, "description", d.getLanguage(), d.getType(), d.getRichText());
            }
        }
        writeAttributes(e, o);
    }

    private static void writeElement(Element e, YElement el) {
        // Language codes become one langs attribute, so the codes en and pl give "en pl"; the
        // attribute is left out when the element lists no languages.
        List<String> langs = new ArrayList<String>();
        for (YLanguage l : el.getLanguages()) {
            langs.add(code(l));
        }
        if (!langs.isEmpty()) {
            e.setAttribute("langs", join(langs));
        }
        writeNDA(e, el);
        // Each identifier becomes an id element with its scheme as class and its value as text.
        for (YId id : el.getIds()) {
            Element ie = add(e, "id");
            set(ie, "class", id.getScheme());
            ie.setTextContent(id.getValue());
        }
        // Only the current level, the parent ancestor and the current position are written; any
        // other ancestors are dropped.
        for (YStructure s : el.getStructures()) {
            Element he = add(e, "hierarchy");
            set(he, "class", s.getHierarchy());
            if (s.getCurrent() != null) {
                set(he, "level", s.getCurrent().getLevel());
            }
            YAncestor parent = s.getParent();
            if (parent != null) {
                set(add(he, "element-ref"), "ref", parent.getIdentity());
            }
            if (s.getCurrent() != null && s.getCurrent().getPosition() != null) {
                set(add(he, "position"), "value", s.getCurrent().getPosition());
            }
        }
        for (YContributor c : el.getContributors()) {
            Element ce = add(e, "contributor");
            set(ce, "role", c.getRole());
            // Only the text of one name becomes the title attribute; writeNDA below still writes
            // all the names.
            if (c.getOneName() != null) {
                set(ce, "title", c.getOneName().getText());
            }
            // The name of the reference element follows the contributor's institution flag.
            if (c.getIdentity() != null) {
                set(add(ce, c.isInstitution() ? "institution-ref" : "person-ref"), "ref", c.getIdentity());
            }
            writeNDA(ce, c);
        }
        for (YDate d : el.getDates()) {
            Element de = add(e, "date");
            set(de, "type", d.getType());
            // A zero month gives the year alone and a zero day gives year and month, zero-padded:
            // 2004, 3, 0 gives "2004-03", day 9 gives "2004-03-09", and month 0 gives "2004"
            // whatever the day.
            de.setTextContent(d.getMonth() == 0 ? String.valueOf(d.getYear())
                    : d.getDay() == 0 ? String.format("%d-%02d", d.getYear(), d.getMonth())
                    : String.format("%d-%02d-%02d", d.getYear(), d.getMonth(), d.getDay()));
        }
        // Each tag list becomes a keywords element with one k child per value.
        for (YTagList t : el.getTagLists()) {
            Element ke = add(e, "keywords");
            set(ke, "lang", code(t.getLanguage()));
            set(ke, "type", t.getType());
            for (String v : t.getValues()) {
                add(ke, "k").setTextContent(v);
            }
        }
        writeContents(e, el.getContents());
        // Only category codes are kept, joined into one ids attribute, and the classification of
        // each reference is dropped.
        List<String> categories = new ArrayList<String>();
        for (YCategoryRef c : el.getCategoryRefs()) {
            categories.add(c.getCode());
        }
        if (!categories.isEmpty()) {
            add(e, "categories").setAttribute("ids", join(categories));
        }
    }

    /**
     * Directories are flattened: their files are written at the same level as the top-level ones,
     * and the directory's own names and attributes are not written.
     */
    @SuppressWarnings("rawtypes")
    private static void writeContents(Element e, List<YContentEntry> entries) {
        for (YContentEntry entry : entries) {
            if (entry instanceof YContentDirectory) {
                writeContents(e, ((YContentDirectory) entry).getEntries());
                continue;
            }
            // Any entry that is not a directory is cast to a file.
            YContentFile f = (YContentFile) entry;
            Element ce = add(e, "contents");
            set(ce, "id", f.getId());
            set(ce, "type", f.getType());
            writeNDA(ce, f);
            // Each location gets its own location element, with the file's single format repeated
            // beside it.
            for (String loc : f.getLocations()) {
                Element le = add(ce, "location");
                add(le, "format").setTextContent(f.getFormat());
                add(le, "localisation").setTextContent(loc);
            }
        }
    }

    /**
     * Joins with single spaces and no leading or trailing space, so ["a", "b"] gives "a b"; an
     * empty list would give an empty string, which both callers avoid by checking first.
     */
    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            sb.append(sb.length() == 0 ? "" : " ").append(v);
        }
        return sb.toString();
    }
}
