package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import java.util.Collections;

import org.jdom.Element;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;

/**
 * Copies the parts of NLM/JATS metadata (article-meta, journal-meta, book-meta) that all levels
 * share into a Y element: ids, links, contributors, publisher, dates, keywords and pages.
 */
public class QuavazaUpdateElement extends UpdateElement {

    /**
     * Prefix of every id class, e.g. type "pmid" gives "bwmeta1.id-class.pmid".
     */
    private static final String ID_CLASS = "bwmeta1.id-class.";

    /**
     * Adds an id for every child of the given name (article-id, book-id, ...). The class comes
     * from pub-id-type (or book-id-type): quavaza-id, doi and isbn have fixed classes, any other
     * type becomes "bwmeta1.id-class." plus the type.
     */
    public void updateElementIds(Element meta, YElement element, String idElementName) {
        for (Element id : JDOMHelper.getChildren(meta, idElementName)) {
            // pub-id-type takes precedence over book-id-type.
            String type = id.getAttributeValue("pub-id-type");
            if (type == null) {
                type = id.getAttributeValue("book-id-type");
            }
            String value = id.getTextTrim();
            // Ids with no type or with blank text are dropped. getTextTrim never gives null, so
            // value is safe to test.
            if (type != null && !value.isEmpty()) {
                element.addId(new YId(idClass(type), value));
            }
        }
    }

    /**
     * Only the three known types are normalised. Any other type keeps its case, so "PMID" and
     * "pmid" become different classes.
     */
    static String idClass(String type) {
        if ("quavaza-id".equalsIgnoreCase(type)) {
            return ID_CLASS + "quavaza-id";
        } else if ("doi".equalsIgnoreCase(type)) {
            return ID_CLASS + "DOI";
        } else if ("isbn".equalsIgnoreCase(type)) {
            return ID_CLASS + "ISBN";
        }
        return ID_CLASS + type;
    }

    /** Each ext-link becomes an "ext-link" attribute (its href, else its text) with its type. */
    public void updateElementExtLinks(Element meta, YElement element) {
        for (Element link : JDOMHelper.getChildren(meta, "ext-link")) {
            // XLINK_NAMESPACE comes from UpdateElement. A blank href counts as missing, and the
            // link's text is used instead.
            String href = JDOMHelper.toNull(link.getAttributeValue("href", XLINK_NAMESPACE));
            // The fallback text may be "" for an empty ext-link.
            YAttribute attribute = new YAttribute("ext-link", href != null ? href : link.getTextTrim());
            String type = link.getAttributeValue("ext-link-type");
            if (type != null) {
                attribute.addAttribute("ext-link-type", type);
            }
            element.addAttribute(attribute);
        }
    }

    /** Each self-uri (a link to the full text) becomes a content file located at its href. */
    public void updateElementContentLinks(Element meta, YElement element) {
        for (Element uri : JDOMHelper.getChildren(meta, "self-uri")) {
            // A self-uri with a blank or absent href is skipped. content-type may be null.
            String href = JDOMHelper.toNull(uri.getAttributeValue("href", XLINK_NAMESPACE));
            if (href != null) {
                element.addContent(new YContentFile(href, "full-text", uri.getAttributeValue("content-type"),
                        Collections.singletonList(href)));
            }
        }
    }

    /**
     * Each contrib of the contrib-groups becomes a contributor with the contrib-type as role
     * ("author" when missing): a collab an institution, a person with surname, forenames, suffix
     * and a canonical "forenames surname" name.
     */
    public void updateElementAuthors(Element meta, YElement element) {
        for (Element group : JDOMHelper.getChildren(meta, "contrib-group")) {
            for (Element contrib : JDOMHelper.getChildren(group, "contrib")) {
                String role = contrib.getAttributeValue("contrib-type");
                if (role == null) {
                    role = "author";
                }
                Element collab = JDOMHelper.getChild(contrib, "collab");
                // The flag is true only for a collab.
                YContributor contributor = new YContributor(role, collab != null);
                if (collab != null) {
                    contributor.addName(name(JDOMHelper.getTextTrim(collab), YName.TYPE_CANONICAL));
                } else {
                    // When name is absent, each getChildTextTrim below gives null, so only
                    // string-name can supply a name.
                    Element name = JDOMHelper.getChild(contrib, "name");
                    String surname = JDOMHelper.getChildTextTrim(name, "surname");
                    String forenames = JDOMHelper.getChildTextTrim(name, "given-names");
                    String suffix = JDOMHelper.getChildTextTrim(name, "suffix");
                    // string-name is used as the canonical name only when there is no surname.
                    String canonical = JDOMHelper.getChildTextTrim(contrib, "string-name");
                    if (surname != null) {
                        contributor.addName(name(surname, "surname"));
                        // For example, given-names "A. B." and surname "C" give "A. B. C". A
                        // surname alone is its own canonical name.
                        canonical = forenames == null ? surname : forenames + " " + surname;
                    }
                    if (forenames != null) {
                        contributor.addName(name(forenames, "forenames"));
                    }
                    if (suffix != null) {
                        contributor.addName(name(suffix, "suffix"));
                    }
                    if (canonical != null) {
                        contributor.addName(name(canonical, YName.TYPE_CANONICAL));
                    }
                }
                String email = JDOMHelper.getChildTextTrim(contrib, "email");
                if (email != null) {
                    contributor.addAttribute("contact-email", email);
                }
                // A contrib is added even when it has no names at all.
                element.addContributor(contributor);
            }
        }
    }

