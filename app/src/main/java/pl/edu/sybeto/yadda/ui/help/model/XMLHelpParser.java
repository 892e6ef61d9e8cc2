/*
 * Builds a HelpSection tree from a help XML stream by recursing over section elements. parse sets
 * up a DOM parser, reads the document and hands its root element to section. section turns each
 * element into a HelpSection, adds its title children as XTitle entries and its section children
 * as subsections, both in document order.
 */
package pl.edu.sybeto.yadda.ui.help.model;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the help tree from XML:
 * <pre>
 * &lt;help&gt;
 *   &lt;section id="search" content="help/search.html" description="help/search_dscr.html"&gt;
 *     &lt;title lang="en"&gt;Search&lt;/title&gt;
 *     &lt;section ...&gt;...&lt;/section&gt;
 *   &lt;/section&gt;
 * &lt;/help&gt;
 * </pre>
 * The root element becomes a section holding the top-level sections.
 */
public final class XMLHelpParser {

    private XMLHelpParser() {
    }

    public static HelpSection parse(InputStream is) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        // A document with a DOCTYPE declaration fails to parse, and entity references are left
        // unexpanded.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = factory.newDocumentBuilder().parse(is).getDocumentElement();
        return section(root);
    }

    private static HelpSection section(Element e) {
        HelpSection section = new HelpSection(e.getAttribute("id"));
        if (e.hasAttribute("content")) {
            section.setContent(e.getAttribute("content"));
        }
        if (e.hasAttribute("description")) {
            section.setDescription(e.getAttribute("description"));
        }
        // Only element children count; text, comments and tags other than title and section are
        // skipped. An absent id or lang attribute yields "" from getAttribute.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                if ("title".equals(child.getTagName())) {
                    // Title text is trimmed, so whitespace around it in the XML is dropped.
                    section.getTitles().add(new XTitle(child.getAttribute("lang"), child.getTextContent().trim()));
                } else if ("section".equals(child.getTagName())) {
                    section.addSection(section(child));
                }
            }
        }
        return section;
    }
}
