/*
 * Maps users, groups and roles to and from XML documents in this serializer's target namespace,
 * with the root element name (user, group or role) choosing the type. toString builds the tree
 * through the export helpers, validates it and then prints it. toObject parses text and dispatches
 * on the root name to the matching import helper. Links between objects are written as child
 * elements carrying an extId attribute and are read back by extId only, through extRefFactory, so
 * a loaded object holds references rather than the linked objects. Each import helper looks
 * children up by name, so their order in the input does not affect reading.
 */
package pl.edu.sybeto.yadda.aal.io2;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;

import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.GroupAddress;
import pl.edu.sybeto.yadda.aal.model2.Preferences;
import pl.edu.sybeto.yadda.aal.model2.Profile;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.repo.utils.JDOMSerializerBase;

public class AalSerializer extends JDOMSerializerBase implements Serializer {


    public String getTargetNamespaceUri() {
        return "http://yadda.sybeto.edu.pl/aal-2.0.0";
    }

    @Override
    public String getSchemaLocation() {
        return "pl/edu/sybeto/yadda/aal/model2/schema/aal-2.0.0.xsd";
    }

    public Object toObject(String id, String serialized) {

        try {
            Document doc = getBuilder().build(new StringReader(serialized));
            Element root = doc.getRootElement();
            // A non-matching root namespace is refused before dispatch, so a root named user from
            // another namespace never reaches importUser.
            if (root.getNamespace() != null && !root.getNamespace().equals(getTns())) {
                throw new IllegalStateException("XML Namespace " + doc.getRootElement().getNamespaceURI() + " is not supported");
            }
            
            if ("user".equals(root.getName())) {
                return importUser(root);
            } else if ("group".equals(root.getName())) {
                return importGroup(root);
            } else if ("role".equals(root.getName())) {
                return importRole(root);
            } else {
                throw new IllegalStateException("Unsupported type of the object");
            }
            

        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JDOMException e) {
            throw new RuntimeException(e);
        }

    }

    public String toString(String id, Object obj) {

        Document doc = new Document();

        if (obj instanceof User) {
            doc.setRootElement(exportUser("user", (User)obj));
        } else if (obj instanceof Group) {
            doc.setRootElement(exportGroup("group", (Group) obj));
        } else if (obj instanceof Role) {
            doc.setRootElement(exportRole("role", (Role) obj));
        } else {
            throw new IllegalStateException("Serializing of objects of type "+obj.getClass()+" is not supported");
        }


        // Validation runs on the finished tree before any text is produced, so an object whose
        // fields give a document the schema rejects makes toString throw instead of returning
        // output. The checked JDOMException is rethrown unchecked.
        try {
            validate(doc);
        } catch (JDOMException e) {
            throw new RuntimeException(e);            
        }

        return new XMLOutputter().outputString(doc);
    }

    protected Profile importProfile(Element element) {
        // getChildText returns the raw text, or null when there is no name child.
        return new Profile(element.getChildText("name", getTns()));
    }

    protected Element exportProfile(String name, Profile profile) {
        return new Element(name, getTns()).addContent(
            new Element("name", getTns()).addContent(profile.getName())
        );
    }

    protected Preferences importSessionData(Element element) {
        Preferences prefs = new Preferences();
        // Raw rather than normalized text is read here, so whitespace inside the serialized
        // strings is kept. A missing child leaves its field null, mirroring exportSessionData,
        // which omits null fields.
        prefs.setSerializedPreferences(element.getChildText("serialized-preferences", getTns()));
        prefs.setSerializedSearchQueries(element.getChildText("serialized-search-queries", getTns()));
        return prefs;
    }


    protected Element exportSessionData(String name, Preferences prefs) {
        Element element =  new Element(name, getTns());
        if (prefs.getSerializedPreferences() != null) {
            element.addContent(new Element("serialized-preferences", getTns()).addContent(prefs.getSerializedPreferences()));
        }
        if (prefs.getSerializedSearchQueries() != null) {
            element.addContent(new Element("serialized-search-queries", getTns()).addContent(prefs.getSerializedSearchQueries()));
        }
        return element;

    }