    private static YName name(String text, String type) {
        // Names carry no language: NoLinguisticContent.
        return new YName(YLanguage.NoLinguisticContent, text, type);
    }

    /** The provider named by a custom-meta "provider" becomes the "provider" attribute. */
    public void updateProvider(Element meta, YElement element) {
        // A missing custom-meta-group yields no children, so nothing is added. Each matching entry
        // adds its own attribute, whose value may be null.
        for (Element custom : JDOMHelper.getChildren(JDOMHelper.getChild(meta, "custom-meta-group"), "custom-meta")) {
            if ("provider".equals(JDOMHelper.getChildTextTrim(custom, "meta-name"))) {
                element.addAttribute("provider", JDOMHelper.getChildTextTrim(custom, "meta-value"));
            }
        }
    }

    /**
     * The first pub-date with a year becomes the "published" date. A month or day that is not a
     * number counts as unknown (0).
     */
    public void updateElementPubdate(Element meta, YElement element) {
        for (Element date : JDOMHelper.getChildren(meta, "pub-date")) {
            int year = number(JDOMHelper.getChildTextTrim(date, "year"));
            // A missing or non-numeric year counts as 0, so that pub-date is skipped and the next
            // is tried. Only the first usable one is stored.
            if (year > 0) {
                element.addDate(new YDate("published", year, number(JDOMHelper.getChildTextTrim(date, "month")),
                        number(JDOMHelper.getChildTextTrim(date, "day")), JDOMHelper.getTextTrim(date)));
                return;
            }
        }
    }

    private static int number(String s) {
        try {
            // "07" gives 7. A sign is accepted, so "-3" passes through as -3 for month or day.
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Each kwd-group becomes a "keyword" tag list in its language, one value per kwd. */
    public void updateWithKwdGroups(Element meta, YElement element) {
        for (Element group : JDOMHelper.getChildren(meta, "kwd-group")) {
            // The language comes from the group's xml:lang or the nearest ancestor's.
            YTagList tags = new YTagList(JDOMHelper.getYLang(group), "keyword");
            for (Element kwd : JDOMHelper.getChildren(group, "kwd")) {
                // Rich text keeps any markup inside the kwd.
                tags.addValue(JDOMHelper.textOfElement(kwd));
            }
            element.addTagList(tags);
        }
    }

    /**
     * fpage and lpage become the element's position in the given hierarchy: "fpage-lpage", or
     * just fpage.
     */
    public void updateElementPages(Element meta, YElement element, String hierarchy) {
        String first = JDOMHelper.toNull(JDOMHelper.getChildTextTrim(meta, "fpage"));
        String last = JDOMHelper.toNull(JDOMHelper.getChildTextTrim(meta, "lpage"));
        // A null structure means the element is not in this hierarchy. An lpage with no fpage is
        // ignored.
        YStructure structure = element.getStructure(hierarchy);
        if (first != null && structure != null) {
            // fpage "12" and lpage "30" give "12-30"; without lpage it is "12".
            structure.getCurrent().setPosition(last == null ? first : first + "-" + last);
        }
    }

    /**
     * The publisher (publisher-name, publisher-loc) becomes an institution contributor of role
     * "publisher" with a "publisher-location" attribute.
     */
    public void updateElementPublisher(Element meta, YElement element) {
        Element publisher = JDOMHelper.getChild(meta, "publisher");
        // A missing publisher element gives null here, and nothing is added.
        String name = JDOMHelper.toNull(JDOMHelper.getChildTextTrim(publisher, "publisher-name"));
        if (name != null) {
            YContributor contributor = new YContributor("publisher", true).addName(name(name, YName.TYPE_CANONICAL));
            String location = JDOMHelper.toNull(JDOMHelper.getChildTextTrim(publisher, "publisher-loc"));
            if (location != null) {
                contributor.addAttribute("publisher-location", location);
            }
            element.addContributor(contributor);
        }
    }
}
