/*
 * Parses a BWMETA 1 document from a string or a reader into the X model, then maps one entity of
 * it into repository model objects. parseEntity chooses by kind in a fixed order (element, then
 * license, then person or institution), while readEntity accepts only an element. toElement walks
 * each section of the parsed element and delegates to shared helpers: names and descriptions go to
 * toDescriptable, key/value attributes to toAttributes, and contributors and personalities to
 * their own converters. Most free text is trimmed on the way. Only the first entity of the chosen
 * kind is converted, and later entities in the same document are ignored.
 */
package pl.edu.sybeto.yadda.repo.io;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Affiliation;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.AttributeDb;
import pl.edu.sybeto.yadda.repo.model.Cite;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.ExtIdObject;
import pl.edu.sybeto.yadda.repo.model.Fulltext;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.HierarchyHint;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Person;
import pl.edu.sybeto.yadda.repo.model.Personality;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.Summary;
import pl.edu.sybeto.yadda.repo.xml.digester.BwmetaParser;
import pl.edu.sybeto.yadda.repo.xml.digester.XmlException;
import pl.edu.sybeto.yadda.repo.xml.model.XAddress;
import pl.edu.sybeto.yadda.repo.xml.model.XAffiliation;
import pl.edu.sybeto.yadda.repo.xml.model.XAttribute;
import pl.edu.sybeto.yadda.repo.xml.model.XBwmeta;
import pl.edu.sybeto.yadda.repo.xml.model.XCite;
import pl.edu.sybeto.yadda.repo.xml.model.XContact;
import pl.edu.sybeto.yadda.repo.xml.model.XContentPart;
import pl.edu.sybeto.yadda.repo.xml.model.XContributor;
import pl.edu.sybeto.yadda.repo.xml.model.XDescription;
import pl.edu.sybeto.yadda.repo.xml.model.XElement;
import pl.edu.sybeto.yadda.repo.xml.model.XElementDate;
import pl.edu.sybeto.yadda.repo.xml.model.XFulltext;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchy;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchyDump;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchyHint;
import pl.edu.sybeto.yadda.repo.xml.model.XIdentifier;
import pl.edu.sybeto.yadda.repo.xml.model.XInstitution;
import pl.edu.sybeto.yadda.repo.xml.model.XKeyword;
import pl.edu.sybeto.yadda.repo.xml.model.XKeywordsGroup;
import pl.edu.sybeto.yadda.repo.xml.model.XLicense;
import pl.edu.sybeto.yadda.repo.xml.model.XLocation;
import pl.edu.sybeto.yadda.repo.xml.model.XName;
import pl.edu.sybeto.yadda.repo.xml.model.XNote;
import pl.edu.sybeto.yadda.repo.xml.model.XObject;
import pl.edu.sybeto.yadda.repo.xml.model.XPersonality;
import pl.edu.sybeto.yadda.repo.xml.model.XReferences;
import pl.edu.sybeto.yadda.repo.xml.model.XRelations;
import pl.edu.sybeto.yadda.repo.xml.model.XSummary;

/**
 * Reads BWMETA 1 documents with {@link BwmetaParser} (without DTD validation) and turns the parsed
 * X model into repository objects. Categories and licenses of an element are kept by ext id
 * (unresolved), as the repository resolves them when it stores the element.
 */
class Bwmeta1Reader implements IBwmetaReader {

    /**
     * A Xerces parser feature name. A parser that does not recognise it throws
     * SAXNotRecognizedException, which parse wraps as a configuration failure.
     */
    private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

