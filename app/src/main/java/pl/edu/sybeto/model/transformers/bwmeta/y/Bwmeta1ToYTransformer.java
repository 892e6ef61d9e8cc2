/*
 * Parses BWMETA 1.0 XML into Y objects: read picks a CategoryCodeMapper from the hints, parses the
 * document and dispatches each top-level element, person and institution record. readNDA fills
 * names, descriptions and attributes and is shared by records, contributors and content files;
 * readElement adds the element-only sections. Other top-level kinds are skipped, and results keep
 * document order.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YPerson;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.general.CategoryCodeMapper;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Reads BWMETA 1.0 documents (elements, persons, institutions) into Y objects; summaries and
 * notes become descriptions, and a contributor's title its name when it has no name elements. A hierarchy's
 * element-ref becomes an ancestor with the parent's id and no level (the level is known only from
 * the parent's own record). Category ids are turned into references through a
 * {@link CategoryCodeMapper} given as a hint; without one (or for an unmapped id) the id is kept
 * as the code.
 */
public class Bwmeta1ToYTransformer implements MetadataReader<YExportable> {

    /**
     * A date is a 1-4 digit year with an optional 1-2 digit month and day, joined by hyphens, with
     * surrounding blanks allowed; " 2005-03 " gives year 2005, month 3.
     */
    private static final Pattern DATE = Pattern.compile("\\s*(\\d{1,4})(?:-(\\d{1,2})(?:-(\\d{1,2}))?)?\\s*");

    @Override
    public MetadataFormat getSourceFormat() {
        return BwmetaTransformerConstants.BWMETA_1_0;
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
        CategoryCodeMapper mapper = null;
        // Null hints act as none; if several mappers are given, the last one wins.
        for (Object h : hints == null ? new Object[0] : hints) {
            if (h instanceof CategoryCodeMapper) {
                mapper = (CategoryCodeMapper) h;
            }
        }
        List<YExportable> result = new ArrayList<YExportable>();
        for (Element e : children(BwmetaXml.parse(source), null)) {
            String kind = name(e);
            if ("element".equals(kind)) {
                // The mapper is passed only to elements, the one record kind with categories.
                result.add(readElement(e, mapper));
            } else if ("person".equals(kind)) {
                result.add(readNDA(e, new YPerson(attr(e, "id"))));
            } else if ("institution".equals(kind)) {
                result.add(readNDA(e, new YInstitution(attr(e, "id"))));
            }
        }
        return result;
    }

    private static String type(Element e, String dflt) {
        String t = attr(e, "type");
        // A missing type attribute falls back to the default the caller gives for that kind of
        // node.
        return t == null ? dflt : t;
    }

    private static void readAttributes(Element e, AbstractA<?> target) {
        for (Element ae : children(e, "attribute")) {
            YAttribute a = new YAttribute(attr(ae, "key"), attr(ae, "value"));
            // Nested attribute elements are read into the new attribute first, so trees of any
            // depth are kept.
            readAttributes(ae, a);
            target.addAttribute(a);
        }
    }

    private static <T extends AbstractNDA<?>> T readNDA(Element e, T target) {
        for (Element n : children(e, "name")) {
            // Names without a type attribute are canonical.
            target.addName(new YName(language(attr(n, "lang")), n.getTextContent(), type(n, YName.TYPE_CANONICAL)));
        }
        for (Element d : children(e, null)) {
            String kind = name(d);
            if ("description".equals(kind) || "summary".equals(kind) || "note".equals(kind)) {
                // Summary and description default to abstract and note to note; an explicit type
                // attribute overrides either, so a summary with type note becomes a note.
                String dflt = "note".equals(kind) ? "note" : "abstract";
                target.addDescription(new YDescription(language(attr(d, "lang")), d.getTextContent(), type(d, dflt)));
            }
        }
        readAttributes(e, target);
        // Returning the target lets callers create, fill and add an object in one expression.
        return target;
    }

