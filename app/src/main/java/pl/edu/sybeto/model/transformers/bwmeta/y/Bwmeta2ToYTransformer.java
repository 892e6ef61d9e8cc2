/*
 * Turns a BWMETA 2.x document into a list of Y objects, one for each child element of the root,
 * kept in document order. read parses the input through BwmetaXml and picks an object by each
 * child's local name. It then fills that object with static helpers: readNDA for names,
 * descriptions and attributes, readInfo for the fuller element data, readContent for nested file
 * and directory trees, and readAttributes for nested key-value attributes. The helpers hold no
 * state and only add to the target they are given.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.attr;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.child;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.children;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.language;
import static pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaXml.name;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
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
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YPerson;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Reads BWMETA 2.x documents (as written by {@link YToBwmeta2Transformer}) into Y objects: one
 * per element, person, institution, classification or category under the root.
 */
public class Bwmeta2ToYTransformer implements MetadataReader<YExportable> {

    /**
     * Returned only by getSourceFormat; read never consults it, so the 2.0 and 2.1 subclasses
     * parse input the same way.
     */
    private final MetadataFormat format;

    public Bwmeta2ToYTransformer(MetadataFormat format) {
        this.format = format;
    }

    @Override
    public MetadataFormat getSourceFormat() {
        return format;
    }

    @Override
    public MetadataModel<YExportable> getTargetModel() {
        return BwmetaTransformerConstants.Y;
    }

    @Override
    public List<YExportable> read(String source, Object... hints) throws TransformationException {
        return read(new StringReader(source), hints);
    }

    @Override
    public List<YExportable> read(Reader source, Object... hints) throws TransformationException {
        // The list is returned only when every child is understood; an unknown child throws, and
        // nothing read before it is returned.
        List<YExportable> result = new ArrayList<YExportable>();
        // A null name takes every element child of the root; text and comments between them are
        // skipped.
        for (Element e : children(BwmetaXml.parse(source), null)) {
            String kind = name(e);
            // Null when the child has no id attribute; the Y constructors receive that null as is.
            String id = attr(e, "id");
            if ("element".equals(kind)) {
                YElement el = new YElement(id);
                readInfo(e, el);
                // An element may have several structures, one per hierarchy; current is optional
                // and only its first occurrence is used, while ancestors keep their document
                // order.
                for (Element se : children(e, "structure")) {
                    YStructure s = new YStructure(attr(se, "hierarchy"));
                    Element ce = child(se, "current");
                    if (ce != null) {
                        s.setCurrent(new YCurrent(attr(ce, "level"), attr(ce, "position")));
                    }
                    for (Element ae : children(se, "ancestor")) {
                        YAncestor a = new YAncestor(attr(ae, "level"), attr(ae, "identity"));
                        // Ancestors carry the same kinds of data as elements, so readInfo fills
                        // them too.
                        readInfo(ae, a);
                        s.addAncestor(a);
                    }
                    el.addStructure(s);
                }
                result.add(el);
            } else if ("person".equals(kind)) {
                result.add(readNDA(e, new YPerson(id)));
            } else if ("institution".equals(kind)) {
                result.add(readNDA(e, new YInstitution(id)));
            } else if ("classification".equals(kind)) {
                result.add(readNDA(e, new YClassification(id)));
            } else if ("category".equals(kind)) {
                // Code, classification and parent come from attributes, each null when absent,
                // before the category's names and descriptions are read.
                YCategory c = new YCategory().setId(id).setCode(attr(e, "code"))
                        .setClassification(attr(e, "classification")).setParent(attr(e, "parent"));
                result.add(readNDA(e, c));
            } else {
                throw new TransformationException("Unknown BWMETA object <" + kind + ">");
            }
        }
        return result;
    }

    private static void readAttributes(Element e, AbstractA<?> target) {
        for (Element ae : children(e, "attribute")) {
            Element v = child(ae, "value");
            // A missing value child gives an attribute with a null value rather than an empty
            // text.
            YAttribute a = new YAttribute(attr(ae, "key"), v == null ? null : YRTHelper.fromDom(v));
            // Attributes may nest; the recursion reads the attribute children of this attribute
            // into it, to any depth.
            readAttributes(ae, a);
            target.addAttribute(a);
        }
    }

