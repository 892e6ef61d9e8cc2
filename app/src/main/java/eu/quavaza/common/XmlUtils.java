/*
 * Supplies per-thread XML factories and uses them to parse strings into namespace-aware DOM
 * documents and to serialize or pretty-print XML through identity transforms. Parsing builds a
 * fresh DocumentBuilder per call from the thread's factory, which has external entities turned
 * off. Serializing and formatting both go through the Saxon factory, not the default one.
 */
package eu.quavaza.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.EntityResolver2;

public class XmlUtils {

	/**
	 * ThreadLocal Thanks to ThreadLocal the XML Transformer is thread-safe.
	 */
	private static ThreadLocal<TransformerFactory> transformerFactory = new ThreadLocal<TransformerFactory>() {
		protected TransformerFactory initialValue() {
			return TransformerFactory.newInstance();
		}
	};

	/**
	 * Named by class, so Saxon must be on the classpath, otherwise the first get() on a thread
	 * fails with TransformerFactoryConfigurationError; a null class loader makes JAXP use the
	 * context class loader.
	 */
	private static ThreadLocal<TransformerFactory> saxonTransformerFactory = new ThreadLocal<TransformerFactory>() {
		protected TransformerFactory initialValue() {
			return TransformerFactory.newInstance("net.sf.saxon.TransformerFactoryImpl", null);
		}
	};

	/**
	 * ThreadLocal Thanks to ThreadLocal the DocumentBuilderFactory is
	 * thread-safe.
	 * 
	 * Note that a DocumentBuilder created by this factory will be namespace
	 * aware.
	 */
	private static ThreadLocal<DocumentBuilderFactory> namespaceAwareDocumentBuilderFactory = new ThreadLocal<DocumentBuilderFactory>() {
		protected DocumentBuilderFactory initialValue() {
			DocumentBuilderFactory result = DocumentBuilderFactory.newInstance();
			result.setNamespaceAware(true);
			try {
				// Turns off loading of external general and parameter entities; a parser lacking
				// either feature makes the first get() on that thread throw IllegalStateException.
				result.setFeature("http://xml.org/sax/features/external-general-entities", false);
				result.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				throw new IllegalStateException(e);
			}
			result.setXIncludeAware(false);
			return result;
		}
	};

	public static TransformerFactory transformerFactory() {
		return transformerFactory.get();
	}

	public static DocumentBuilderFactory namespaceAwareDocumentBuilderFactory() {
		return namespaceAwareDocumentBuilderFactory.get();
	}

	public static TransformerFactory saxonTransformerFactory() {
		return saxonTransformerFactory.get();
	}

	/**
	 * A transformer with no stylesheet copies the input unchanged apart from indentation; any
	 * parse or transform error is rethrown as an unchecked RuntimeException.
	 */
	public static String prettyFormat(String input) {
		try {
			Source xmlInput = new StreamSource(new StringReader(input));
			StringWriter stringWriter = new StringWriter();
			StreamResult xmlOutput = new StreamResult(stringWriter);
			Transformer transformer = saxonTransformerFactory().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(xmlInput, xmlOutput);
			return xmlOutput.getWriter().toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Document xmlToDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
		return xmlToDocument(xml, null);
	}

	/**
	 * A given resolver is used as is; with none, every external entity, such as an external DTD,
	 * resolves to empty input, so parsing fetches nothing.
	 */
	public static Document xmlToDocument(String xml, EntityResolver2 er)
			throws ParserConfigurationException, SAXException, IOException {
		Document doc = null;
		// Parses the string as characters, so no byte encoding is involved.
		InputSource is = new InputSource(new StringReader(xml));
		// A new builder per call, since a DocumentBuilder is not safe to share between threads.
		DocumentBuilder docBuilder = namespaceAwareDocumentBuilderFactory().newDocumentBuilder();
		if (er != null) {
			docBuilder.setEntityResolver(er);
		} else {
			docBuilder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
		}
		doc = docBuilder.parse(is);
		return doc;
	}

	/**
	 * Output goes into a StringWriter as characters, so the UTF-8 setting only affects the XML
	 * declaration, not the returned string.
	 */
	public static String documentToXml(Document doc)
			throws TransformerConfigurationException, TransformerException, IOException {
		String out = new String();
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		DOMSource source = new DOMSource(doc);
		Transformer megatron = saxonTransformerFactory().newTransformer();
		megatron.setOutputProperty(OutputKeys.METHOD, "xml");
		megatron.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		megatron.setOutputProperty(OutputKeys.INDENT, "yes");
		megatron.transform(source, result);
		out = writer.toString();
		writer.close();
		return out;
	}

}
