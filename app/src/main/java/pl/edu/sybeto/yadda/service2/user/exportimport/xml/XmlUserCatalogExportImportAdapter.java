/*
 * Converts users (with their direct groups and credentials) and groups to and from XML strings in
 * one namespace, checking every string against a bundled XML schema. Writing builds a JDOM tree
 * with dumpUser or dumpGroup, adds the xsi:schemaLocation attribute on the root, pretty-prints it,
 * then reparses the text with a validating builder from getBuilder, so only schema-valid output is
 * returned. Reading parses with the same kind of validating builder and then picks child elements
 * by name, leaving a model field unset when its wrapper element is absent. Credentials go through
 * dumpCredential and readCredential, which share one type tag and handle login/password
 * credentials only.
 */
package pl.edu.sybeto.yadda.service2.user.exportimport.xml;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.service2.user.exportimport.UserCatalogExportImportAdapter;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Adapter for user management import/export in XML format.
 *
 */

public class XmlUserCatalogExportImportAdapter implements UserCatalogExportImportAdapter {

	/**
	 * The empty prefix makes this the default namespace, so every element is written without a
	 * prefix.
	 */
	protected static final String USERCATALOG_NAMESPACE = "http://yadda.example/UserCatalog";
    protected static final String USERCATALOG_NAMESPACE_PREFIX = "";
    protected static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String XSI_NAMESPACE_PREFIX = "xsi";

    /**
     * Classpath paths of the schemas used for validation in getBuilder; the matching location
     * constants are only written into the xsi:schemaLocation attribute of exported documents.
     */
    protected static final String USER_SCHEMA_RESOURCE = "pl/edu/sybeto/yadda/service2/user/exportimport/xml/User.xsd";
    protected static final String USER_SCHEMA_LOCATION = "http://yadda.example/UserCatalog/User.xsd";

    protected static final String GROUP_SCHEMA_RESOURCE = "pl/edu/sybeto/yadda/service2/user/exportimport/xml/Group.xsd";
    protected static final String GROUP_SCHEMA_LOCATION = "http://yadda.example/UserCatalog/Group.xsd";
    
    /**
     * Type tag written by dumpCredential and compared by readCredential; both sides must use the
     * same text for a credential to round-trip.
     */
    protected static final String CREDENTIAL_LOGIN_PASSWORD = "LoginPassword";

    @Override
    public String writeUser(UserData userData) throws ExportException {
        // namespaces
        Namespace ns = Namespace.getNamespace(USERCATALOG_NAMESPACE_PREFIX, USERCATALOG_NAMESPACE);
        Namespace nsXsi = Namespace.getNamespace(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE);
        
        // preparing document
        Document doc = new Document(dumpUser(userData, ns));
        // Declaring the xsi namespace on the root lets the schemaLocation attribute use that
        // prefix; its value is a namespace and a location separated by one space.
        doc.getRootElement().setNamespace(ns);
        doc.getRootElement().addNamespaceDeclaration(nsXsi);
        doc.getRootElement().setAttribute(new Attribute("schemaLocation", 
                USERCATALOG_NAMESPACE + " " + USER_SCHEMA_LOCATION, nsXsi));
        
        // converting to string
        XMLOutputter xmlOutputter = getOutputter();
        // Pretty format indents the output and trims whitespace around text, so a value such as "
        // admin " is written as "admin".
        String xml = xmlOutputter.outputString(doc);
        
        // validating output
        SAXBuilder saxBuilder = getBuilder(USER_SCHEMA_RESOURCE);
        // The serialized text is parsed back with validation on; any failure, whether parsing or
        // schema, becomes an ExportException and the XML is not returned. The parsed document
        // itself is discarded.
        try {
            saxBuilder.build(new StringReader(xml));
        } catch(Exception e) {
            throw new ExportException("Error during validating output.", e);
        }
        
        return xml;
    }

    @Override
    public String writeGroup(Group group) throws ExportException {
        // namespaces
        Namespace ns = Namespace.getNamespace(USERCATALOG_NAMESPACE_PREFIX, USERCATALOG_NAMESPACE);
        Namespace nsXsi = Namespace.getNamespace(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE);
        
        // creating document
        Document doc = new Document(dumpGroup(group, ns));
        // Same root setup as writeUser, but the schemaLocation pair points at the group schema.
        doc.getRootElement().setNamespace(ns);
        doc.getRootElement().addNamespaceDeclaration(nsXsi);
        doc.getRootElement().setAttribute(new Attribute("schemaLocation", 
                USERCATALOG_NAMESPACE + " " + GROUP_SCHEMA_LOCATION, nsXsi));

        // serializing to string
        XMLOutputter xmlOutputter = getOutputter();
        String xml = xmlOutputter.outputString(doc);

        // validating output
        SAXBuilder saxBuilder = getBuilder(GROUP_SCHEMA_RESOURCE);
        // The string that is validated here is exactly the one returned, not a reformatted copy.
        try {
            saxBuilder.build(new StringReader(xml));
        } catch(Exception e) {
            throw new ExportException("Error during validating output.", e);
        }
        
        return xml;
    }