    /**
     * The kinds are checked in order, so a document holding both an element and a license returns
     * the element. importRootDir is passed to the parser unchanged.
     */
    public Object parseEntity(String xml, File importRootDir) throws YaddaException {
        XBwmeta bwmeta = parse(new StringReader(xml), importRootDir);
        if (!bwmeta.getElements().isEmpty()) {
            return toElement(bwmeta.getElements().get(0));
        }
        if (!bwmeta.getLicenses().isEmpty()) {
            return toLicense(bwmeta.getLicenses().get(0));
        }
        if (!bwmeta.getPersonalities().isEmpty()) {
            return toPersonality(bwmeta.getPersonalities().get(0));
        }
        throw new YaddaException("The BWMETA document holds no element, license, person or institution.");
    }

    /**
     * A document that holds only a license or a personality fails here, unlike in parseEntity.
     */
    public Element readEntity(Reader in, File importRootDir) throws YaddaException {
        XBwmeta bwmeta = parse(in, importRootDir);
        if (bwmeta.getElements().isEmpty()) {
            throw new YaddaException("The BWMETA document holds no element.");
        }
        return toElement(bwmeta.getElements().get(0));
    }

    /**
     * A new parser is built for each call, so no parser state carries over between documents.
     * Configuration errors and XML errors both surface as YaddaException; for XML errors the
     * parser's message is copied into the text.
     */
    private XBwmeta parse(Reader in, File importRootDir) throws YaddaException {
        BwmetaParser parser = new BwmetaParser();
        parser.setValidating(false);
        parser.configure(false, false);
        try {
            // without validation the DTD named in a DOCTYPE is not needed, so it is not fetched
            parser.getDigester().setFeature(LOAD_EXTERNAL_DTD, false);
            return parser.parse(new InputSource(in), importRootDir);
        } catch (ParserConfigurationException | SAXNotRecognizedException | SAXNotSupportedException e) {
            throw new YaddaException("Configuring the XML parser failed.", e);
        } catch (XmlException e) {
            throw new YaddaException("Reading BWMETA failed: " + e.getMessage(), e);
        }
    }

