package eu.quavaza.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XsltTransformer;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Tool which carries out XSLT transformations.
 * 
 * Based on Saxon library.
 * 
 *
 */
public class TransformerTools {

	/**
	 * Load an XSLT stylesheet from open input stream.
     *
	 * @param proc
	 *            A Saxon Processor instance.
	 * @param stylesheetFile
	 *            Open input stream holding an XSLT stylesheet. (Note: The stream
	 *            will not be closed inside this method)
	 * @return A loaded stylesheet.
	 * @throws SaxonApiException
	 * @throws IOException
	 */
	private static XsltTransformer loadStylesheet(Processor proc, InputStream stylesheetFile) throws IOException,
			SaxonApiException {
		// This source has no system id, so relative xsl:import or xsl:include references in the
		// stylesheet have no base location to resolve against.
		Source stylesheet = new SAXSource(new InputSource(stylesheetFile));
		return proc.newXsltCompiler().compile(stylesheet).load();
	}

	/**
	 * Transform input XML provided as String.
	 * 
	 * @param stylesheet
	 *            Open input stream holding an XSLT stylesheet. (Note: The stream
	 *            will not be closed inside this method)
	 * @param inputXml
	 *            Input XML.
	 * @return Transformed XML.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws SaxonApiException
	 */
	public static String transform(InputStream stylesheet, String inputXml) throws IOException,
			ParserConfigurationException, SAXException, SaxonApiException {
		// The input string is parsed before the stylesheet stream is read.
		Document xmlToDocument = XmlUtils.xmlToDocument(inputXml);
		return transform(stylesheet, xmlToDocument);
	}

	
	/**
	 * Transform input XML provided as {@link Document}. 
	 * 
	 * @param stylesheet
	 *            Open input stream holding an XSLT stylesheet. (Note: The stream
	 *            will not be closed inside this method)
	 * @param inputDoc
	 *            Input XML.
	 * @return Transformed XML.
	 * @throws IOException
	 * @throws SaxonApiException
	 */
	public static String transform(InputStream stylesheet, Document inputDoc) throws IOException, SaxonApiException {
		// A new Processor without licensed features is created on each call, and the stylesheet is
		// compiled again every time. Nothing is cached, and each call reads the stylesheet stream,
		// so one stream cannot serve two calls.
		Processor proc = new Processor(false);
		XsltTransformer trans = null;
		
		Writer stringWriter = new StringWriter(); 

		
		trans = loadStylesheet(proc, stylesheet);

		XdmNode source = proc.newDocumentBuilder().build(new DOMSource(inputDoc));
		trans.setInitialContextNode(source);
		
		// Output is serialized as indented XML into the string writer.
		Serializer out = new Serializer();
		out.setOutputWriter(stringWriter);
		out.setOutputProperty(Serializer.Property.METHOD, "xml");
		out.setOutputProperty(Serializer.Property.INDENT, "yes");
		
		trans.setDestination(out);
		// Must run after the context node and destination are set. The writer holds the full
		// result only once transform() returns.
		trans.transform();
		

		return stringWriter.toString();
	}

}