    @Override
    public UserData readUser(String data) throws ImportException {
        // Parsing validates against the user schema, so malformed or invalid input fails as a
        // JDOMException and is reported as a parsing error.
        SAXBuilder saxBuilder = getBuilder(USER_SCHEMA_RESOURCE);
        
        try {
            // parsing the document
            Document doc = saxBuilder.build(new StringReader(data));
            Element root = doc.getRootElement();
            // Children are looked up in the root's own namespace as parsed, not in the constant.
            Namespace ns = root.getNamespace();
            
            // user's base data
            User user = new User();
            String id = root.getChildText("id", ns);
            user.setId(id);            
            String domain = root.getChildText("domain", ns);
            user.setDomain(domain);
            // Each optional wrapper is read only when present; if it is absent the setter is never
            // called, so the User keeps whatever default it has. getChildren() takes every child
            // element of the wrapper, and the HashSet drops duplicate values.
            if (root.getChild("roles", ns)!=null) {
                List<Element> rolesList =  root.getChild("roles", ns).getChildren();
                Set<String> roles = new HashSet<String>();
                for(Element roleElement : rolesList) {
                    roles.add(roleElement.getValue());
                }
                user.setRoles(roles);
            }
            if (root.getChild("identifiers", ns)!=null) {
                List<Element> identifiersList =  root.getChild("identifiers", ns).getChildren();
                Set<String> identifiers = new HashSet<String>();
                for(Element identifierElement : identifiersList) {
                    identifiers.add(identifierElement.getValue());
                }
                user.setIdentifiers(identifiers);
            }
            if (root.getChild("flags", ns)!=null) {
                List<Element> flagsList =  root.getChild("flags", ns).getChildren();
                Set<String> flags = new HashSet<String>();
                for(Element flagElement : flagsList) {
                    flags.add(flagElement.getValue());
                }
                user.setFlags(flags);
            }           
            if (root.getChild("attributes", ns)!=null) {
                
                List<Element> attributesList =  root.getChild("attributes", ns).getChildren();
                Map<String,String> attributes = new HashMap<String,String>();
                for(Element attrElement : attributesList) {
                    // Each attribute maps its key text to its value text; a repeated key keeps the
                    // value of its last occurrence.
                    attributes.put(attrElement.getChildText("key", ns), attrElement.getChildText("value", ns));
                }
                user.setAttributes(attributes);
            }
            
            UserData userData = new UserData();
            userData.setUser(user);
            
            if (root.getChild("groups", ns)!=null) {
                List<Element> groupsList =  root.getChild("groups", ns).getChildren();
                Set<GroupName> groups = new HashSet<GroupName>();
                for(Element groupElement : groupsList) {
                    // Only the group's name is stored in the XML, so every group gets the user's
                    // own domain; a group ("d1", "editors") exported for a user in domain "d2"
                    // comes back as ("d2", "editors").
                    GroupName groupName = new GroupName(domain, groupElement.getValue());
                    groups.add(groupName);
                }
                userData.setDirectGroups(groups);
            } 
            
            if (root.getChild("credentials", ns)!=null) {
                List<Element> credentialsList = root.getChild("credentials", ns).getChildren();
                List<Credential> credentials = new ArrayList<Credential>();
                for(Element credentialElement : credentialsList) {
                    // readCredential throws ImportException for an unsupported type, which ends
                    // the whole import. The user id is copied onto each credential because the XML
                    // holds it only once, on the user.
                    Credential credential = readCredential(credentialElement, ns);
                    credential.setUserId(id);
                    credentials.add(credential);
                }
                userData.setCredentials(credentials);
            }
            return userData;
        } catch (JDOMException e) {
            throw new ImportException("Parsing error.", e);
        } catch (IOException e) {
            throw new ImportException("I/O error.", e);
        }

    }
    
    
    /**
     * Builds a credential from its type tag: only LoginPassword is known, its secret becomes the
     * password, and any other tag ends in ImportException. An unknown status name or a non-numeric
     * expireDate fails in valueOf or parseLong with unchecked exceptions that readUser does not
     * wrap.
     */
    protected Credential readCredential(Element credentialElement, Namespace ns) throws ImportException {
        String type = credentialElement.getChild("type", ns).getValue();
        Credential credential = null;
        if (type.equals(CREDENTIAL_LOGIN_PASSWORD)){
            credential = new LoginPasswordCredential();
            ((LoginPasswordCredential)credential).setPassword(credentialElement.getChild("secret", ns).getValue());
        }
        if (credential != null) {
            credential.setId(credentialElement.getChild("credentialId", ns).getValue());
            credential.setStatus(Credential.STATUS.valueOf(credentialElement.getChild("status", ns).getValue()));
            // expireDate is a long in decimal text; "1700000000000" as written by dumpCredential
            // parses back to 1700000000000L.
            credential.setExpireDate(Long.parseLong(credentialElement.getChild("expireDate", ns).getValue()));
            return credential;
        } else {
            throw new ImportException("Credential of type: " + type + " not supported.");
        }
    }