    protected GroupAddress importGroupAddress(Element element) {
        GroupAddress ga = new GroupAddress();
        ga.setComment(element.getChildText("comment", getTns()));
        // Boolean.parseBoolean gives true only for the text true in any letter case. A missing
        // allowed child gives null and so false, as does a value such as yes.
        ga.setAllowed(Boolean.parseBoolean(element.getChildTextNormalize("allowed", getTns())));
        ga.setHostName(element.getChildTextNormalize("host-name", getTns()));
        ga.setIpAddr(element.getChildTextNormalize("ip-address", getTns()));
        return ga;
    }

    protected Element exportGroupAddress(String name, GroupAddress groupAddress) {
        Element element = new Element(name, getTns());

        if (groupAddress.getComment() != null) {
            element.addContent(new Element("comment", getTns()).addContent(groupAddress.getComment()));
        }
        // allowed is always written, as true or false, while the three text fields are written
        // only when non-null.
        element.addContent(new Element("allowed", getTns()).addContent(String.valueOf(groupAddress.isAllowed())));
        if (groupAddress.getIpAddr() != null) {
            element.addContent(new Element("ip-address", getTns()).addContent(groupAddress.getIpAddr()));
        }
        if (groupAddress.getHostName() != null) {
            element.addContent(new Element("host-name", getTns()).addContent(groupAddress.getHostName()));
        }
        return element;
    }

    protected Role importRole(Element element) {
        // extId comes from an attribute and the name from a normalized child, matching the layout
        // exportRole writes.
        return new Role(element.getAttributeValue("extId"), element.getChildTextNormalize("name", getTns()));
    }

    protected Element exportRole(String name, Role role) {
        Element element = new Element(name, getTns());
        element.addContent(new Element("name", getTns()).addContent(role.getName()));
        element.setAttribute("extId", role.getExtId());

        return element;
    }

    protected <T> ExternalReference<T> importExtRef(Class<T> clazz, Element element) {
        // Only extId is read, so the name attribute that exportExtRef adds for group references is
        // not restored on import.
        return extRefFactory.createExternalReference(element.getAttributeValue("extId"));
    }



    protected Element exportExtRef(String name, ExternalReference<?> ref) {
        Element e = new Element(name, getTns())
                .setAttribute("extId", ref.getExtId());
        // The group name is added only when the referenced object is a Group. A null reference
        // fails instanceof and gets extId alone. For example, a group-ref to a loaded group named
        // staff becomes a group-ref element with both extId and name="staff".
        if (!(ref.getReference() instanceof Group)) {
            return e;
        } else {
            // group references also carry the group name
            return e.setAttribute("name", ((Group) ref.getReference()).getName());
        }
    }

    protected User importUser(Element e) {
        User user = new User();
        // Text children are read normalized, so surrounding whitespace is dropped and inner runs
        // collapse to one space. A missing child gives null, which activated and deleted turn into
        // false.
        user.setLogin(e.getChildTextNormalize("login", getTns()));
        user.setPassword(e.getChildTextNormalize("password", getTns()));
        user.setEmail(e.getChildTextNormalize("email", getTns()));
        user.setActivated(Boolean.parseBoolean(e.getChildTextNormalize("activated", getTns())));
        user.setDeleted(Boolean.parseBoolean(e.getChildTextNormalize("deleted", getTns())));
        user.setLastActionTime(parseDateTime(e.getChildTextNormalize("last-action-time", getTns())));
        
        // Session data and profile are optional on import, and when absent the User keeps whatever
        // its constructor set.
        if (e.getChild("session-data", getTns()) != null) {
            user.setPreferences(importSessionData(e.getChild("session-data", getTns())));
        }

        if (e.getChild("profile", getTns()) != null) {
            user.setProfile(importProfile(e.getChild("profile", getTns())));
        }


        // One reference is appended per role-ref or group-ref child, in document order, to the
        // collections held by the new User.
        for (Object r : e.getChildren("role-ref", getTns())) {
            Element er = (Element) r;
            user.getRoles().add(importExtRef(Role.class, er));
        }


        for (Object r : e.getChildren("group-ref", getTns())) {
            Element er = (Element) r;
            user.getGroups().add(importExtRef(Group.class, er));
        }

        user.setExtId(e.getAttributeValue("extId"));
        return user;
    }


