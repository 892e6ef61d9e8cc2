/*
 * Turns bwmeta XML into an XBwmeta object model using Commons Digester. configure records the mode
 * flags and builds the match patterns through preparePatterns. It then registers, for each
 * element, rules that create objects, copy attributes and attach children to their parents. parse
 * runs the digester and collects recoverable SAX errors through this class's ErrorHandler methods.
 * It then passes the model through reference, cycle, location, date and semantic checks before
 * returning it. The digester, its rules and the error list live in the instance and are reused by
 * every parse, so configure must run before the first parse and calls on one instance must not
 * overlap.
 */
package pl.edu.sybeto.yadda.repo.xml.digester;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.repo.utils.XmlDateFormat;
import pl.edu.sybeto.yadda.repo.xml.model.XAddress;
import pl.edu.sybeto.yadda.repo.xml.model.XAffiliation;
import pl.edu.sybeto.yadda.repo.xml.model.XAttribute;
import pl.edu.sybeto.yadda.repo.xml.model.XBwmeta;
import pl.edu.sybeto.yadda.repo.xml.model.XCategory;
import pl.edu.sybeto.yadda.repo.xml.model.XCategoryClass;
import pl.edu.sybeto.yadda.repo.xml.model.XCite;
import pl.edu.sybeto.yadda.repo.xml.model.XContact;
import pl.edu.sybeto.yadda.repo.xml.model.XContentPart;
import pl.edu.sybeto.yadda.repo.xml.model.XContributor;
import pl.edu.sybeto.yadda.repo.xml.model.XDescription;
import pl.edu.sybeto.yadda.repo.xml.model.XElement;
import pl.edu.sybeto.yadda.repo.xml.model.XElementDate;
import pl.edu.sybeto.yadda.repo.xml.model.XFormat;
import pl.edu.sybeto.yadda.repo.xml.model.XFulltext;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchy;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchyClass;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchyDump;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchyHint;
import pl.edu.sybeto.yadda.repo.xml.model.XIdentifier;
import pl.edu.sybeto.yadda.repo.xml.model.XIdentifierClass;
import pl.edu.sybeto.yadda.repo.xml.model.XInstitution;
import pl.edu.sybeto.yadda.repo.xml.model.XKeyword;
import pl.edu.sybeto.yadda.repo.xml.model.XKeywordsGroup;
import pl.edu.sybeto.yadda.repo.xml.model.XLevel;
import pl.edu.sybeto.yadda.repo.xml.model.XLicense;
import pl.edu.sybeto.yadda.repo.xml.model.XLocalisation;
import pl.edu.sybeto.yadda.repo.xml.model.XLocation;
import pl.edu.sybeto.yadda.repo.xml.model.XName;
import pl.edu.sybeto.yadda.repo.xml.model.XNote;
import pl.edu.sybeto.yadda.repo.xml.model.XPerson;
import pl.edu.sybeto.yadda.repo.xml.model.XReferences;
import pl.edu.sybeto.yadda.repo.xml.model.XRelations;
import pl.edu.sybeto.yadda.repo.xml.model.XSignature;
import pl.edu.sybeto.yadda.repo.xml.model.XSummary;

/**
 * Parser of XML files, containing data described by the bwmeta DTD.
 * Parses the XML file and returns a {@link XBwmeta} object.
 */
public class BwmetaParser implements ErrorHandler {

	private final static Log log = LogFactory.getLog(BwmetaParser.class);
	
	// patterns

	private final static String P_BWMETA = "bwmeta";
	/**
	 * Prefix of every top-level pattern: "bwmeta" normally, "*" in fragment mode so the same rules
	 * fire at any depth; like the other P_ fields it stays null until configure calls
	 * preparePatterns.
	 */
	private String P_ROOT;
	
	private String P_PERSON;
	private String P_INSTITUTION;
	private String P_NAME;
	private String P_DESCRIPTION;

	private String P_CONTACT;
	private String P_ADDRESS;

	private String P_IDCLASS;
	private String P_FORMATTING;

	private String P_HIERARCHY_CLASS;
	private String P_LEVEL;
	private String P_CATEGORY_CLASS;
	private String P_CATEGORY;
	
	private String P_LICENSE;

