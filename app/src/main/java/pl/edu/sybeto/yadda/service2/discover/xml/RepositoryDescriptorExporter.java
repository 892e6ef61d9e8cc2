/*
 * Serialises a RepositoryDescriptor to an XML string in the repository-descriptor namespace.
 * export builds a descriptor root with four section elements in a fixed order: descriptions,
 * features, properties and services. It delegates each service's endpoint to
 * exportEndpointReference. The element and attribute names match those read by
 * RepositoryDescriptorImporter, so a change on one side needs the same change on the other. The
 * namespace and the parser are created on first use and cached in fields.
 */
package pl.edu.sybeto.yadda.service2.discover.xml;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map.Entry;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import pl.edu.sybeto.yadda.service2.EndpointReference;
import pl.edu.sybeto.yadda.service2.discover.RepositoryDescriptor;

public class RepositoryDescriptorExporter  {
	
	private Namespace tns;
	private SAXBuilder builder;


	public String export(RepositoryDescriptor descriptor) {
		// Every section element is added even when its map is empty, so the root always has the
		// same four children.
		Element element = new Element("descriptor", getTns());
		Element descriptionsElement  = new Element("descriptions", getTns());
		for (Entry<String, String> description : descriptor.getDescription().entrySet()) {
			Element descElement = new Element("description", getTns());
			descElement.setAttribute("key", description.getKey());
			// Description values are written as element text rather than as a value attribute, and
			// the importer reads them back with getText.
			descElement.addContent(description.getValue());
			descriptionsElement.addContent(descElement);
		}
		element.addContent(descriptionsElement);
		Element featuresElement = new Element("features", getTns());
		for (Entry<String, Boolean> description : descriptor.getFeatures().entrySet()) {
			Element featureElement = new Element("feature", getTns());
			featureElement.setAttribute("key", description.getKey());
			// Each feature value must be non-null because toString is called on it. It is written
			// as true or false, which Boolean.parseBoolean in the importer reads back.
			featureElement.setAttribute("value",description.getValue().toString());
			featuresElement.addContent(featureElement);
		}
		element.addContent(featuresElement);
		Element propertiesElement = new Element("properties", getTns());
		for (Entry<String, String> description : descriptor.getProperties().entrySet()) {
			Element propertyElement = new Element("property", getTns());
			propertyElement.setAttribute("key", description.getKey());
			propertyElement.setAttribute("value", description.getValue());
			propertiesElement.addContent(propertyElement);
		}
		element.addContent(propertiesElement);
		Element servicesElement = new Element("services", getTns());
		for (Entry<String, EndpointReference> service : descriptor.getServices().entrySet()) {
			Element serviceElement = new Element("service", getTns());
			serviceElement.setAttribute("name", service.getKey());
			// The map key becomes the name attribute and the endpoint becomes a nested element.
			// For example, an entry keyed search becomes a service element named search that wraps
			// one reference element.
			serviceElement.addContent(exportEndpointReference(service.getValue()));
			servicesElement.addContent(serviceElement);
		}
		element.addContent(servicesElement);
		Document doc = new Document();
		doc.setRootElement(element);
		return new XMLOutputter().outputString(doc);		
	}
	
	
	
	protected Element exportEndpointReference(EndpointReference er) {
		Element reference = new Element("reference", getTns());
		// The address URI is written through toString and the port type as the type attribute.
		// Properties and parameters become two separate lists of key/value children, and both
		// lists are emitted even when empty.
		reference.setAttribute("address", er.getAddress().toString());
		reference.setAttribute("type", er.getPortType());
		Element propertiesElement = new Element("properties", getTns());
		for (Entry<String, String> property : er.getProperties().entrySet()) {
			Element propertyElement = new Element("property", getTns());
			propertyElement.setAttribute("key", property.getKey());
			propertyElement.setAttribute("value", property.getValue());
			propertiesElement.addContent(propertyElement);
		}
		reference.addContent(propertiesElement);
		Element parametersElement = new Element("parameters", getTns());
		for (Entry<String, String> parameter : er.getParameters().entrySet()) {
			Element parameterElement = new Element("parameter", getTns());
			parameterElement.setAttribute("key", parameter.getKey());
			parameterElement.setAttribute("value", parameter.getValue());
			parametersElement.addContent(parameterElement);
		}
		reference.addContent(parametersElement);
		return reference;
	}
	
	/**
	 * Reverses exportEndpointReference. A malformed address surfaces as a RuntimeException
	 * wrapping URISyntaxException, and a missing properties or parameters section leaves that map
	 * as the new EndpointReference created it.
	 */
	@SuppressWarnings("unchecked")
	protected EndpointReference importEndpointReference(Element element) {
		try {
			EndpointReference er = new EndpointReference();
			er.setAddress(new URI(element.getAttributeValue("address")));
			er.setPortType(element.getAttributeValue("type"));
			Element properties = element.getChild("properties", getTns());
			if (properties != null) {
				for (Object obj: properties.getChildren("property", getTns())) {
					Element property = (Element) obj;
					// A repeated key replaces the earlier value, so only the last property with
					// that key survives.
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
		// The true argument asks for a validating parser, and the schema feature set below makes
		// Xerces validate against XML Schema.
		builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);

		URL schemaXML = getClass().getClassLoader().getResource("pl/edu/sybeto/yadda/service2/discover/repositoryDescriptor.xsd");
		if (schemaXML == null) {
			throw new RuntimeException("Schema definition for namespace " +
					"http://yadda.sybeto.edu.pl/repositoryDescriptor-1.0.0 not found.");
		}
		
		builder.setFeature("http://apache.org/xml/features/validation/schema", true);
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Maps the descriptor namespace to the bundled schema file, so validation does not depend
		// on a schemaLocation hint inside the document.
		builder.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation",
				"http://yadda.sybeto.edu.pl/repositoryDescriptor-1.0.0 " +
						schemaXML.toExternalForm());
		return builder;
	}
	
	protected Namespace getTns() {
		if (tns == null) {
			tns = Namespace.getNamespace("http://yadda.sybeto.edu.pl/repositoryDescriptor-1.0.0");
		}
		return tns;
	}	
}
