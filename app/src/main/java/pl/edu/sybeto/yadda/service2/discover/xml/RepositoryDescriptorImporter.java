/*
 * Spring factory bean that reads a repository-descriptor XML document from a Resource, validates
 * it against the bundled schema and turns it into a RepositoryDescriptor. Parsing runs on the
 * first getObject call and the result is cached in the descriptor field, so setting a new location
 * afterwards does not change a descriptor that is already built. doImport walks the four optional
 * sections (descriptions, features, properties and services) and passes each service's reference
 * element to importEndpointReference.
 */
package pl.edu.sybeto.yadda.service2.discover.xml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

import pl.edu.sybeto.yadda.service2.EndpointReference;
import pl.edu.sybeto.yadda.service2.discover.RepositoryDescriptor;

public class RepositoryDescriptorImporter implements FactoryBean{
	
	public static final String TARGET_NAMESPACE = "http://yadda.sybeto.edu.pl/repositoryDescriptor-1.0.0";
	public static final String SCHEMA_LOCATION = "pl/edu/sybeto/yadda/service2/discover/repositoryDescriptor.xsd";

	/**
	 * Must be set, through a constructor or setDescriptorLocation, before the first getObject
	 * call.
	 */
	Resource descriptorLocation;
	
	RepositoryDescriptor descriptor;

	private Namespace tns;

	private SAXBuilder builder;



	public RepositoryDescriptorImporter() {
	}
	
	public RepositoryDescriptorImporter(Resource descriptorLocation) {
		this.descriptorLocation = descriptorLocation;
	}

	public RepositoryDescriptorImporter(String path) throws MalformedURLException {
		// The string is treated as a URL, so a plain file path with no scheme fails with
		// MalformedURLException.
		this.descriptorLocation = new UrlResource(path); 
	}

	@SuppressWarnings("unchecked")
	protected void doImport() {
		try {
			// Parsing validates against the schema, so an invalid document stops here with a
			// JDOMException, which is rethrown below as a RuntimeException.
			Document doc = getBuilder().build(new InputStreamReader(descriptorLocation.getInputStream()));
			Element root = doc.getRootElement();
			RepositoryDescriptor newDescriptor = new RepositoryDescriptor();
			Element descriptions = root.getChild("descriptions", getTns());
			// Each section may be absent and is then skipped, which leaves that map as the new
			// descriptor created it.
			if (descriptions != null) {
				for (Object obj: descriptions.getChildren("description", getTns())) {
					Element description = (Element) obj;
					newDescriptor.getDescription().put(description.getAttributeValue("key"), description.getText());
				}
			}
			Element features = root.getChild("features", getTns());
			if (features != null) {
				for (Object obj: features.getChildren("feature", getTns())) {
					Element feature = (Element) obj;
					// parseBoolean yields true only for the text true in any letter case. Any
					// other value or a missing one, such as yes or 1, becomes false.
					newDescriptor.getFeatures().put(feature.getAttributeValue("key"), Boolean.parseBoolean(feature.getAttributeValue("value")));
				}
			}
			Element properties = root.getChild("properties", getTns());
			if (properties != null) {
				for (Object obj: properties.getChildren("property", getTns())) {
					Element property = (Element) obj;
					newDescriptor.getProperties().put(property.getAttributeValue("key"), property.getAttributeValue("value"));
				}
			}
			Element services = root.getChild("services", getTns());
			if (services != null) {
				for (Object obj: services.getChildren("service", getTns())) {
					Element service = (Element) obj;
					// Each service contributes one reference child, and a later service with the
					// same name replaces the earlier one.
					EndpointReference er = importEndpointReference(service.getChild("reference", getTns()));					
					newDescriptor.getServices().put(service.getAttributeValue("name"), er);
				}
			}
			// The field is assigned only after the whole document has been read, so a failed
			// import leaves it null and the next getObject call tries again.
			this.descriptor = newDescriptor;
		} catch (JDOMException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	protected EndpointReference importEndpointReference(Element element) {
		try {
			EndpointReference er = new EndpointReference();
			// A malformed address surfaces as a RuntimeException wrapping URISyntaxException.
			er.setAddress(new URI(element.getAttributeValue("address")));
			er.setPortType(element.getAttributeValue("type"));
			Element properties = element.getChild("properties", getTns());
			if (properties != null) {
				for (Object obj: properties.getChildren("property", getTns())) {
					Element property = (Element) obj;
					er.getProperties().put(property.getAttributeValue("key"), property.getAttributeValue("value"));
				}
			}
			Element parameters = element.getChild("parameters", getTns());
			if (parameters != null) {
				for (Object obj: parameters.getChildren("parameter", getTns())) {
					Element property = (Element) obj;
					er.getParameters().put(property.getAttributeValue("key"), property.getAttributeValue("value"));
				}
			}
			return er;
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected SAXBuilder getBuilder() {
		if (builder!=null) {
			return builder;
		}
		builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);

		URL schemaXML = this.getClass().getClassLoader().getResource(SCHEMA_LOCATION);
		if (schemaXML == null) {
			throw new RuntimeException("Schema definition for namespace " + TARGET_NAMESPACE + " not found.");
		}
		
		builder.setFeature("http://apache.org/xml/features/validation/schema", true);
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Binds TARGET_NAMESPACE to the bundled schema, so validation does not rely on a
		// schemaLocation hint inside the descriptor.
		builder.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation",
				TARGET_NAMESPACE + " " + schemaXML.toExternalForm());
		return builder;
	}
	
	protected Namespace getTns() {
		if (tns == null) {
			tns = Namespace.getNamespace(TARGET_NAMESPACE);
		}
		return tns;
	}

	public Object getObject() throws Exception {
		if (descriptor == null) {
			doImport();
		}
		return descriptor;
	}

	@SuppressWarnings("unchecked")
	public Class getObjectType() {
		return RepositoryDescriptor.class;
	}

	public boolean isSingleton() {
		return true;
	}

	public void setDescriptorLocation(Resource descriptorLocation) {
		this.descriptorLocation = descriptorLocation;
	}

}