    /**
     * Returns the same target so that a caller can create, fill and add an object in one
     * expression.
     */
    private static <T extends AbstractNDA<?>> T readNDA(Element e, T target) {
        for (Element n : children(e, "name")) {
            target.addName(new YName(language(attr(n, "lang")), YRTHelper.fromDom(n), attr(n, "type")));
        }
        for (Element d : children(e, "description")) {
            target.addDescription(new YDescription(language(attr(d, "lang")), YRTHelper.fromDom(d), attr(d, "type")));
        }
        readAttributes(e, target);
        return target;
    }

    private static YId readId(Element e) {
        return new YId(attr(e, "scheme"), attr(e, "value"));
    }

    /**
     * An absent or empty value gives 0, which the BWMETA 1.0 writer treats as an omitted month or
     * day. Surrounding spaces are trimmed, so " 7 " gives 7, while text such as "7a" throws with
     * the attribute name and value.
     */
    private static int number(Element e, String name) throws TransformationException {
        String v = attr(e, name);
        try {
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException ex) {
            throw new TransformationException("Bad " + name + " of a date: " + v, ex);
        }
    }

    /**
     * Each kind of child is collected in its own pass. Within one kind the document order is kept,
     * but the kinds reach the target in this fixed sequence however they are interleaved in the
     * XML.
     */
    private static void readInfo(Element e, AbstractElementInfo<?> target) throws TransformationException {
        readNDA(e, target);
        for (Element ie : children(e, "id")) {
            target.addId(readId(ie));
        }
        for (Element le : children(e, "language")) {
            target.addLanguage(language(attr(le, "code")));
        }
        for (Element ce : children(e, "contributor")) {
            // Only the exact text "true" marks an institution; an absent attribute or any other
            // value gives false.
            YContributor c = new YContributor(attr(ce, "role"), "true".equals(attr(ce, "institution")));
            c.setIdentity(attr(ce, "identity"));
            readNDA(ce, c);
            for (Element re : children(ce, "affiliation-ref")) {
                c.addAffiliationRef(attr(re, "ref"));
            }
            target.addContributor(c);
        }
        for (Element de : children(e, "date")) {
            // getTextContent joins the text of all descendants; an empty result is stored as null.
            String text = de.getTextContent();
            target.addDate(new YDate(attr(de, "type"), number(de, "year"), number(de, "month"), number(de, "day"),
                    text.isEmpty() ? null : text));
        }
        for (Element ce : children(e, "category-ref")) {
            target.addCategoryRef(new YCategoryRef(attr(ce, "classification"), attr(ce, "code")));
        }
        for (Element re : children(e, "relation")) {
            Element t = child(re, "target");
            YRelation r = new YRelation(attr(re, "type"), t == null ? null : readId(t));
            readAttributes(re, r);
            target.addRelation(r);
        }
        // One pass over all children keeps files and directories in their mixed document order,
        // which two separate named passes would not.
        for (Element ce : children(e, null)) {
            if ("file".equals(name(ce)) || "directory".equals(name(ce))) {
                target.addContent(readContent(ce));
            }
        }
        for (Element ae : children(e, "affiliation")) {
            Element t = child(ae, "text");
            YAffiliation a = new YAffiliation(attr(ae, "id"), t == null ? null : YRTHelper.fromDom(t));
            readAttributes(ae, a);
            target.addAffiliation(a);
        }
        for (Element te : children(e, "tags")) {
            YTagList t = new YTagList(language(attr(te, "lang")), attr(te, "type"));
            for (Element v : children(te, "tag")) {
                t.addValue(YRTHelper.fromDom(v));
            }
            target.addTagList(t);
        }
    }

    /**
     * A directory reads its own names and then recurses into its file and directory children; any
     * other element is read as a file.
     */
    private static YContentEntry<?> readContent(Element e) {
        if ("directory".equals(name(e))) {
            YContentDirectory d = readNDA(e, new YContentDirectory(attr(e, "id"), attr(e, "type")));
            for (Element c : children(e, null)) {
                if ("file".equals(name(c)) || "directory".equals(name(c))) {
                    d.addEntry(readContent(c));
                }
            }
            return d;
        }
        // Each location child adds its full text, untrimmed, in document order.
        List<String> locations = new ArrayList<String>();
        for (Element l : children(e, "location")) {
            locations.add(l.getTextContent());
        }
        return readNDA(e, new YContentFile(attr(e, "id"), attr(e, "type"), attr(e, "format"), locations));
    }
}
