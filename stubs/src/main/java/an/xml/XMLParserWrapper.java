// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xml;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Element;

/** Namespace-aware DOM parsing, optionally validated against XML schemas. */
public final class XMLParserWrapper {

    private XMLParserWrapper() {
    }

    /** Parses a document; non-null schema locations (file or URL) validate it. */
    public static Element parse(InputStream in, String[] schemas) throws XMLGeneralException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            if (schemas != null) {
                java.util.List<javax.xml.transform.Source> sources = new java.util.ArrayList<javax.xml.transform.Source>();
                for (String s : schemas) {
                    if (s != null) {
                        sources.add(new javax.xml.transform.stream.StreamSource(toUrl(s).toString()));
                    }
                }
                if (!sources.isEmpty()) {
                    dbf.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                        .newSchema(sources.toArray(new javax.xml.transform.Source[sources.size()])));
                }
            }
            javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
                @Override
                public void error(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
                    throw e;
                }
            });
            return db.parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new XMLGeneralException("Cannot parse XML document", e);
        }
    }

    /** Checks that a schema location (file path or URL) can be read and returns it as a URL. */
    public static String verifySchemaFile(String location) throws XMLGeneralException {
        if (location == null) {
            return null;
        }
        try {
            URL url = toUrl(location);
            url.openStream().close();
            return url.toString();
        } catch (Exception e) {
            throw new XMLGeneralException("Schema not readable: " + location, e);
        }
    }

    public static String getNodeXMLText(Element element) throws XMLGeneralException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            t.transform(new DOMSource(element), new StreamResult(sw));
            return sw.toString();
        } catch (Exception e) {
            throw new XMLGeneralException("Cannot serialize XML element", e);
        }
    }

    private static URL toUrl(String location) throws java.net.MalformedURLException {
        return location.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URL(location) : new File(location).toURI().toURL();
    }
}