    protected Element exportUser(String name, User user) {
        Element element = new Element(name, getTns());

        element.addContent(new Element("login", getTns()).addContent(user.getLogin()));
        element.addContent(new Element("password", getTns()).addContent(user.getPassword()));
        element.addContent(new Element("email", getTns()).addContent(user.getEmail()));

        // Flags are written as true or false so that the parseBoolean calls in importUser read
        // them back unchanged.
        element.addContent(new Element("activated", getTns()).addContent(String.valueOf((user.isActivated()))));
        element.addContent(new Element("deleted", getTns()).addContent(String.valueOf((user.isDeleted()))));
        element.addContent(new Element("last-action-time", getTns()).addContent(formatDateTime(user.getLastActionTime())));


        // The profile is written unconditionally, unlike session data, which is added only when
        // present.
        element.addContent(exportProfile("profile", user.getProfile()));

        if (user.getPreferences() != null) {
            element.addContent(exportSessionData("session-data", user.getPreferences()));
        }

        // Roles are written before groups, but importUser looks both up by element name, so this
        // order does not affect reading.
        for (ExternalReference<Role> role : user.getRoles()) {
            element.addContent(exportExtRef("role-ref", role));
        }

        for (ExternalReference<Group> group : user.getGroups()) {
            element.addContent(exportExtRef("group-ref", group));
        }

        element.setAttribute("extId", user.getExtId());
        return element;
    }

    protected Group importGroup(Element element) {
        Group group = new Group();
        group.setName(element.getChildTextNormalize("name", getTns()));
        group.setDescription(element.getChildTextNormalize("description", getTns()));
        group.setActive(Boolean.parseBoolean(element.getChildTextNormalize("active", getTns())));

        // Only one supergroup is read, because getChild returns the first matching child if there
        // are several.
        if (element.getChild("supergroup-ref", getTns()) != null) {
            group.setSupergroup(importExtRef(Group.class, element.getChild("supergroup-ref", getTns())));
        }

        for (Object u : element.getChildren("user-ref", getTns())) {
            Element eu = (Element) u;
            group.getUsers().add(importExtRef(User.class, eu));
        }


        for (Object r : element.getChildren("role-ref", getTns())) {
            Element er = (Element) r;
            group.getRoles().add(importExtRef(Role.class, er));
        }

        // Each address child becomes a GroupAddress appended in document order.
        for (Object ga : element.getChildren("address", getTns())) {
            Element ega = (Element) ga;
            group.getAddresses().add(importGroupAddress(ega));
        }

        group.setExtId(element.getAttributeValue("extId"));

        return group;
    }

    protected Element exportGroup(String name, Group group) {
        Element element = new Element(name, getTns());

        element.addContent(new Element("name", getTns()).addContent(group.getName()));
        // description is optional, while name and active are always written, active as true or
        // false.
        if (group.getDescription() != null) {
            element.addContent(new Element("description", getTns()).addContent(group.getDescription()));
        }
        element.addContent(new Element("active", getTns()).addContent(String.valueOf(group.isActive())));

        if (group.getSupergroup() != null) {
            element.addContent(exportExtRef("supergroup-ref", group.getSupergroup()));
        }

        // Children are written in the order name, description, active, supergroup-ref, address,
        // user-ref, role-ref, and importGroup reads each kind by name.
        for (GroupAddress groupAddress : group.getAddresses()) {
            element.addContent(exportGroupAddress("address", groupAddress));
        }

        for (ExternalReference<User> user : group.getUsers()) {
            element.addContent(exportExtRef("user-ref", user));
        }

        for (ExternalReference<Role> role : group.getRoles()) {
            element.addContent(exportExtRef("role-ref", role));
        }

        element.setAttribute("extId", group.getExtId());

        return element;
    }

}