	private String P_ELEMENT;

	/**
	 * Access, categories, position, range and the ref patterns create no object; their rules call
	 * a method on whatever object is on top of the stack when the element is met.
	 */
	private String P_ACCESS;
	private String P_SUMMARY;
	private String P_NOTE;
	private String P_CATEGORIES;
	
	private String P_CONTENTS;
	private String P_LOCATION;
	private String P_LOCALISATION;
	private String P_FORMAT;
	private String P_SIGNATURE;

	private String P_FULLTEXT;

	private String P_CONTRIBUTOR;
	private String P_PERSON_REF;
	private String P_INSTITUTION_REF;

	private String P_DATE;

	private String P_HIERARCHY;
	private String P_POSITION;
	private String P_RANGE;

	private String P_ID;
	private String P_ELEMENT_REF;

	private String P_KEYWORDS;
	private String P_KEYWORD;
	private String P_REFERENCES;
	private String P_CITE;
	private String P_RELATIONS;
	private String P_ATTRIBUTE;
	private String P_AFFILIATION;
	
	private String P_HIERARCHY_DUMP;
	private String P_HIERARCHY_HINT;
	

	/**
	 * Holds the rules added by configure and is cleared both before and after each parse.
	 */
	private Digester digester = new Digester();
	/**
	 * SAX errors reported through error() during the current parse only.
	 */
	private List<Exception> errors = new ArrayList<Exception>();
	private XmlDateFormat xmlDateFormat = XmlDateFormat.getInstance();
	/**
	 * Read only by configure, so setValidating must be called before configure to take effect.
	 */
	private boolean validating = true;
	/**
	 * Set by configure; when true no bwmeta element is required and _parse pushes its own XBwmeta
	 * as the root.
	 */
	private boolean noBwmeta;
	/**
	 * Set by configure; when true, errors found by validate() abort the parse instead of staying
	 * on the returned object.
	 */
	private boolean strict;

	/**
	 * Creates new {@link BwmetaParser} object.
	 */
	public BwmetaParser() {
	}

	/**
	 * Validates, checks contents and parses the file.
	 * Calls {@link #parse(InputSource,File)}.
	 * @param file file to parse 
	 * @param importRootDir importRootDir directory for importing files. 
	 * @throws XmlException thrown when error found during parsing
	 */
	public XBwmeta parse(File file, File importRootDir) throws XmlException {
		try {
			// The file is passed as a URL system id, so the parser opens it itself and error
			// messages name that location; a path that cannot become a URL is reported as
			// XmlException.
			return _parse(new InputSource(file.toURL().toString()), importRootDir);
		} catch (MalformedURLException e) {
			throw new XmlException("Changing file "+file.toString()+" to URL failed.", e);
		}
	}
		
	/**
	 * Validates, checks contents and parses the file.
	 * @param is file to parse (as InputSource)
	 * @param importRootDir importRootDir directory for importing files. 
	 * @throws XmlException thrown when error found during parsing
	 */
	public XBwmeta parse(InputSource is, File importRootDir) throws XmlException {
		return _parse(is, importRootDir);
	}

	/**
	 * Validates, checks contents and parses the file.
	 * Calls {@link #parse(InputSource,File)}.
	 * @param in file to parse (as InputStream)
	 * @param importRootDir importRootDir directory for importing files. 
	 * @throws XmlException thrown when error found during parsing
	 */
	public XBwmeta parse(InputStream in, File importRootDir) throws XmlException {
		// A bare stream has no system id, so error messages from this overload carry no location.
		return _parse(new InputSource(in), importRootDir);
	}
		