    @Override
    public Group readGroup(String data) throws ImportException {
        SAXBuilder saxBuilder = getBuilder(GROUP_SCHEMA_RESOURCE);
        
        try {
            // parsing the document
            Document doc = saxBuilder.build(new StringReader(data));
            Element root = doc.getRootElement();
            Namespace ns = root.getNamespace();
            
            Group group = new Group();
            // Unlike readUser, the domain comes from the group's own domain element. An absent
            // parentId yields null, which matches dumpGroup omitting it when null.
            String id = root.getChildText("id", ns);
            group.setId(id);            
            String parentId = root.getChildText("parentId", ns);
            group.setParentId(parentId);
            String domain = root.getChildText("domain", ns);
            String name = root.getChildText("name", ns);
            GroupName groupName = new GroupName(domain, name);
            group.setGroupName(groupName);
            
            if (root.getChild("roles", ns)!=null) {
                List<Element> rolesList =  root.getChild("roles", ns).getChildren();
                Set<String> roles = new HashSet<String>();
                for(Element roleElement : rolesList) {
                    roles.add(roleElement.getValue());
                }
                group.setRoles(roles);
            }
            return group;
        } catch (JDOMException e) {
            throw new ImportException("Parsing error.", e);
        } catch (IOException e) {
            throw new ImportException("I/O error.", e);
        }
            
    }