    private static YElement readElement(Element e, CategoryCodeMapper mapper) {
        YElement el = readNDA(e, new YElement(attr(e, "id")));
        String langs = attr(e, "langs");
        if (langs != null) {
            // Trimming first keeps leading blanks out, and the emptiness check catches an empty
            // attribute, which splits into one empty string; " pl en " gives pl and en.
            for (String l : langs.trim().split("\\s+")) {
                if (!l.isEmpty()) {
                    el.addLanguage(language(l));
                }
            }
        }
        for (Element ie : children(e, "id")) {
            // Id text is trimmed so line breaks around it in the XML do not reach the value.
            el.addId(new YId(attr(ie, "class"), ie.getTextContent().trim()));
        }
        for (Element he : children(e, "hierarchy")) {
            YStructure s = new YStructure(attr(he, "class"));
            Element pos = child(he, "position");
            s.setCurrent(new YCurrent(attr(he, "level"), pos == null ? null : attr(pos, "value")));
            for (Element ref : children(he, "element-ref")) {
                // Each element-ref becomes an ancestor without a level, which YStructure.getParent
                // resolves by falling back to the first ancestor.
                s.addAncestor(new YAncestor(null, attr(ref, "ref")));
            }
            el.addStructure(s);
        }
        for (Element ce : children(e, "contributor")) {
            Element inst = child(ce, "institution-ref");
            Element person = child(ce, "person-ref");
            // An institution-ref marks the contributor as an institution and supplies the identity
            // even when a person-ref is also present.
            YContributor c = new YContributor(attr(ce, "role"), inst != null);
            if (inst != null || person != null) {
                c.setIdentity(attr(inst != null ? inst : person, "ref"));
            }
            readNDA(ce, c);
            // The title is only a fallback, used when readNDA found no name elements.
            if (c.getNames().isEmpty() && attr(ce, "title") != null) {
                c.addName(new YName(YLanguage.Undetermined, attr(ce, "title"), YName.TYPE_CANONICAL));
            }
            el.addContributor(c);
        }
        for (Element de : children(e, "date")) {
            String text = de.getTextContent();
            Matcher m = DATE.matcher(text);
            // Non-matching text such as "spring 2005" is kept verbatim with zero year, month and
            // day; in a match, a missing month or day is 0. Values are taken as written with no
            // calendar check.
            if (m.matches()) {
                el.addDate(new YDate(attr(de, "type"), Integer.parseInt(m.group(1)),
                        m.group(2) == null ? 0 : Integer.parseInt(m.group(2)),
                        m.group(3) == null ? 0 : Integer.parseInt(m.group(3)), null));
            } else {
                el.addDate(new YDate(attr(de, "type"), 0, 0, 0, text));
            }
        }
        for (Element ke : children(e, "keywords")) {
            YTagList t = new YTagList(language(attr(ke, "lang")), type(ke, "keyword"));
            for (Element k : children(ke, "k")) {
                t.addValue(k.getTextContent());
            }
            el.addTagList(t);
        }
        for (Element ce : children(e, "contents")) {
            List<String> locations = new ArrayList<String>();
            String format = null;
            for (Element le : children(ce, "location")) {
                Element f = child(le, "format");
                Element l = child(le, "localisation");
                // Only the first location carrying a format element sets the format; later formats
                // are ignored.
                if (format == null && f != null) {
                    format = f.getTextContent().trim();
                }
                // Locations without a localisation child add no address but can still supply the
                // format.
                if (l != null) {
                    locations.add(l.getTextContent().trim());
                }
            }
            // readNDA lets a contents block carry its own names, descriptions and attributes.
            el.addContent(readNDA(ce, new YContentFile(attr(ce, "id"), attr(ce, "type"), format, locations)));
        }
        for (Element ce : children(e, "categories")) {
            String ids = attr(ce, "ids");
            // A missing ids attribute yields no references; ids are split on whitespace like
            // langs.
            for (String id : ids == null ? new String[0] : ids.trim().split("\\s+")) {
                if (!id.isEmpty()) {
                    YCategoryRef ref = mapper == null ? null : mapper.map(id);
                    // An unmapped id, or any id when no mapper was given, is kept as the code with
                    // a null classification.
                    el.addCategoryRef(ref != null ? ref : new YCategoryRef(null, id));
                }
            }
        }
        return el;
    }
}
