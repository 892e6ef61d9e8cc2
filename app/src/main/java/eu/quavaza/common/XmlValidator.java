/*
 * Validates an XML stream against an XSD stream, returning true on success and false when schema
 * compilation, reading or validation throws SAXException or IOException, each logged at info level
 * instead of thrown.
 */
package eu.quavaza.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class XmlValidator {
	private static final Logger log = LoggerFactory.getLogger(XmlValidator.class);

	public static boolean validate(InputStream xsd, InputStream xml) {

		try {
			SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			Schema schema;
			schema = factory.newSchema(new StreamSource(xsd));
			Validator validator = schema.newValidator();
			String xmlAsString = null;
			// The whole document is read into memory first, decoded by this commons-io overload
			// with the platform default charset; neither stream is closed here.
			xmlAsString = IOUtils.toString(xml);
			// These inner handlers cover validation itself; the outer ones cover schema
			// compilation and reading the input.
			try {
				log.info("validating...");
				validator.validate(new StreamSource(new StringReader(xmlAsString)));
				return true;
			} catch (SAXException ex) {
				log.info("Document is not validated due to SaxException " + ex.getMessage());
				return false;
			} catch (IOException ex) {
				log.info("Document could not be validated due to IOException " + ex.getMessage());
				return false;
			}
		} catch (IOException ex) {
			log.info("Document could not be validated due to IOException " + ex.getMessage());
			return false;
		} catch (SAXException ex) {
			log.info("Document could not be validated due to SaxException " + ex.getMessage());
		}
		return false;
	}
}