    /**
     * Creates a fresh validating builder on each call. The schema file is looked up on the system
     * class path and supplied as the external schema location for the user-catalog namespace, so
     * validation uses the bundled file. Dynamic validation applies only when a grammar is found,
     * and the schema feature turns on XML Schema checks.
     */
    protected SAXBuilder getBuilder(String schemaResource) {
        // preparing the builder 
        URL schemaXML = ClassLoader.getSystemClassLoader().getResource(schemaResource);
        // Naming the Xerces parser class is what lets the Xerces-specific property and features
        // below take effect.
        SAXBuilder saxBuilder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);
        saxBuilder.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation",
                USERCATALOG_NAMESPACE + " "
                + schemaXML.toExternalForm());
        saxBuilder.setFeature("http://apache.org/xml/features/validation/dynamic", true);
        saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", true);
        // imported data must not pull in external entities
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setValidation(true);
        
        return saxBuilder;
    }
    
    /**
     * Shared by both write methods, so users and groups are formatted alike.
     */
    protected XMLOutputter getOutputter() {
        return new XMLOutputter(Format.getPrettyFormat());
    }
    
    /**
     * Builds the user element with children in a fixed order: id, domain, then roles, flags,
     * identifiers, attributes, groups and credentials. Collections that are null or empty are left
     * out entirely, which readUser treats as not set. readUser finds children by name, so it does
     * not rely on this order.
     */
    protected Element dumpUser(UserData userData, Namespace ns) throws ExportException {
        User user = userData.getUser();
        Element xUser = new Element("user", ns);
        
        // base data
        Element xId = new Element("id", ns);
        xId.setText(user.getId());
        xUser.addContent(xId);
        Element xDomain = new Element("domain", ns);
        xDomain.setText(user.getDomain());
        xUser.addContent(xDomain);
        
        // roles
        if (!CollectionUtils.isEmpty(user.getRoles())) {
            Element xRoles = new Element("roles", ns);
            for (String role : user.getRoles()) {
                Element xRole = new Element("role", ns);
                xRole.setText(role);
                xRoles.addContent(xRole);
            }
            xUser.addContent(xRoles);
        }
        
        // flags
        if (!CollectionUtils.isEmpty(user.getFlags())) {
            Element xFlags = new Element("flags", ns);
            for (String flag : user.getFlags()) {
                Element xFlag = new Element("flag", ns);
                xFlag.setText(flag);
                xFlags.addContent(xFlag);
            }
            xUser.addContent(xFlags);
        }
        
        // identifiers
        if (!CollectionUtils.isEmpty(user.getIdentifiers())) {
            Element xIdentifiers = new Element("identifiers", ns);
            for (String identifier : user.getIdentifiers()) {
                Element xIdentifier = new Element("identifier", ns);
                xIdentifier.setText(identifier);
                xIdentifiers.addContent(xIdentifier);
            }
            xUser.addContent(xIdentifiers);
        }       
        
        // attributes
        if (user.getAttributes() != null && user.getAttributes().size() > 0){
            Element xAttributes = new Element("attributes", ns);
            for (Map.Entry<String, String> entry : user.getAttributes().entrySet()){
                Element xAttribute = new Element("attribute", ns);
                Element xKey = new Element("key", ns);
                Element xValue = new Element("value", ns);
                xKey.setText(entry.getKey());
                xValue.setText(entry.getValue());
                xAttribute.addContent(xKey);
                xAttribute.addContent(xValue);
                xAttributes.addContent(xAttribute);
            }
            xUser.addContent(xAttributes);
        }       
        
        // groups
        if (!CollectionUtils.isEmpty(userData.getDirectGroups())) {
            Element xGroups = new Element("groups", ns);
            for (GroupName groupName : userData.getDirectGroups()) {
                // Only the name part of the GroupName is written; readUser restores the domain
                // from the user.
                Element xGroupName= new Element("groupName", ns);
                xGroupName.setText(groupName.getName());
                xGroups.addContent(xGroupName);
            }
            xUser.addContent(xGroups);
        }
        
        // credentials
        if (!CollectionUtils.isEmpty(userData.getCredentials())) {
            Element xCredentials = new Element("credentials", ns);
            for(Credential credential : userData.getCredentials()) {
                // dumpCredential throws ExportException for an unsupported credential class, which
                // aborts the whole user export.
                xCredentials.addContent(dumpCredential(credential, ns));
            }
            xUser.addContent(xCredentials);
        }
        
        return xUser;
    }
    
    /**
     * Writes the type-specific children first and the generic ones after, so a login/password
     * credential comes out as type, secret, credentialId, status, expireDate. The generic part is
     * built for every credential. Only at the end does the presence of a type child decide between
     * returning the element and throwing ExportException, and only LoginPasswordCredential adds a
     * type child.
     */
    protected Element dumpCredential(Credential credential, Namespace ns) throws ExportException {
        Element xCredential = new Element("credential", ns);
        // dumping concrete credential type
        if(credential instanceof LoginPasswordCredential){
            Element xType = new Element("type", ns);
            xType.setText(CREDENTIAL_LOGIN_PASSWORD);
            xCredential.addContent(xType);
            Element xSecret = new Element("secret", ns);
            xSecret.setText(((LoginPasswordCredential)credential).getPassword());
            xCredential.addContent(xSecret);
        }
        // generic credential
        Element xCredentialId = new Element("credentialId", ns);
        xCredentialId.setText(credential.getId());
        xCredential.addContent(xCredentialId);
        Element xStatus = new Element("status", ns);
        // Read back with STATUS.valueOf, so this text must equal the constant's name for the
        // credential to round-trip.
        xStatus.setText(credential.getStatus().toString());
        xCredential.addContent(xStatus);
        Element xExpireDate = new Element("expireDate", ns);
        xExpireDate.setText(Long.toString(credential.getExpireDate()));
        xCredential.addContent(xExpireDate);
        if (xCredential.getChild("type", ns)!=null){
            return xCredential;
        } else {
            throw new ExportException("Export of credential of class: " + (credential.getClass().getName()) + " not supported.");
        }
    }

    /**
     * Writes id, domain, name, an optional parentId and optional roles; unlike users, groups carry
     * no credentials or member list.
     */
    protected Element dumpGroup(Group group, Namespace ns) {
        Element xGroup = new Element("group", ns);
               
        Element xId = new Element("id", ns);
        xId.setText(group.getId());
        xGroup.addContent(xId);
            
        Element xDomain = new Element("domain", ns);
        xDomain.setText(group.getGroupName().getDomain());
        xGroup.addContent(xDomain);
        
        Element xName = new Element("name", ns);
        xName.setText(group.getGroupName().getName());
        xGroup.addContent(xName);
        
        // Omitted when null; readGroup then gets null back from getChildText.
        if (group.getParentId() != null) {
            Element xParentId = new Element("parentId", ns);
            xParentId.setText(group.getParentId());
            xGroup.addContent(xParentId);            
        }
        
        if (!CollectionUtils.isEmpty(group.getRoles())) {
            Element xRoles = new Element("roles", ns);
            for (String role : group.getRoles()) {
                Element xRole = new Element("role", ns);
                xRole.setText(role);
                xRoles.addContent(xRole);
            }
            xGroup.addContent(xRoles);
        }
        
        return xGroup;
    }
}