	private XBwmeta _parse(InputSource source, File importRootDir) throws XmlException {
		try {
			// Location suffix for error messages; empty when Utils.blankStr finds no system id, as
			// for sources built from a stream or string.
			String fileInfo = (Utils.blankStr(source.getSystemId()) ? "" : " (" + source.getSystemId() + ")");
			
			log.debug("XML PARSER:"+digester.getParser());
			// Clears state left by the previous call, including one that ended in an exception,
			// because those paths skip the cleanup at the end.
			errors.clear();
			digester.clear();
			digester.resetRoot();
			// In fragment mode no rule creates an XBwmeta, so one is pushed first; Digester then
			// treats it as the root, returns it from parse, and top-level objects attach to it
			// through their addSetNext methods.
			if (noBwmeta) {
				digester.push(new XBwmeta());
			}
			// Recoverable SAX errors do not stop this call; error() gathers them in errors. Fatal
			// errors abort it through fatalError and reach the SAXException handler.
			XBwmeta bwmeta = (XBwmeta)digester.parse(source);

			// checks syntax (is file DTD-compliant?)
			if (!errors.isEmpty())
				throw new XmlParseException("Following errors occured during parsing XML" + fileInfo, errors);
			// checks minimal compliance with current schema version
			bwmeta.checkVersions();
			// checks if all referencing attributes point to existing objects  
			bwmeta.resolveRefs();
			// checks if there are no inheritance cycles
			bwmeta.checkCycles();
			
			// reports any errors found above
			if (bwmeta.hasErrors())
				throw new XmlDataException("Xml contains following errors" + fileInfo + ":", bwmeta.getErrors());

			// postloads stuff
			bwmeta.resolveDefaultNames();
			// Reached only when the version, reference and cycle checks reported nothing; file
			// locations are resolved relative to importRootDir.
			bwmeta.resolveLocations(importRootDir);
			// Dates are converted with the shared XmlDateFormat instance held in xmlDateFormat.
			bwmeta.parseDates(xmlDateFormat);

			// checks for semantic compliance with schema
			bwmeta.validate();

			// Without strict mode, errors found by validate() stay on the returned object for the
			// caller to inspect with hasErrors and getErrors.
			if (strict && bwmeta.hasErrors())
				throw new XmlDataException("Xml contains following errors" + fileInfo + ":", bwmeta.getErrors());
			
			// Drops the stack and root so the digester keeps no reference to the returned model
			// between calls.
			digester.clear();
			digester.resetRoot();
			return bwmeta;
		} catch (SAXException se) {
			// Fatal errors rethrown by fatalError end up here, wrapped with the cause instead of
			// the collected error list.
			throw new XmlParseException("Xml parse error.", se);
		} catch (IOException ie) {
			throw new XmlParseException("IO error.", ie);
		}
	}

	/**
	 * Configures the underlying {@link Digester Commons Digester} for validation.
	 * First calls {@link #preparePatterns()}, for methods called.
	 * Calls {@link #configure(boolean)} with no bwmeta parameter set to false.
	 */
	public void configure() {
		// Same as configure(false, true): documents need a bwmeta root and semantic errors are
		// thrown.
		configure(false);
	}

	/**
	 * Configures the underlying {@link Digester Commons Digester} for validation.
	 * First calls {@link #preparePatterns()}, for methods called. <br>
	 * Sets validation to true (use setValidating to change),
	 * and error handler to the current parser.
	 * @param noBwmeta whether the file is a fragment not wrapped in a bwmeta element.
	 */
	public void configure(boolean noBwmeta) {
		// Strict mode is the default for this overload.
		configure(noBwmeta, true);
	}

