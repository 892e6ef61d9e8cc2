/*
 * Converts one security history entry to and from an XML document in this serializer's target
 * namespace. toString writes the entry's timestamp, service id, action and host as attributes of
 * an entry root and appends one child per recognised authority. toObject parses such text back,
 * reading the same attributes and rebuilding the authority map from child elements. Only login
 * authorities survive the round trip, because exportAuthority and importAuthority handle no other
 * kind and drop the rest.
 */
package pl.edu.sybeto.yadda.aal.io2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;

import pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority;
import pl.edu.sybeto.yadda.aal.model2.catalog.SecurityEntry;
import pl.edu.sybeto.yadda.aal.session.LoginIdentity;
import pl.edu.sybeto.yadda.repo.utils.JDOMSerializerBase;

public class AalHistorySerializer extends JDOMSerializerBase {

    @Override
    public String getTargetNamespaceUri() {
        return "http://yadda.sybeto.edu.pl/aal-history-2.0.0";
    }

    @Override
    public String getSchemaLocation() {
        return "pl/edu/sybeto/yadda/aal/model2/catalog/aal-history-2.0.0.xsd";
    }

    public Object toObject(String id, String serialized) {

        try {
            Document doc = getBuilder().build(new StringReader(serialized));
            Element root = doc.getRootElement();
            // A root in any other namespace is refused before its name is checked, so a user
            // document from the sibling serializer fails here rather than being misread.
            if (root.getNamespace() != null && !root.getNamespace().equals(getTns())) {
                throw new IllegalStateException("XML Namespace " + doc.getRootElement().getNamespaceURI() + " is not supported");
            }
            
            if ("entry".equals(root.getName())) {
                SecurityEntry se = new SecurityEntry();
                se.setTimestamp(parseDateTime(root.getAttributeValue("timestamp")));
                se.setServiceId(root.getAttributeValue("serviceId"));
                se.setAction(root.getAttributeValue("action"));
                se.setHost(root.getAttributeValue("host"));
                
                // Each child element is offered to importAuthority, and unrecognised ones come
                // back null and are skipped. A later authority with the same name replaces an
                // earlier one in the map.
                for (Object o: root.getChildren()) {
                    if (o instanceof Element) {
                        SecurityAuthority sa = importAuthority((Element)o);
                        if (sa != null) {
                            se.getAuthorityEntries().put(sa.getName(), sa);
                        }
                    }
                }
                return se;
                
            } else {
                throw new IllegalStateException("Unsupported type of the object " + root.getName());
            }
            

        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JDOMException e) {
            throw new RuntimeException(e);
        }

    }

    public String toString(String id, Object o) {
        if (!(o instanceof SecurityEntry)) {
            throw new IllegalStateException("Type " + o.getClass() + " not suported by this serializer");
        }
        SecurityEntry entry = (SecurityEntry) o;

        Document doc = new Document();

        Element root = new Element("entry", getTns());
        doc.setRootElement(root);

        root.setAttribute("timestamp", formatDateTime(entry.getTimestamp()));
        root.setAttribute("serviceId", entry.getServiceId());
        root.setAttribute("action", entry.getAction());
        root.setAttribute("host", entry.getHost());
        
        
        // The map key, not the authority object, decides the export form, so an entry stored under
        // any key other than LOGIN yields null and is left out.
        for (Map.Entry<String, SecurityAuthority> authEntry : entry.getAuthorityEntries().entrySet()) {
            Element authElement = exportAuthority(authEntry.getKey(), authEntry.getValue());
            if (authElement != null) {
                root.addContent(authElement);
            }
        } 

        return new XMLOutputter().outputString(doc);
    }

    private Element exportAuthority(String name, SecurityAuthority auth) {
        if ("LOGIN".equals(name)) {
            // A value stored under LOGIN must be a LoginIdentity, or this cast throws
            // ClassCastException.
            LoginIdentity loginAuth = (LoginIdentity) auth;
            return new Element("loginEntry", getTns())
                    .setAttribute("login", loginAuth.getLogin());
        } else {
            return null;
        }
    }

    private SecurityAuthority importAuthority(Element element) {
        // Both namespace and local name must match, so a loginEntry in another namespace is
        // ignored. A missing login attribute still yields a LoginIdentity, built from null.
        if (getTns().equals(element.getNamespace()) && "loginEntry".equals(element.getName())) {
            return new LoginIdentity(element.getAttributeValue("login"));
        } else {
            return null;
        }
    }

}
