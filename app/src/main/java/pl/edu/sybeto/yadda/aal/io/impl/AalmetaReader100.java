/*
 * Turns AALMeta XML into model entities: users, groups, profiles, preferences, roles, licenses and
 * group addresses. Each public read or parse method builds a JDOM document with one lazily created
 * SAX builder. It then either walks every child of an aalmeta root or treats the root itself as a
 * single entity. doReadEntity picks a parser from the element name, and the parsers call one
 * another recursively for nested elements, while each -ref element becomes a stub built from two
 * attributes. Parse failures and missing required data surface as YaddaException, and the builder
 * is a field reused by every call on the same instance.
 */
package pl.edu.sybeto.yadda.aal.io.impl;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import pl.edu.sybeto.yadda.aal.io.IAalmetaReader;
import pl.edu.sybeto.yadda.aal.model.Group;
import pl.edu.sybeto.yadda.aal.model.GroupAddress;
import pl.edu.sybeto.yadda.aal.model.IExportableEntity;
import pl.edu.sybeto.yadda.aal.model.License;
import pl.edu.sybeto.yadda.aal.model.Preferences;
import pl.edu.sybeto.yadda.aal.model.Profile;
import pl.edu.sybeto.yadda.aal.model.Role;
import pl.edu.sybeto.yadda.aal.model.User;
import pl.edu.sybeto.yadda.common.YaddaException;

public class AalmetaReader100 implements IAalmetaReader {

	@SuppressWarnings("unused")
	private static final Log log = LogFactory.getLog(AalmetaReader100.class);

	/**
	 * Only this exact string is accepted by supportsVersion; for example "1.0" or "1.0.0 " returns
	 * false.
	 */
	private static final String schemaVersion = "1.0.0";

	/**
	 * Classpath path of the XML Schema used when validation is requested; it is resolved through
	 * this class's class loader and handed to Xerces as the no-namespace schema location, so input
	 * documents need no schema attribute of their own.
	 */
	private static final String schemaResource = "pl/edu/sybeto/yadda/aal/io/impl/aalmeta-1.0.0.xsd";

	/**
	 * Created on first use by getBuilder and then reused, together with every feature and property
	 * set on it, for all later parses by this instance.
	 */
	private SAXBuilder saxBuilder = null;

	/**
	 * Returns the shared builder, switching on XSD validation against the bundled schema when
	 * validation is true. Passing false switches nothing off, so a builder set up for validation
	 * by an earlier call stays that way.
	 */
	private SAXBuilder getBuilder(boolean validation) {
		if (saxBuilder == null) {
			// Xerces is named explicitly because the schema property and feature set below are
			// specific to that parser.
			saxBuilder = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
			// external entities in parsed documents are not resolved
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		if (validation) {
			URL schemaXML = this.getClass().getClassLoader().getResource(schemaResource);
			saxBuilder.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", schemaXML.toExternalForm());
			saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", true);
			saxBuilder.setValidation(true);
		}
		return saxBuilder;
	}

	/**
	 * Wraps the string in a StringReader, so it follows the validating readEntities(Reader) path,
	 * including that path's error message.
	 */
	public List<IExportableEntity> parseEntities(String xml, Properties parameters) throws YaddaException {
		return readEntities(new StringReader(xml), parameters);
	}
	
	/**
	 * Delegates to readEntity(Reader), which asks for a builder without turning validation on.
	 */
	public IExportableEntity parseEntity(String xml, Properties parameters) throws YaddaException {
		return readEntity(new StringReader(xml), parameters);
	}
	
	/**
	 * Parses the stream with schema validation and expects an aalmeta root; any parse or
	 * validation error is wrapped in YaddaException.
	 */
	public List<IExportableEntity> readEntities(InputStream inputStream, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			doc =  getBuilder(true).build(inputStream);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		return readEntities(doc, parameters);
	}

	/**
	 * Validates like readEntities but hands the document root itself to doReadEntity, so the
	 * stream must hold one bare entity such as user, not an aalmeta wrapper.
	 */
	public IExportableEntity readEntity(InputStream inputStream, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			doc =  getBuilder(true).build(inputStream);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		return readEntity(doc, parameters);
	}
	
	/**
	 * Same as the stream variant but reads characters; its wrapped exception carries the message
	 * "Couldn't parse document".
	 */
	public List<IExportableEntity> readEntities(Reader reader, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			doc =  getBuilder(true).build(reader);
		} catch (Exception e) {
			throw new YaddaException("Couldn't parse document", e);
		}
		return readEntities(doc, parameters);
	}