    /**
     * Configures the underlying {@link Digester Commons Digester} rules.
     * @param noBwmeta whether the file is a fragment not wrapped in a bwmeta element.
     * @param strict whether validation errors are reported as exceptions.
     */
    public void configure(boolean noBwmeta, boolean strict) {
        // Must be stored before preparePatterns, which reads noBwmeta to choose the root pattern.
        this.noBwmeta = noBwmeta;
        this.strict = strict;
        
        preparePatterns();
        
    	// Must be set before the first parse, when Digester builds its parser from these settings;
    	// the validating field is read only here.
    	digester.setValidating(validating);
    	// Routes parser errors to this class's error, fatalError and warning, which collect,
    	// rethrow or log them.
    	digester.setErrorHandler(this);
    	disableExternalEntities();

        // sets rules for parsing

        if (! noBwmeta)
            digester.addObjectCreate(P_BWMETA, XBwmeta.class);

        // Each object element gets the same trio: create the object at the start tag, copy
        // attributes into properties (renaming the listed ones), and at the end tag pass it to the
        // named method of the object below it on the stack. Example: <person id="p1"> yields an
        // XPerson with xmlId "p1", handed to addPerson of the XBwmeta.
        digester.addObjectCreate(P_PERSON, XPerson.class);
        digester.addSetProperties(P_PERSON, "id", "xmlId");
        digester.addSetNext(   P_PERSON, "addPerson");

        digester.addObjectCreate(P_INSTITUTION, XInstitution.class);
        // partof holds the id of another institution and is stored as parentRef, a reference
        // resolved after parsing.
        digester.addSetProperties(P_INSTITUTION, new String[] { "id", "partof" }, new String[] { "xmlId", "parentRef" });
        digester.addSetNext(   P_INSTITUTION, "addInstitution");

        digester.addObjectCreate(P_CONTACT, XContact.class);
        digester.addSetProperties(P_CONTACT);
        // setText with zero parameters receives the element's body text; Digester runs end rules
        // in reverse order of registration, so addContact gets the object before setText is called
        // on it.
        digester.addCallMethod(P_CONTACT, "setText", 0);
        digester.addSetNext(   P_CONTACT, "addContact");

        digester.addObjectCreate(P_ADDRESS, XAddress.class);
        digester.addSetProperties(P_ADDRESS, "post-code", "postCode");
        digester.addCallMethod(P_ADDRESS, "setText", 0);
        digester.addSetNext(   P_ADDRESS, "addAddress");

        digester.addObjectCreate(P_NAME, XName.class);
        digester.addSetProperties(P_NAME,  "lang", "language");
        digester.addCallMethod(P_NAME,   "setText", 0);
        digester.addSetNext(   P_NAME,   "addName");

        digester.addObjectCreate(P_DESCRIPTION, XDescription.class);
        digester.addSetProperties(P_DESCRIPTION, "lang", "language");
        digester.addCallMethod(P_DESCRIPTION,    "setText", 0);
        digester.addSetNext(   P_DESCRIPTION,    "addDescription");

        digester.addObjectCreate(P_IDCLASS, XIdentifierClass.class);
        digester.addSetProperties(P_IDCLASS, new String[] { "class", "owner" }, new String[] { "xmlId", "ownerRef" });
        // No object is created for formatting: its body goes to setFormatting of the enclosing
        // XIdentifierClass, which is on top of the stack.
        digester.addCallMethod(P_FORMATTING, "setFormatting", 0);
        digester.addSetNext(   P_IDCLASS,    "addIdClass");

        digester.addObjectCreate(P_HIERARCHY_CLASS, XHierarchyClass.class);
        digester.addSetProperties(P_HIERARCHY_CLASS, new String[] { "class", "owner" }, new String[] { "xmlId", "ownerRef" });
        digester.addSetNext(   P_HIERARCHY_CLASS, "addHierarchyClass");

        digester.addObjectCreate(P_LEVEL, XLevel.class);
        digester.addSetProperties(P_LEVEL, new String[] { "id", "parent", "hierarchy-class" }, new String[] { "xmlId", "parentRef", "hierarchyRef" });
        digester.addSetNext(   P_LEVEL, "addLevel");

        digester.addObjectCreate(P_CATEGORY_CLASS, XCategoryClass.class);
        digester.addSetProperties(P_CATEGORY_CLASS, new String[] { "class", "owner" }, new String[] { "xmlId", "ownerRef" });
        digester.addSetNext(   P_CATEGORY_CLASS, "addCategoryClass");

        digester.addObjectCreate(P_CATEGORY, XCategory.class);
        digester.addSetProperties(P_CATEGORY, new String[] { "id", "parent", "category-class" }, new String[] { "xmlId", "parentRef", "categoryClassRef" });
        digester.addSetNext(   P_CATEGORY, "addCategory");

        digester.addObjectCreate(P_LICENSE, XLicense.class);
        digester.addSetProperties(P_LICENSE, new String[] { "id", "owner" }, new String[] { "xmlId", "ownerRef" });
        digester.addSetNext(   P_LICENSE, "addLicense");

        // Attributes not listed in the renaming arrays are still copied into the property of the
        // same name, as in every addSetProperties call.
        digester.addObjectCreate(P_ELEMENT, XElement.class);
        digester.addSetProperties(P_ELEMENT, new String[] { "id", "langs" }, new String[] { "xmlId", "languages" });
        digester.addSetNext(P_ELEMENT, "addElement");

        // access creates no object: its licenses attribute is passed to addLicenseRefs on the
        // enclosing XElement.
        digester.addCallMethod(P_ACCESS,        "addLicenseRefs", 1);
        digester.addCallParam(P_ACCESS,         0,  "licenses");

        digester.addObjectCreate(P_SUMMARY, XSummary.class);
        digester.addSetProperties(P_SUMMARY, "lang", "language");
        digester.addCallMethod(P_SUMMARY, "setText", 0);
        digester.addSetNext(   P_SUMMARY, "addSummary");

        digester.addObjectCreate(P_NOTE, XNote.class);
        digester.addSetProperties(P_NOTE, "lang", "language");
        digester.addCallMethod(P_NOTE, "setText", 0);
        digester.addSetNext(   P_NOTE, "addNote");

        // Same shape as access: the ids attribute goes to addCategoryRefs on the element.
        digester.addCallMethod(P_CATEGORIES,    "addCategoryRefs", 1);
        digester.addCallParam(P_CATEGORIES,     0,  "ids");

        digester.addObjectCreate(P_CONTENTS, XContentPart.class);
        digester.addSetProperties(P_CONTENTS);
        digester.addSetNext(   P_CONTENTS, "addContentPart");

        digester.addObjectCreate(P_LOCATION, XLocation.class);
        // The licenses attribute of a location becomes licenseRefs.
        digester.addSetProperties(P_LOCATION, "licenses", "licenseRefs");
        digester.addSetNext(   P_LOCATION, "addLocation");

        digester.addObjectCreate(P_LOCALISATION, XLocalisation.class);
        digester.addSetProperties(P_LOCALISATION);
        digester.addCallMethod(P_LOCALISATION,      "setText", 0);
        digester.addSetNext(   P_LOCALISATION,      "setLocalisation");

        digester.addObjectCreate(P_FORMAT, XFormat.class);
        digester.addSetProperties(P_FORMAT);
        // Two different setFormat calls: this one runs on the XFormat with its body text, the
        // addSetNext below runs on the enclosing XLocation with the XFormat itself.
        digester.addCallMethod(P_FORMAT,      "setFormat", 0);
        digester.addSetNext(   P_FORMAT,      "setFormat");

        digester.addObjectCreate(P_SIGNATURE, XSignature.class);
        digester.addSetProperties(P_SIGNATURE);
        digester.addCallMethod(P_SIGNATURE,      "setText", 0);
        digester.addSetNext(   P_SIGNATURE,      "addSignature");

        digester.addObjectCreate(P_FULLTEXT, XFulltext.class);
        digester.addSetProperties(P_FULLTEXT, "lang", "language");
        digester.addSetNext(   P_FULLTEXT, "addFulltext");

        digester.addObjectCreate(P_CONTRIBUTOR, XContributor.class);
        digester.addSetProperties(P_CONTRIBUTOR);
        digester.addSetNext(P_CONTRIBUTOR, "addContributor");


        // person-ref and institution-ref both feed their ref attribute to setPersonalityRef on
        // whichever object is on top of the stack, so either kind of reference reaches the same
        // method.
        digester.addCallMethod(P_PERSON_REF,        "setPersonalityRef", 1);
        digester.addCallParam(P_PERSON_REF,         0, "ref");
        digester.addCallMethod(P_INSTITUTION_REF,   "setPersonalityRef", 1);
        digester.addCallParam(P_INSTITUTION_REF,    0, "ref");

        digester.addObjectCreate(P_DATE, XElementDate.class);
        digester.addSetProperties(P_DATE);
        digester.addCallMethod(P_DATE, "setText", 0);
        digester.addSetNext(   P_DATE, "addDate");
        
        digester.addObjectCreate(P_HIERARCHY, XHierarchy.class);
        // level and class become levelRef and hierarchyClassRef.
        digester.addSetProperties(P_HIERARCHY, new String[] { "level", "class" }, new String[] { "levelRef", "hierarchyClassRef" });
        digester.addSetNext(   P_HIERARCHY, "addHierarchy");

        // With a single parameter, Digester skips the call when the value attribute is absent.
        digester.addCallMethod(P_POSITION, "setPosition", 1);
        digester.addCallParam( P_POSITION, 0, "value");

        // from and to become the two arguments of setRange on the enclosing XHierarchy; a missing
        // attribute is passed as null.
        digester.addCallMethod(P_RANGE, "setRange", 2);
        digester.addCallParam( P_RANGE, 0, "from");
        digester.addCallParam( P_RANGE, 1, "to");

        digester.addObjectCreate(P_ID, XIdentifier.class);
        // Matched at any depth, so an identifier is attached through addId to whatever object
        // encloses it.
        digester.addSetProperties(P_ID, "class", "idClassRef");
        digester.addCallMethod(P_ID, "setText", 0);
        digester.addSetNext(   P_ID, "addId");

        // Also matched anywhere; the ref attribute goes to addElementRef of the enclosing object.
        digester.addCallMethod(P_ELEMENT_REF, "addElementRef", 1);
        digester.addCallParam( P_ELEMENT_REF, 0, "ref");

        digester.addObjectCreate(P_KEYWORDS, XKeywordsGroup.class);
        digester.addSetProperties(P_KEYWORDS, "lang", "language");
        // Groups keywords by language; each k inside becomes an XKeyword given to addKeyword of
        // the group.
        digester.addSetNext(   P_KEYWORDS, "addKeywordGroup");

        digester.addObjectCreate(P_KEYWORD, XKeyword.class);
        digester.addSetProperties(P_KEYWORD);
        digester.addCallMethod(P_KEYWORD, "setText", 0);
        digester.addSetNext(   P_KEYWORD, "addKeyword");

        // references copies no attributes; each cite inside it, matched at any depth, is added to
        // the object that encloses it.
        digester.addObjectCreate(P_REFERENCES, XReferences.class);
        digester.addSetNext(   P_REFERENCES, "addReferences");

        digester.addObjectCreate(P_CITE, XCite.class);
        digester.addSetProperties(P_CITE);
        digester.addSetNext(   P_CITE, "addCite");

        digester.addObjectCreate(P_RELATIONS, XRelations.class);
        digester.addSetProperties(P_RELATIONS);
        digester.addSetNext(   P_RELATIONS, "addRelations");

        digester.addObjectCreate(P_ATTRIBUTE, XAttribute.class);
        digester.addSetProperties(P_ATTRIBUTE);
        digester.addSetNext(   P_ATTRIBUTE, "addAttribute");

        digester.addObjectCreate(P_AFFILIATION, XAffiliation.class);
        digester.addSetProperties(P_AFFILIATION);
        digester.addSetNext(   P_AFFILIATION, "addAffiliation");

        digester.addObjectCreate(P_HIERARCHY_DUMP, XHierarchyDump.class);
        // class goes to classId here, not to a Ref property as in the other class attributes.
        digester.addSetProperties(P_HIERARCHY_DUMP, "class", "classId");
        digester.addSetNext(P_HIERARCHY_DUMP, "addHierarchyDump");
 
        digester.addObjectCreate(P_HIERARCHY_HINT, XHierarchyHint.class);
        digester.addSetProperties(P_HIERARCHY_HINT);
        digester.addSetNext(P_HIERARCHY_HINT, "addHierarchyHint");
    }
    