    private Element toElement(XElement x) {
        Element e = new Element();
        e.setExtId(x.getXmlId());
        e.setLangs(x.getLanguages());
        e.setVersion(x.getVersion());
        e.setDescriptable(toDescriptable(x));
        e.setAttributeSet(toAttributes(x.getAttributes()));
        for (XIdentifier id : x.getIds()) {
            // The identifier text is trimmed, but the id class ref is kept exactly as it appears
            // in the document.
            e.addIdentifier(new Identifier(id.getIdClassRef(), trim(id.getText())));
        }
        // Category and license refs stay plain ext ids, so the element carries no resolved
        // category or license objects after reading.
        for (String ref : x.getCategoryRefs()) {
            e.addUnresolvedCategory(ref);
        }
        for (String ref : x.getLicenseRefs()) {
            e.addUnresolvedLicense(ref);
        }
        for (XContributor xc : x.getContributors()) {
            e.addContributor(toContributor(xc));
        }
        for (XElementDate xd : x.getDates()) {
            ElementDate d = new ElementDate();
            d.setType(xd.getType());
            d.setText(trim(xd.getText()));
            d.setDate(xd.getDate());
            e.addDate(d);
        }
        for (XHierarchy xh : x.getHierarchies()) {
            ElementLevel l = new ElementLevel();
            l.setLevelExtId(xh.getLevelRef());
            l.setHierarchyClassExtId(xh.getHierarchyClassRef());
            // Only the first element-ref of a hierarchy becomes the parent. An empty list gives a
            // null parent, as for an element at the top of its hierarchy.
            l.setParentElementExtId(xh.getElementRefs().isEmpty() ? null : xh.getElementRefs().get(0));
            l.setPosition(xh.getPosition());
            l.setRangeFrom(xh.getRangeFrom());
            l.setRangeTo(xh.getRangeTo());
            e.addLevel(l);
        }
        for (XSummary xs : x.getSummaries()) {
            e.addSummary(new Summary(trim(xs.getText()), xs.getLanguage()));
        }
        for (XNote xn : x.getNotes()) {
            Note n = new Note(trim(xn.getText()), xn.getLanguage());
            n.setType(xn.getType());
            e.addNote(n);
        }
        // The keyword index restarts at 0 in each group, and the group's language goes onto every
        // keyword. For example, two groups of two keywords get the indexes 0, 1, 0, 1.
        for (XKeywordsGroup g : x.getKeywordGroups()) {
            int i = 0;
            for (XKeyword xk : g.getKeywords()) {
                Keyword k = new Keyword(trim(xk.getText()), g.getLanguage());
                k.setIndex(String.valueOf(i++));
                e.addKeyword(k);
            }
        }
        // Every cite becomes its own Reference, whose referenced ext id copies the cite's first
        // element-ref. Cite text is stored without trimming.
        for (XReferences refs : x.getReferences()) {
            for (XCite xc : refs.getCites()) {
                Cite c = new Cite();
                c.setIndex(xc.getIndex());
                c.setText(xc.getText());
                c.setElementExtId(xc.getElementRefs().isEmpty() ? null : xc.getElementRefs().get(0));
                Reference r = new Reference();
                r.setCite(c);
                r.setReferencedElementExtId(c.getElementExtId());
                e.addReference(r);
            }
        }
        // Relation blocks are flattened to one Relation per ref. A block of type T with three
        // element-refs yields three Relations of type T, and a block with no refs yields none.
        for (XRelations xr : x.getRelations()) {
            for (String ref : xr.getElementRefs()) {
                Relation r = new Relation();
                r.setType(xr.getType());
                r.setRelatedExtId(ref);
                e.addRelation(r);
            }
        }
        for (XContentPart xc : x.getContentParts()) {
            Content c = new Content();
            c.setType(xc.getType());
            c.setDescriptable(toDescriptable(xc));
            for (XLocation xl : xc.getLocations()) {
                c.addLocation(toLocation(xl));
            }
            e.addContent(c);
        }
        for (XFulltext xf : x.getFulltexts()) {
            Fulltext f = new Fulltext();
            f.setLang(xf.getLanguage());
            // Only the first location of a fulltext is kept; a fulltext without locations gets a
            // null location.
            f.setLocation(xf.getLocations().isEmpty() ? null : toLocation(xf.getLocations().get(0)));
            e.addFulltext(f);
        }
        for (XHierarchyDump xd : x.getHierarchyDumps()) {
            HierarchyDump d = new HierarchyDump();
            d.setHierarchyDumpClass(xd.getClassId());
            for (XHierarchyHint xh : xd.getHierarchyHints()) {
                HierarchyHint h = new HierarchyHint();
                h.setLevel(xh.getLevel());
                h.setExtId(xh.getId());
                h.setName(xh.getName());
                d.addHierarchyHint(h);
            }
            e.addHierarchyDump(d);
        }
        return e;
    }

    /**
     * The contributor's attributes are added as AttributeDb entries into the same Descriptable
     * that holds its names. The generated id is computed last, once the title and the Descriptable
     * are in place; these are the same inputs DesklightYaddaIdUtils.generateContributorMd5 fills
     * before calling generateID.
     */
    private Contributor toContributor(XContributor xc) {
        Contributor c = new Contributor();
        c.setRole(xc.getRole());
        c.setTitle(xc.getTitle());
        c.setIndex(xc.getIndex());
        c.setPersonalityExtId(xc.getPersonalityRef());
        // An inline personality is converted and kept next to the ref, so a contributor can carry
        // both.
        if (xc.getPersonality() != null) {
            c.setPersonality(toPersonality(xc.getPersonality()));
        }
        Descriptable d = toDescriptable(xc);
        for (Attribute a : toAttributes(xc.getAttributes())) {
            d.addAttribute(new AttributeDb(a.getKey(), a.getValue()));
        }
        c.setDescriptable(d);
        for (XAffiliation xa : xc.getAffiliations()) {
            Affiliation a = new Affiliation();
            a.setInstitutionExtId(xa.getPersonalityRef());
            if (xa.getPersonality() != null) {
                a.setInstitution(toPersonality(xa.getPersonality()));
            }
            a.setAttributeSet(toAttributes(xa.getAttributes()));
            c.addAffiliation(a);
        }
        c.setGeneratedId(c.generateID());
        return c;
    }

