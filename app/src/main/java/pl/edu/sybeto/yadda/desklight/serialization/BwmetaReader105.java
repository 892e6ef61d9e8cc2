/*
 * Parses a BWMETA 1.0.5 document with DOM and turns each top-level element or institution entry
 * into a DeskLight object; other top-level tags are skipped. readElement maps one element entry:
 * languages, names, notes, nested attributes, identifiers, hierarchy levels, contributors, keyword
 * sets and contents, each from direct children only. The helpers attr and children return absent
 * attributes as null and ignore text and other non-element nodes, so the indentation written by
 * BwmetaSerializer105 has no effect.
 */
package pl.edu.sybeto.yadda.desklight.serialization;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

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
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Reads BWMETA 1.0.5 documents (as written by {@link BwmetaSerializer105}) into DeskLight objects:
 * elements and institutions. The result is the one object of the document, or a list of them
 * when it holds several (or none).
 */
public class BwmetaReader105 implements BwmetaReader {

    /**
     * The hint is not used; both public overloads go through the same InputSource parse.
     */
    public Object read(String data, Object hint) throws YaddaException {
        return read(new InputSource(new StringReader(data)));
    }

    public Object read(InputStream data, Object hint) throws YaddaException {
        return read(new InputSource(data));
    }

    private Object read(InputSource source) throws YaddaException {
        org.w3c.dom.Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // With this parser feature, a document carrying any DOCTYPE declaration fails to parse
            // and comes back as YaddaException.
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = f.newDocumentBuilder().parse(source).getDocumentElement();
        } catch (Exception e) {
            throw new YaddaException("Cannot parse the BWMETA document", e);
        }
        List<Identified> result = new ArrayList<Identified>();
        for (org.w3c.dom.Element e : children(root, null)) {
            if ("element".equals(e.getTagName())) {
                result.add(readElement(e));
            } else if ("institution".equals(e.getTagName())) {
                Institution i = new Institution();
                i.setExtId(attr(e, "id"));
                List<org.w3c.dom.Element> names = children(e, "name");
                // Only the first name child counts; with none, the institution has a null name.
                i.setName(names.isEmpty() ? null : names.get(0).getTextContent());
                result.add(i);
            }
        }
        // A single object is returned bare, while zero, two or more give the list, so a document
        // with no entries yields an empty list, not null.
        return result.size() == 1 ? result.get(0) : result;
    }

    private static Element readElement(org.w3c.dom.Element e) {
        Element el = new Element(attr(e, "id"));
        String langs = attr(e, "langs");
        if (langs != null && langs.trim().length() > 0) {
            // The attribute is a whitespace-separated list, e.g. " pl  en " becomes the two
            // languages "pl" and "en"; an absent or blank attribute adds none.
            el.getLanguages().addAll(Arrays.asList(langs.trim().split("\\s+")));
        }
        for (org.w3c.dom.Element n : children(e, "name")) {
            el.getNames().addLocalizedString(new LocalizedString(attr(n, "lang"), n.getTextContent()));
        }
        for (org.w3c.dom.Element n : children(e, "note")) {
            el.getNotes().addLocalizedString(new LocalizedString(attr(n, "lang"), n.getTextContent()));
        }
        el.setAttributes(readAttributes(e));
        for (org.w3c.dom.Element ie : children(e, "id")) {
            el.getIdentifiers().add(new Identifier(attr(ie, "class"), ie.getTextContent().trim()));
        }
        for (org.w3c.dom.Element he : children(e, "hierarchy")) {
            List<org.w3c.dom.Element> refs = children(he, "element-ref");
            // Only the first element-ref and the first position child are read; when they are
            // missing, the parent id and the position are null.
            ElementLevel l = new ElementLevel(attr(he, "level"), refs.isEmpty() ? null : attr(refs.get(0), "ref"));
            List<org.w3c.dom.Element> pos = children(he, "position");
            l.setPosition(pos.isEmpty() ? null : attr(pos.get(0), "value"));
            el.getLevels().add(l);
        }
        for (org.w3c.dom.Element ce : children(e, "contributor")) {
            Contributor c = new Contributor();
            c.setRole(attr(ce, "role"));
            c.setText(attr(ce, "title"));
            c.setFirstName(attr(ce, "first-name"));
            c.setLastName(attr(ce, "last-name"));
            // the standard BWMETA form names a person by typed name children
            for (org.w3c.dom.Element n : children(ce, "name")) {
                // The flat first-name and last-name attributes win; a typed name child only fills
                // a part that is still null, so only the first forenames and the first surname
                // child count.
                if (c.getFirstName() == null && "forenames".equals(attr(n, "type"))) {
                    c.setFirstName(n.getTextContent());
                } else if (c.getLastName() == null && "surname".equals(attr(n, "type"))) {
                    c.setLastName(n.getTextContent());
                }
            }
            List<org.w3c.dom.Element> inst = children(ce, "institution-ref");
            List<org.w3c.dom.Element> person = children(ce, "person-ref");
            String type = attr(ce, "personality");
            // An explicit personality attribute decides, and it must be the exact name of a
            // ContributorType constant or valueOf throws. Without it, any institution-ref makes
            // INSTITUTION; otherwise a person-ref or any name part makes PERSON; otherwise the
            // type is UNKNOWN.
            c.setPersonalityType(type != null ? Contributor.ContributorType.valueOf(type)
                    : !inst.isEmpty() ? Contributor.ContributorType.INSTITUTION
                    : !person.isEmpty() || c.getFirstName() != null || c.getLastName() != null
                            ? Contributor.ContributorType.PERSON : Contributor.ContributorType.UNKNOWN);
            if (!inst.isEmpty() || !person.isEmpty()) {
                // The institution reference wins when both kinds are present, and only the first
                // ref of the chosen kind is read.
                c.setExtId(attr((inst.isEmpty() ? person : inst).get(0), "ref"));
            }
            c.setAttributes(readAttributes(ce));
            el.getContributors().add(c);
        }
        for (org.w3c.dom.Element ke : children(e, "keywords")) {
            KeywordSet k = new KeywordSet();
            k.setLanguage(attr(ke, "lang"));
            for (org.w3c.dom.Element w : children(ke, "k")) {
                k.getWords().add(w.getTextContent());
            }
            el.getKeywords().add(k);
        }
        for (org.w3c.dom.Element ce : children(e, "contents")) {
            String index = attr(ce, "index");
            // A missing index becomes -1; a present one is trimmed and parsed, so non-numeric text
            // throws NumberFormatException.
            Content c = new Content(index == null ? -1 : Integer.parseInt(index.trim()), attr(ce, "type"));
            for (org.w3c.dom.Element le : children(ce, "location")) {
                ContentFile f = new ContentFile();
                List<org.w3c.dom.Element> format = children(le, "format");
                // The trimmed MIME type comes from the first format child, or is null without one;
                // likewise only the first localisation is read, and without it the file's address
                // fields stay unset.
                f.setMimeType(format.isEmpty() ? null : format.get(0).getTextContent().trim());
                List<org.w3c.dom.Element> loc = children(le, "localisation");
                if (!loc.isEmpty()) {
                    f.setAddressType(attr(loc.get(0), "type"));
                    f.setName(attr(loc.get(0), "name"));
                    f.setAddress(loc.get(0).getTextContent().trim());
                }
                c.getLocations().add(f);
            }
            el.getContents().add(c);
        }
        return el;
    }

    private static List<AttributeNode> readAttributes(org.w3c.dom.Element e) {
        List<AttributeNode> res = new ArrayList<AttributeNode>();
        for (org.w3c.dom.Element ae : children(e, "attribute")) {
            AttributeNode a = new AttributeNode(attr(ae, "key"), attr(ae, "value"));
            // Recursion turns attribute nodes nested inside an attribute into its children, to any
            // depth.
            a.setChildren(readAttributes(ae));
            res.add(a);
        }
        return res;
    }

    private static String attr(org.w3c.dom.Element e, String name) {
        // DOM getAttribute gives an empty string for a missing attribute, so hasAttribute is
        // checked first to keep absent and empty apart, e.g. lang="" gives "" but no lang gives
        // null.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** @return the child elements with the name (all of them for null), in document order */
    private static List<org.w3c.dom.Element> children(org.w3c.dom.Element e, String name) {
        List<org.w3c.dom.Element> res = new ArrayList<org.w3c.dom.Element>();
        // Walks only direct children, so tags of the same name deeper in the tree are not picked
        // up.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element && (name == null || name.equals(((org.w3c.dom.Element) n).getTagName()))) {
                res.add((org.w3c.dom.Element) n);
            }
        }
        return res;
    }
}