    /**
     * Turns off external general and parameter entities on Digester's parser factory; failures
     * become the unchecked XmlRuntimeException, so configure declares no checked exceptions.
     */
    private void disableExternalEntities() {
        try {
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            throw new XmlRuntimeException("Configuring XML parser features failed.", e);
        } catch (SAXNotRecognizedException e) {
            throw new XmlRuntimeException("Configuring XML parser features failed.", e);
        } catch (SAXNotSupportedException e) {
            throw new XmlRuntimeException("Configuring XML parser features failed.", e);
        }
    }

    private void preparePatterns() {
        P_ROOT = noBwmeta ? "*" : "bwmeta";
    	
        P_PERSON        = P_ROOT + "/person";
        P_INSTITUTION   = P_ROOT + "/institution";
        // These wildcard patterns ignore the root, so names, descriptions, contacts and addresses
        // attach to whichever object encloses them.
        P_NAME          = "*/name";
        P_DESCRIPTION   = "*/description";

        P_CONTACT       = "*/contact";
        P_ADDRESS       = "*/address";

        P_IDCLASS       = P_ROOT + "/id-class";
        P_FORMATTING    = P_IDCLASS + "/formatting";
        
        // Based on P_ROOT like the other top-level patterns, so in noBwmeta mode hierarchy-class
        // is matched as well.
        P_HIERARCHY_CLASS = P_ROOT + "/hierarchy-class";
        // level and category match at any depth; their links to parents come from attributes
        // stored as refs.
        P_LEVEL           = "*/level";
        P_CATEGORY_CLASS  = P_ROOT + "/category-class";
        P_CATEGORY        = "*/category";

        P_LICENSE       = P_ROOT + "/license";
        
        P_ELEMENT       = P_ROOT + "/element";

        P_ACCESS        = P_ELEMENT + "/access";
        P_SUMMARY       = P_ELEMENT + "/summary";
        P_NOTE          = P_ELEMENT + "/note";
        P_CATEGORIES    = P_ELEMENT + "/categories";

        P_CONTENTS      = P_ELEMENT + "/contents";
        // location matches at any depth; localisation, format and signature are matched only as
        // its direct children.
        P_LOCATION      = "*/location";
        P_LOCALISATION  = P_LOCATION + "/localisation";
        P_FORMAT        = P_LOCATION + "/format";
        P_SIGNATURE     = P_LOCATION + "/signature";

        P_FULLTEXT      = P_ELEMENT + "/fulltext";

        P_CONTRIBUTOR       = P_ELEMENT + "/contributor";
        P_AFFILIATION       = P_CONTRIBUTOR + "/affiliation";
        P_PERSON_REF        = "*/person-ref";
        P_INSTITUTION_REF   = "*/institution-ref";

        P_DATE          = P_ELEMENT + "/date";

        P_HIERARCHY     = P_ELEMENT + "/hierarchy";
        P_POSITION      = P_HIERARCHY + "/position";
        P_RANGE         = P_HIERARCHY + "/range";

        P_ID            = "*/id";
        P_ELEMENT_REF   = "*/element-ref";
        P_KEYWORDS      = P_ELEMENT + "/keywords";
        P_KEYWORD       = P_KEYWORDS + "/k";
        P_REFERENCES    = P_ELEMENT + "/references";
        P_CITE          = "*/cite";

        P_RELATIONS     = P_ELEMENT + "/relations";
        P_ATTRIBUTE     = "*/attribute";

        P_HIERARCHY_DUMP    = P_ELEMENT + "/hierarchy-dump";
        P_HIERARCHY_HINT    = P_HIERARCHY_DUMP + "/hierarchy-hint";
    }
    
