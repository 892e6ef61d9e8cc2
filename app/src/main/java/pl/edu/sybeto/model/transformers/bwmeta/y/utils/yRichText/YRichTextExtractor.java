/*
 * Turns a markup fragment into rich text by parsing it as XML inside a wrapper element and handing
 * the parsed root to YRTHelper. A fragment that does not parse is kept as plain text.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y.utils.yRichText;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.model.bwmeta.y.YRichText;

/**
 * Turns text entered with markup (an XML fragment such as {@code E = mc<sup>2</sup>}) into a
 * {@link YRichText}; text that is not well-formed markup is kept as plain text.
 */
public class YRichTextExtractor {

    public YRichText extract(String fragment) {
        if (fragment == null) {
            // The cast selects the String constructor, so null input gives rich text with null
            // text instead of a parse attempt.
            return new YRichText((String) null);
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            // The wrapper makes bare text or several sibling nodes well-formed; for example "E =
            // mc<sup>2</sup>" parses as "<r>E = mc<sup>2</sup></r>".
            return YRTHelper.fromDom(b.parse(new InputSource(new StringReader("<r>" + fragment + "</r>"))).getDocumentElement());
        } catch (SAXException e) {
            // Ill-formed input such as "a < b" lands here and is kept unchanged as plain text.
            return new YRichText(fragment);
        } catch (IOException e) {
            return new YRichText(fragment);
        } catch (ParserConfigurationException e) {
            // An unsupported parser feature is a setup failure, not bad input, so it is raised
            // instead of being kept as text.
            throw new IllegalStateException(e);
        }
    }
}
