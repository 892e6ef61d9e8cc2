/*
 * Converts SimilarityDocument objects to and from XML. Serializing renders a Velocity template
 * through one shared engine, which the static block sets up once from velocity.properties. The
 * serializer itself is placed in the template context so the template can call escape.
 * Deserializing parses with dom4j. It reads the id, category and language attributes from the
 * root, the name and text child elements, and each author under authors, and copies only values
 * that pass the emptiness check. Any failure in either direction is rethrown as a
 * SimilarityException.
 */
package pl.edu.sybeto.yadda.similarity.serialization.xml;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.common.utils.XmlUtils;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.similarity.SimilarityException;
import pl.edu.sybeto.yadda.similarity.serialization.SimilarityDocumentSerializer;

public class SimilarityDocumentXmlSerializer implements SimilarityDocumentSerializer {

	
	// ---------------- CODNTANTS ----------- 
	
	private static final Log log = LogFactory.getLog(SimilarityDocumentXmlSerializer.class);
	
	private static final String VM_SIMDOC_TEMPLATE = "pl/edu/sybeto/yadda/similarity/serialization/xml/simdoc.vm";
	
	/**
	 * Used in place of the author list when the authors element is absent, so the loop in
	 * parseAuthors runs zero times.
	 */
	private static final List<Element> EMPTY = Collections.emptyList();
	
	private static final String EL_NAME = "name";
	
	private static final String EL_TEXT = "text";
	
	private static final String EL_AUTHORS = "authors";
	
	private static final String EL_AUTHOR = "author";
	
	private static final String ATTR_ID = "id";
	
	private static final String ATTR_CATEGORY = "category";
	
	private static final String ATTR_LANGUAGE = "language";
	
	
	
	// ---------------- VELOCITY -----------
	
	
	private static VelocityEngine velocityEngine;
	
	static {
		// Runs once at class load. A missing properties file or a failed init is rethrown
		// unchecked, so class initialization fails and no serializer can be used.
		try {
			velocityEngine = new VelocityEngine();
            // The relative name is resolved against this class's package on the classpath.
            InputStream propertiesStream = SimilarityDocumentXmlSerializer.class.getResourceAsStream("velocity.properties");
            Properties props = new Properties();
            props.load(propertiesStream);
            velocityEngine.init(props);
        } catch (Exception e) {
            log.error("Error initializing velocity for search query definitions.", e);
            throw new RuntimeException("Error initializing velocity for search query definitions.", e);
        }
	}
	
	
	// ---------------- LOGIC --------------
	
	
	@Override
	public SimilarityDocument deserialize(String docStr) throws SimilarityException {
		try {
			SAXReader reader = new SAXReader();
			// external entities and DTDs are not resolved
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The root element's name is never checked, so any root that carries these attributes
			// and children is accepted.
			Element simdocEl = reader.read(new StringReader(docStr)).getRootElement();
			SimilarityDocument doc = new SimilarityDocument();
			String value = simdocEl.attributeValue(ATTR_ID);
			if (!Utils.emptyStr(value)) {
				doc.setId(value);
			}
			value = simdocEl.attributeValue(ATTR_CATEGORY);
			if (!Utils.emptyStr(value)) {
				doc.setCategory(value);
			}
			value = simdocEl.attributeValue(ATTR_LANGUAGE);
			if (!Utils.emptyStr(value)) {
				doc.setLanguage(value);
			}
			// elementTextTrim trims the child's text, so a name of "  Foo  " is stored as "Foo".
			value = simdocEl.elementTextTrim(EL_NAME);
			if (!Utils.emptyStr(value)) {
				doc.setName(value);
			}
			value = simdocEl.elementTextTrim(EL_TEXT);
			if (!Utils.emptyStr(value)) {
				doc.setText(value);
			}
			parseAuthors(simdocEl.element(EL_AUTHORS), doc);
			return doc;
		} catch (Exception e) {
			// The whole input string is put into the message, so a large document gives an equally
			// large exception message.
			throw new SimilarityException("Deserialization of similarity document failed [" + docStr + "]", e);
		}
		
	}
	
	
	/**
	 * Reads only direct author children of authors. Each trimmed name that passes the emptiness
	 * check goes to addAuthor in document order.
	 */
	private void parseAuthors(Element authorsEl, SimilarityDocument doc) {
		List<Element> authors;
		if (authorsEl == null) {
			authors = EMPTY;
		} else {
			authors = authorsEl.elements(EL_AUTHOR);
		}
		for (Element author : authors) {
			String authorName = author.getTextTrim();
			if (!Utils.emptyStr(authorName)) {
				doc.addAuthor(authorName);
			}
		}
		
	}


	@Override
	public String serialize(SimilarityDocument document) throws SimilarityException {
		try {
			Template template = getTemplate();
			VelocityContext context = new VelocityContext();
			// Makes the public escape method reachable from the template under the key util.
			context.put("util", this);
			context.put("simdoc", document);
			// Computed here so the template can test a boolean instead of inspecting the author
			// collection.
			context.put("hasAuthors", !Utils.emptyCollection(document.getAuthors()));
			StringWriter writer = new StringWriter();
			template.merge(context, writer);
			// Flushing and closing a StringWriter have no effect, and its buffer stays readable
			// afterwards.
			writer.flush();
			writer.close();
			return writer.getBuffer().toString();
		} catch (Exception e) {
			throw new SimilarityException("Could not serialize similarity document", e);
		}
	}

	
	/**
	 * Asks the shared engine for the template on every call. Any failure is logged and wrapped,
	 * including the null case thrown inside the try. A null template therefore reaches the caller
	 * as a SimilarityException whose cause is another SimilarityException.
	 */
	protected static Template getTemplate() throws SimilarityException {
		try {
			Template template = velocityEngine.getTemplate(VM_SIMDOC_TEMPLATE);
			if (template == null) {
				throw new SimilarityException("Similarity document template does not exist");
			}
			return template;
		} catch (Exception e) {
			log.error("Cannot initialize similarity document template.", e);
			throw new SimilarityException("Initialization of velocity simdoc template failed", e);
		}
	}
	
	
	/**
	 * Public so the template can call it through the util key; the work is done by
	 * XmlUtils.escape.
	 */
	public String escape(String s) {
		return XmlUtils.escape(s);
	}
	
}