	/**
	 * Returns a reference to the underlying
	 * {@link Digester Commons Digester} object.
	 * @return digester reference to the underlying {@link Digester Commons Digester} object.
	 */
	public Digester getDigester() {
		// The live instance is returned; rules added through it are used alongside those from
		// configure.
		return digester;
	}

    /**
     * Returns validating mode.
     * @see #setValidating(boolean)
     * @return validating mode
     */
    public boolean isValidating() {
		return validating;
	}

    /**
     * Sets whether file will be validated.
     * @param validating whether validate the file.
     */
    public void setValidating(boolean validating) {
        // Takes effect only if called before configure, which copies it into the digester.
        this.validating = validating;
    }

    /**
	 * Reacts on SAXParseException as an error handler
	 * by adding it to internally created list.
	 */
	public void error(SAXParseException exception) throws SAXException {
		// Recoverable errors such as DTD violations are recorded instead of thrown, so parsing
		// continues and _parse can report them all at once in an XmlParseException.
		log.error("Xml fatal error.", exception);
		errors.add(exception);
	}

	/**
	 * Reacts on SAXParseException as an error handler
	 * by rethrowing the exception.
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
		log.error("Xml fatal error.", exception);
		// Rethrowing stops the parse; _parse wraps it as XmlParseException.
		throw exception;
	}

	/**
	 * Reacts on SAXParseException as an error handler
	 * by logging the exception.
	 */
	public void warning(SAXParseException exception) throws SAXException {
		// Warnings are only logged and never fail the parse.
		log.warn("Xml warning.", exception);
	}
}