    private Personality toPersonality(XPersonality x) {
        Personality p;
        // Only an XInstitution becomes an Institution, carrying its parent ref. Any other
        // personality becomes a Person.
        if (x instanceof XInstitution) {
            Institution i = new Institution();
            i.setParentExtId(((XInstitution) x).getParentRef());
            p = i;
        } else {
            p = new Person();
        }
        describe(p, x);
        for (XContact xc : x.getContacts()) {
            Contact c = new Contact();
            c.setType(xc.getType());
            c.setText(trim(xc.getText()));
            p.addContact(c);
        }
        for (XAddress xa : x.getAddresses()) {
            Address a = new Address();
            a.setText(trim(xa.getText()));
            a.setPostCode(xa.getPostCode());
            a.setCity(xa.getCity());
            a.setCountry(xa.getCountry());
            p.addAddress(a);
        }
        return p;
    }

    private LicenseDef toLicense(XLicense x) {
        LicenseDef l = new LicenseDef();
        describe(l, x);
        l.setOwnerExtId(x.getOwnerRef());
        return l;
    }

    /**
     * Sets the three fields that licenses and personalities share. toElement sets the same fields
     * on an element by itself.
     */
    private void describe(ExtIdObject o, XObject x) {
        o.setExtId(x.getXmlId());
        o.setDescriptable(toDescriptable(x));
        o.setAttributeSet(toAttributes(x.getAttributes()));
    }

    /**
     * The default name is the first name whose trimmed text equals the document's default name;
     * the default name itself is not trimmed. With names "Foo" and "Bar" and the default "Bar",
     * "Bar" becomes the default, while a default of " Bar " matches nothing and leaves it null.
     * The default description is simply the first description.
     */
    private Descriptable toDescriptable(XObject x) {
        Descriptable d = new Descriptable();
        for (XName xn : x.getNames()) {
            Name n = new Name(trim(xn.getText()), xn.getLanguage());
            n.setType(xn.getType());
            d.addName(n);
            if (d.getDefaultName() == null && n.getText() != null && n.getText().equals(x.getDefaultName())) {
                d.setDefaultName(n);
            }
        }
        for (XDescription xd : x.getDescriptions()) {
            Description desc = new Description(trim(xd.getText()), xd.getLanguage());
            d.addDescription(desc);
            if (d.getDefaultDescription() == null) {
                d.setDefaultDescription(desc);
            }
        }
        return d;
    }

    /**
     * Attributes with nested attributes are flattened: the nested ones follow their parent.
     */
    private static Set<Attribute> toAttributes(List<XAttribute> xattrs) {
        // A LinkedHashSet keeps insertion order, and the recursion makes that order depth-first.
        // For attributes a(b(c)) followed by d, the result is a, b, c, d.
        Set<Attribute> result = new LinkedHashSet<Attribute>();
        for (XAttribute xa : xattrs) {
            result.add(new Attribute(xa.getKey(), xa.getValue()));
            result.addAll(toAttributes(xa.getAttributes()));
        }
        return result;
    }

    /**
     * Localisation and format are each optional, and a missing one leaves its field unset.
     */
    private static Location toLocation(XLocation xl) {
        Location l = new Location();
        if (xl.getLocalisation() != null) {
            l.setLocalisationAddress(trim(xl.getLocalisation().getText()));
        }
        if (xl.getFormat() != null) {
            l.setFormatType(trim(xl.getFormat().getFormat()));
        }
        return l;
    }

    /**
     * Null passes through, so optional text stays null instead of failing.
     */
    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