	/**
	 * The only entry point that requests a non-validating builder.
	 */
	public IExportableEntity readEntity(Reader reader, Properties parameters) throws YaddaException {
        Document doc = null;
		try {
			doc =  getBuilder(false).build(reader);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		return readEntity(doc, parameters);
	}

	/**
	 * Exact, case-sensitive match against schemaVersion; null gives false.
	 */
	public boolean supportsVersion(String version) {
		return schemaVersion.equals(version);
	}

	/**
	 * Unparsable text yields null instead of an exception, which parseUser treats as no timestamp.
	 */
	private Date parseDate(String text) {
		try {
			return dateFormatYYYYMMDDHHMMSS.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The root must be named aalmeta. Every child element becomes one entity in document order,
	 * and a single unknown or invalid child makes the whole call throw, so no partial list is
	 * returned.
	 */
	private List<IExportableEntity> readEntities(Document doc, Properties parameters) throws YaddaException {
		Element root = doc.getRootElement();
		if (! "aalmeta".equals(root.getName())) {
			throw new YaddaException("Required AALMETA element not found");
		}
		List<IExportableEntity> list = new ArrayList<IExportableEntity>();
		List<Element> entities = root.getChildren();
		for (Element entity : entities) {
			list.add(doReadEntity(entity, parameters));
		}
		return list;
	}

	private IExportableEntity readEntity(Document doc, Properties parameters) throws YaddaException {
		Element root = doc.getRootElement();
		return doReadEntity(root,parameters);
	}

	/**
	 * Dispatches on the element name; for example an element named foo ends with the message
	 * "Unexpected element: FOO". Here profile and session-data never receive null, so their
	 * parsers always return an object on this path.
	 */
	private IExportableEntity doReadEntity(Element root, Properties parameters) throws YaddaException {
		if ("user".equals(root.getName())) {
			return parseUser(root, parameters);
		} else if ("group".equals(root.getName())) {
			return parseGroup(root, parameters);
		} else if ("profile".equals(root.getName())) {
			return parseProfile(root, parameters);
		} else if ("session-data".equals(root.getName())) {
			return parseSessionData(root, parameters);
		} else if ("role".equals(root.getName())) {
			return parseRole(root, parameters);
		} else if ("license".equals(root.getName())) {
			return parseLicense(root, parameters);
		} else if ("group-address".equals(root.getName())) {
			return parseGroupAddress(root, parameters);
		} else {
			throw new YaddaException("Unexpected element: " + root.getName().toUpperCase());
		}
	}

	/**
	 * The extId attribute and the login, password and email children are required and trimmed, and
	 * the first missing one throws. activated and deleted are optional and go through
	 * Boolean.parseBoolean on untrimmed text, so only a case-insensitive "true" gives true, while
	 * "yes" or " true" give false.
	 */
	private User parseUser(Element root, Properties parameters) throws YaddaException {
		User user = new User();
		Attribute attr = root.getAttribute("extId");
		if (attr != null) {
			user.setExtId(attr.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute extId of User");
		}
		Element elem = null;
		elem = root.getChild("login");
		if (elem != null) {
			user.setLogin(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required elemibute login of User");
		}
		elem = root.getChild("password");
		if (elem != null) {
			user.setPassword(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required elemibute password of User");
		}
		elem = root.getChild("email");
		if (elem != null) {
			user.setEmail(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required elemibute email of User");
		}
		elem = root.getChild("activated");
		if (elem != null) {
			user.setActivated(Boolean.parseBoolean(elem.getValue()));
		}
		elem = root.getChild("deleted");
		if (elem != null) {
			user.setDeleted(Boolean.parseBoolean(elem.getValue()));
		}
		// A last-action-time that fails to parse is skipped, and setLastActionTime is not called.
		elem = root.getChild("last-action-time");
		if (elem != null) {
			Date lastActionTime = parseDate(elem.getValue());
			if (lastActionTime != null) {
				user.setLastActionTime(new Timestamp(lastActionTime.getTime()));
			}
		}
		// getChild returns only the first matching child or null, and both parsers return null for
		// a null element, so profile and session-data are optional.
		user.setProfile(parseProfile(root.getChild("profile"), parameters));
		user.setPreferences( parseSessionData(root.getChild("session-data"), parameters));
		// Full role elements are added before role-ref stubs, and full groups before group-ref
		// stubs; full nested elements are parsed recursively with all of their own required
		// fields.
		List<Element> elements = root.getChildren("role");
		for (Element element : elements) {
			Role role = parseRole(element, parameters);
			user.getRoles().add(role);
		}
		elements = root.getChildren("role-ref");
		for (Element element : elements) {
			Role role = parseRoleRef(element, parameters);
			user.getRoles().add(role);
		}
		elements = root.getChildren("group");
		for (Element element : elements) {
			Group group = parseGroup(element, parameters);
			user.getGroupSet().add(group);
		}
		elements = root.getChildren("group-ref");
		for (Element element : elements) {
			Group group = parseGroupRef(element, parameters);
			user.getGroupSet().add(group);
		}
		return user;
	}

	/**
	 * Returns null when the element is absent; the serialized preferences and search queries are
	 * optional and trimmed.
	 */
	private Preferences parseSessionData(Element root, Properties parameters) throws YaddaException {
		if (root == null) {
			return null;
		}
		Preferences sesData = new Preferences();
		Element element = root.getChild("serialized-preferences");
		if (element != null) {
			sesData.setSerializedPreferences(element.getValue().trim());
		}
		element = root.getChild("serialized-search-queries");
		if (element != null) {
			sesData.setSerializedSearchQueries(element.getValue().trim());
		}
		element = root.getChild("user");
		if (element != null) {
			sesData.setUser(parseUser(element, parameters));
		}
		// parseUser either returns a User or throws, so this reduces to checking that there is no
		// user child; when both user and user-ref are present, the ref is ignored.
		if ( (sesData.getUser() == null) && (element == null) ) {
			element = root.getChild("user-ref");
			if (element != null) {
				sesData.setUser(parseUserRef(element, parameters));
			}
		}
		return sesData;
	}

	/**
	 * Builds a stub User from the trimmed extId and login attributes; both must be present, and
	 * extId is checked first.
	 */
	private User parseUserRef(Element root, Properties parameters) throws YaddaException {
		Attribute attr = root.getAttribute("extId");
		Attribute attr1 = root.getAttribute("login");
		if (attr == null) {
			throw new YaddaException("Missing required attribute extId of user-ref");
		}
		if (attr1 == null) {
			throw new YaddaException("Missing required attribute login of user-ref");
		}
		return new User(attr.getValue().trim(), attr1.getValue().trim());
	}

	/**
	 * Same optional-element and user-before-user-ref pattern as parseSessionData; name is
	 * optional.
	 */
	private Profile parseProfile(Element root, Properties parameters) throws YaddaException {
		if (root == null) {
			return null;
		}
		Profile profile = new Profile();
		Element element = root.getChild("name");
		if (element != null) {
			profile.setName(element.getValue().trim());
		}
		element = root.getChild("user");
		if (element != null) {
			profile.setUser(parseUser(element, parameters));
		}
		if ( (profile.getUser() == null) && (element == null) ) {
			element = root.getChild("user-ref");
			if (element != null) {
				profile.setUser(parseUserRef(element, parameters));
			}
		}
		return profile;
	}

	/**
	 * extId, name, description and active are required and checked in that order. active is
	 * trimmed before Boolean.parseBoolean, so " true " gives true here. Each nested collection
	 * then takes full elements first and their -ref stubs second.
	 */
	private Group parseGroup(Element root, Properties parameters) throws YaddaException {
		Group group = new Group();
		Attribute attr = root.getAttribute("extId");
		if (attr != null) {
			group.setExtId(attr.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute extId of Group");
		}
		Element elem = root.getChild("name");
		if (elem != null) {
			group.setName(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute name of Group");
		}
		elem = root.getChild("description");
		if (elem != null) {
			group.setDscr(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute description of Group");
		}
		elem = root.getChild("active");
		if (elem != null) {
			group.setActive(Boolean.parseBoolean(elem.getValue().trim()));
		} else {
			throw new YaddaException("Missing required attribute active of Group");
		}
		List<Element> elements = root.getChildren("role");
		for (Element element : elements) {
			Role role = parseRole(element, parameters);
			group.getRoles().add(role);
		}
		elements = root.getChildren("role-ref");
		for (Element element : elements) {
			Role role = parseRoleRef(element, parameters);
			group.getRoles().add(role);
		}
		elements = root.getChildren("user");
		for (Element element : elements) {
			User user = parseUser(element, parameters);
			group.getUserSet().add(user);
		}
		elements = root.getChildren("user-ref");
		for (Element element : elements) {
			User user = parseUserRef(element, parameters);
			group.getUserSet().add(user);
		}
		// overgroup and subgroup elements are parsed as full groups, so they need the same
		// required extId, name, description and active as a top-level group.
		elements = root.getChildren("overgroup");
		for (Element element : elements) {
			Group overgroup = parseGroup(element, parameters);
			group.getOvergroupSet().add(overgroup);
		}
		elements = root.getChildren("overgroup-ref");
		for (Element element : elements) {
			Group overgroup = parseGroupRef(element, parameters);
			group.getOvergroupSet().add(overgroup);
		}
		elements = root.getChildren("subgroup");
		for (Element element : elements) {
			Group subgroup = parseGroup(element, parameters);
			group.getSubgroupSet().add(subgroup);
		}
		elements = root.getChildren("subgroup-ref");
		for (Element element : elements) {
			Group subgroup = parseGroupRef(element, parameters);
			group.getSubgroupSet().add(subgroup);
		}
		elements = root.getChildren("license");
		for (Element element : elements) {
			License license = parseLicense(element, parameters);
			group.getLicenseSet().add(license);
		}
		elements = root.getChildren("license-ref");
		for (Element element : elements) {
			License license = parseLicenseRef(element, parameters);
			group.getLicenseSet().add(license);
		}
		elements = root.getChildren("group-address");
		for (Element element : elements) {
			GroupAddress address = parseGroupAddress(element, parameters);
			group.getAddressSet().add(address);
		}
		return group;
	}

	/**
	 * The nested group or group-ref is parsed before extId is checked, so an error inside the
	 * group is reported ahead of a missing extId. allowed is required, and comment is optional.
	 */
	private GroupAddress parseGroupAddress(Element root, Properties parameters) throws YaddaException {
		GroupAddress address = new GroupAddress();
		Element element = root.getChild("group");
		if (element != null) {
			address.setGroup(parseGroup(element, parameters));
		}
		if ( (address.getGroup() == null) && (element == null) ) {
			element = root.getChild("group-ref");
			if (element != null) {
				address.setGroup(parseGroupRef(element, parameters));
			}
		}
		Attribute attr = root.getAttribute("extId");
		if (attr != null) {
			address.setExtId(attr.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute extId of GroupAddress");
		}
		Element elem = root.getChild("comment");
		if (elem != null) {
			address.setComment(elem.getValue().trim());
		}
		elem = root.getChild("allowed");
		if (elem != null) {
			address.setAllowed(Boolean.parseBoolean(elem.getValue().trim()));
		} else {
			throw new YaddaException("Missing required attribute allowed of GroupAddress");
		}
		elem = root.getChild("ip-address");
		if (elem != null) {
			address.setIpAddr(elem.getValue().trim());
		}
		elem = root.getChild("host-name");
		if (elem != null) {
			address.setHostName(elem.getValue().trim());
		}
		// Only absence counts: an empty element such as <ip-address/> sets an empty string, not
		// null, and passes this check.
		if ( (address.getIpAddr() == null) && (address.getHostName() == null) ) {
			throw new YaddaException("Either ipAddress or hostName attribute of GroupAddress must not be empty");
		}
		return address;
	}


	/**
	 * Stub License from the trimmed extId and name attributes, both required.
	 */
	private License parseLicenseRef(Element root, Properties parameters) throws YaddaException {
		Attribute attr = root.getAttribute("extId");
		Attribute attr1 = root.getAttribute("name");
		if (attr == null) {
			throw new YaddaException("Missing required attribute extId of license-ref");
		}
		if (attr1 == null) {
			throw new YaddaException("Missing required attribute name of license-ref");
		}
		return new License(attr.getValue().trim(), attr1.getValue().trim());
	}

	/**
	 * Groups and group-refs are parsed before extId, type and name are checked, so errors in
	 * nested groups come first; description is optional.
	 */
	private License parseLicense(Element root, Properties parameters) throws YaddaException {
		License license = new License();
		List<Element> elements = root.getChildren("group");
		for (Element element : elements) {
			Group group = parseGroup(element, parameters);
			license.getGroupSet().add(group);
		}
		elements = root.getChildren("group-ref");
		for (Element element : elements) {
			Group group = parseGroupRef(element, parameters);
			license.getGroupSet().add(group);
		}
		Attribute attr = root.getAttribute("extId");
		if (attr != null) {
			license.setExtId(attr.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute extId of License");
		}
		Element elem = root.getChild("type");
		if (elem != null) {
			license.setType(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute type of License");
		}
		elem = root.getChild("name");
		if (elem != null) {
			license.setName(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute name of License");
		}
		elem = root.getChild("description");
		if (elem != null) {
			license.setDscr(elem.getValue().trim());
		}
		return license;
	}


	/**
	 * Stub Group from the trimmed extId and name attributes; a missing extId is reported even when
	 * name is also missing.
	 */
	private Group parseGroupRef(Element root, Properties parameters) throws YaddaException {
		Attribute attr = root.getAttribute("extId");
		Attribute attr1 = root.getAttribute("name");
		if (attr == null) {
			throw new YaddaException("Missing required attribute extId of group-ref");
		}
		if (attr1 == null) {
			throw new YaddaException("Missing required attribute name of group-ref");
		}
		return new Group(attr.getValue().trim(), attr1.getValue().trim());
	}
	
	/**
	 * extId and name are required, and nested groups come before group-ref stubs. A group inside a
	 * role may itself hold roles, so deeply nested input recurses through parseGroup and
	 * parseRole.
	 */
	private Role parseRole(Element root, Properties parameters) throws YaddaException {
		Role role = new Role();
		Attribute attr = root.getAttribute("extId");
		if (attr != null) {
			role.setExtId(attr.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute extId of Role");
		}
		Element elem = root.getChild("name");
		if (elem != null) {
			role.setName(elem.getValue().trim());
		} else {
			throw new YaddaException("Missing required attribute name of Role");
		}
		List<Element> elements = root.getChildren("group");
		for (Element element : elements) {
			Group group = parseGroup(element, parameters);
			role.getGroupSet().add(group);
		}
		elements = root.getChildren("group-ref");
		for (Element element : elements) {
			Group group = parseGroupRef(element, parameters);
			role.getGroupSet().add(group);
		}
		return role;
	}
	/**
	 * Stub Role from the trimmed extId and name attributes, both required.
	 */
	private Role parseRoleRef(Element root, Properties parameters) throws YaddaException {
		Attribute attr = root.getAttribute("extId");
		Attribute attr1 = root.getAttribute("name");
		if (attr == null) {
			throw new YaddaException("Missing required attribute extId of role-ref");
		}
		if (attr1 == null) {
			throw new YaddaException("Missing required attribute name of role-ref");
		}
		return new Role(attr.getValue().trim(), attr1.getValue().trim());
	}
}
