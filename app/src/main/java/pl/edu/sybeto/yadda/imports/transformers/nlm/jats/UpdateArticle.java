/*
 * Turns each ref of a JATS-style reference list into a "reference-to" YRelation on the given
 * article. For each ref, updateArticleRefs picks the first citation form it finds and sends it to
 * processMixedCitation or processElementCitation. Both first call processCommonCitation, which
 * fills authors, link ids, pages and other bibliographic attributes. Element text is stored
 * through storeElementTextInAttribute, which passes it through the shared YObjects canonicalName
 * before saving. Each path then adds a "reference-text" attribute, and a QUAVAZA id, if one was
 * found, becomes the relation target.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

import pl.edu.sybeto.model.bwmeta.utils.YObjects;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.bwmeta.y.YRichText;

/**
 * Transforms descriptive information about article.
 */
public class UpdateArticle {

	
	private final YObjects y;
	
	/**
	 * Default constructor.
	 */
	public UpdateArticle() {
		this(new YObjects("[unknown]"));
	}
	
	/**
	 * Constructor.
	 * @param y helper used to build canonical names.
	 */
	public UpdateArticle(YObjects y) {
		this.y = y;
	}
	
	/**
	 * Transforms references.
	 * @param reflist - input JDOM element.
	 * @param article
	 */
	public void updateArticleRefs(Element reflist, YElement article) {
		// Each ref is handled on its own with a fresh relation, so nothing carries over between
		// references.
		List<Element> refs = JDOMHelper.optChildren(reflist, "ref");
		
		for (Element ref: refs) {
		    // The relation is added to the article even if no citation form is found below, and
		    // then it carries only its type.
		    YRelation relation = new YRelation().setType("reference-to"); 
		    Element mc = JDOMHelper.getChild(ref, "mixed-citation");
		    // Lookup order decides which form wins: mixed-citation (direct, then under note/p),
		    // then element-citation, then citation, each direct before note/p, and a bare note
		    // last.
		    if (mc == null) {
		        // mixed-citation nested as ref/note/p/mixed-citation
		        mc = JDOMHelper.optDescendant(ref, "note", "p", "mixed-citation");
		    }
		    if (mc != null) {
		        // Mixed citations keep their own marked-up text as the reference text, while every
		        // other form below has its text rebuilt by processElementCitation.
		        processMixedCitation(relation, mc);
		    } else {
		        mc = JDOMHelper.getChild(ref, "element-citation");
		        if (mc == null) {
		            // element-citation nested as ref/note/p/element-citation
		            mc = JDOMHelper.optDescendant(ref, "note", "p", "element-citation");
		        }
		        if (mc == null) {
		            // simplified <ref> with a full reference as ref/citation
		            mc = JDOMHelper.getChild(ref, "citation");
		        }
		        if (mc == null) {
		            // reference as ref/note/p/citation
		            mc = JDOMHelper.optDescendant(ref, "note", "p", "citation");
		        }
		        if (mc == null) {
		            // plain <ref> with full text content - convert ourselves
		            mc = JDOMHelper.optDescendant(ref, "note");
		            if (mc != null) {
		                // JDOM getText returns only the text held directly by the note, so text
		                // inside child elements such as p is not included here.
		                relation.addAttribute("reference-text", mc.getText());
		            }
		        } else {
                    // A plain citation element reaches this point too, so it is parsed with the
                    // element-citation rules.
                    processElementCitation(relation, mc);
		        }
		    }
		    // The QUAVAZA id is set only by processCommonCitation from an ext-link, so references
		    // taken from a bare note never get a target.
		    String quavazaId = relation.getOneAttributeSimpleValue("reference-parsed-id-quavaza");
		    if (quavazaId != null) {
		        relation.setTarget(new YId("bwmeta1.id-class.quavaza-id", quavazaId));
		    }
		    article.addRelation(relation);
		}
	}
	
    /**
     * Processes Mixed Citation element.
     * 
     * @param relation to be filled
     * @param mc elements Mixed Citation
     */
	private void processMixedCitation(YRelation relation, Element mc) {
		processCommonCitation(relation, mc);
		// Type is chosen by content: a conf-name means inproceedings with source as book title;
		// otherwise volume, issue or article-title means article with source as journal; with none
		// of these, source is stored as the title and no type is set here.
		if (JDOMHelper.getChild(mc, "conf-name") != null) {
			relation.addAttribute("reference-parsed-type", "inproceedings");
			storeElementTextInAttribute(mc, "source", relation, "reference-parsed-booktitle");
			storeElementTextInAttribute(mc, "article-title", relation, "reference-parsed-title");
		} else {
			if (JDOMHelper.getChild(mc, "volume") != null || 
					JDOMHelper.getChild(mc, "issue") != null ||
					JDOMHelper.getChild(mc, "article-title") != null) {
				relation.addAttribute("reference-parsed-type", "article");
				storeElementTextInAttribute(mc, "source", relation, "reference-parsed-journal");
				storeElementTextInAttribute(mc, "article-title", relation, "reference-parsed-title");
			} else {
				storeElementTextInAttribute(mc, "source", relation, "reference-parsed-title");
			}
		}	
		// The reference text starts from the citation's full rich text and is then filtered part
		// by part.
		YRichText text = JDOMHelper.textOfElement(mc);

        List<YRichText.Part> parts = new ArrayList<YRichText.Part>(); 
        for (int i=0; i<text.toParts().size(); i++) {
            YRichText.Part p = text.toParts().get(i);
            // ext-link parts are left out of the text because processCommonCitation already stored
            // their content as ids or URLs.
            if (p instanceof YRichText.Node && "ext-link".equals(((YRichText.Node)p).getTag()))
                continue;
            // Parts whose plain text is blank are dropped, for example whitespace between tags.
            if (StringUtils.isNotBlank(p.toPlainText())) {
                parts.add(addSpaceBeforeSurname(p));
            }
        }
        text = new YRichText(parts);
		
		relation.addAttribute("reference-text", text);
	}
	
	/**
	 * Changes the first leaf of each surname or given-names node in place and returns the same
	 * part. For string-name containing given-names "Jan" and surname "Kowalski", the leaves become
	 * " Jan" and " Kowalski", so the parts stay apart when flattened to plain text.
	 */
	private YRichText.Part addSpaceBeforeSurname(YRichText.Part src) {
		if (src instanceof YRichText.Node && "string-name".equals(((YRichText.Node) src).getTag())) {
			for (YRichText.Part p: ((YRichText.Node) src).getParts()) {
				if (p instanceof YRichText.Node) {
					YRichText.Node part = (YRichText.Node)p;
					if ("surname".equals(part.getTag()) || "given-names".equals(part.getTag())) {
						List<YRichText.Part> x = part.getParts();
						if (x.size()>0 && x.get(0) instanceof YRichText.Leaf) {
							YRichText.Leaf leaf = ((YRichText.Leaf)x.get(0));
							leaf.setText(" "+leaf.getText());
						}
					}
				}
			}
		}
		return src;
	}
	
    /**
     * Processes Element Citation element.
     * 
     * @param relation to be filled
     * @param ec element Element Citation
     */
    private void processElementCitation(YRelation relation, Element ec) {
        processCommonCitation(relation, ec);
        // Only the publication-type values article, unpublished and book set a type; any other
        // value or a missing attribute leaves the type unset here.
        if ("article".equals(ec.getAttributeValue("publication-type")) || 
            "unpublished".equals(ec.getAttributeValue("publication-type"))) {
            relation.addAttribute("reference-parsed-type", "article");
        } else if ("book".equals(ec.getAttributeValue("publication-type"))) {
            relation.addAttribute("reference-parsed-type", "book");
        }
        // Source is stored as the journal whatever the publication type, books included.
        storeElementTextInAttribute(ec, "source", relation, "reference-parsed-journal");
        storeElementTextInAttribute(ec, "article-title", relation, "reference-parsed-title");
        
        // Must run after the title is stored above, because formatElementCitation reads
        // "reference-parsed-title" from the relation.
        YRichText text = formatElementCitation(ec, relation);
        
        relation.addAttribute("reference-text", text);
    }	
	
	/**
	 * Common characteristics for both Mixed Citation and Element Citation.
	 * 
     * @param relation to be filled
	 * @param elem
	 */
	private void processCommonCitation(YRelation relation, Element elem) {
	    
		// handle person names
		List<Element> names = new ArrayList<Element>();
		// Candidates come from string-name, name and article-title children; source children are
		// used only when none of those exist.
		List<Element> list = JDOMHelper.getChildren(elem, "string-name");
		if (list != null)				names.addAll(list);
		list = JDOMHelper.getChildren(elem, "name");
		if (list != null)				names.addAll(list);
		list = JDOMHelper.getChildren(elem, "article-title");
		if (list != null)				names.addAll(list);
		if (names.isEmpty()) {
			list = JDOMHelper.getChildren(elem, "source");
			if (list != null)				names.addAll(list);
		}
		// Only candidates with a non-empty surname child make an author. Surname "Kowalski" with
		// given-names "Jan" gives "Kowalski, Jan"; with no given names it gives just "Kowalski",
		// and no forenames attribute is added.
		for (Element name : names) {
			String surname = JDOMHelper.getChildTextTrim(name, "surname");
			if (surname != null && !surname.isEmpty()) {
				String givenNames = JDOMHelper.getChildTextTrim(name, "given-names");
                if (givenNames == null)
                    givenNames = "";
				String text = surname + (givenNames.isEmpty()?"":", ") + givenNames;
				YAttribute author = new YAttribute("reference-parsed-author", text);
				author.addAttribute("reference-parsed-person-surname", surname);
		        if (!givenNames.isEmpty())
		            author.addAttribute("reference-parsed-person-forenames", givenNames);
				relation.addAttribute(author);
			}
		}
		
        // handle ext-link
        for (Element extLink : JDOMHelper.getChildren(elem, "ext-link")) {
            // href is read in the XLink namespace, so a plain href attribute without that
            // namespace is not seen.
            String href = extLink.getAttributeValue("href", UpdateElement.XLINK_NAMESPACE);
            String extLinkType = extLink.getAttributeValue("ext-link-type");
            if ("quavaza-item-id".equals(extLinkType)) {
                relation.addAttribute("reference-parsed-id-quavaza", extLink.getTextTrim());
            } else if ("mr-item-id".equals(extLinkType)) {
                relation.addAttribute("reference-parsed-id-mr", extLink.getTextTrim());
                if (JDOMHelper.toNull(href) != null) {
                    relation.addAttribute("nlm.reference-mr-url", href);
                }
            } else if ("zbl-item-id".equals(extLinkType)) {
                relation.addAttribute("reference-parsed-id-zbl", extLink.getTextTrim());
                if (JDOMHelper.toNull(href) != null) {
                    relation.addAttribute("nlm.reference-zbl-url", href);
                }                
            } else {
                // Any other link type becomes the type, title and URL of the reference, which can
                // add to the type and title set elsewhere.
                relation.addAttribute("reference-parsed-type", extLinkType);
                relation.addAttribute("reference-parsed-title", extLink.getTextTrim());
                if (JDOMHelper.toNull(href) != null) {
                    relation.addAttribute("reference-parsed-url", href);
                }
            }
        }

        // pages
		String firstPage = JDOMHelper.getChildTextTrim(elem, "fpage");
        String lastPage = JDOMHelper.getChildTextTrim(elem, "lpage");
        // fpage "12" with lpage "20" gives "12--20"; fpage alone gives "12"; an lpage without
        // fpage is ignored and page-range is used instead.
        if (firstPage != null && !firstPage.isEmpty()) {
            if (lastPage != null && !lastPage.isEmpty()) {
                relation.addAttribute("reference-parsed-pages", firstPage+"--"+lastPage);
            } else {
                relation.addAttribute("reference-parsed-pages", firstPage);
            }
        } else {
            storeElementTextInAttribute(elem, "page-range", relation, "reference-parsed-pages");
        }
        
        storeElementTextInAttribute(elem, "chapter-title", relation, "reference-parsed-chapter");
        storeElementTextInAttribute(elem, "publisher-loc", relation, "reference-parsed-city");
        storeElementTextInAttribute(elem, "issue", relation, "reference-parsed-issue");
        storeElementTextInAttribute(elem, "month", relation, "reference-parsed-month");
        storeElementTextInAttribute(elem, "comment", relation, "reference-parsed-note");
        storeElementTextInAttribute(elem, "publisher-name", relation, "reference-parsed-publisher");
        storeElementTextInAttribute(elem, "volume", relation, "reference-parsed-volume");
        storeElementTextInAttribute(elem, "year", relation, "reference-parsed-year");
	}
	
    /**
     * Adds text.
     * @param root
     * @param elementName
     * @param relation
     * @param attributeName
     */
	private void storeElementTextInAttribute(Element root, String elementName, YRelation relation, String attributeName) {
		YRichText text = extractNodeFromElement(root, elementName);
		
		// Nothing is stored when the element is missing (null) or its text is empty, so absent
		// fields leave no attribute behind.
		if (text != null && !text.isEmpty()) {
			relation.addAttribute(attributeName, text);
		}
	}
	
	private YRichText extractNodeFromElement(Element root, String elementName) {
		Element elem = JDOMHelper.optDescendant(root, elementName);
		if (elem == null) {
			return null;
		}
		// Text is taken with the element's language and passed to canonicalName, and the rich text
		// of the result is returned.
		return y.canonicalName(JDOMHelper.getYLang(elem), JDOMHelper.textOfElement(elem)).getRichText();
	}
    
	/**
	 * Format following Elements: authors / persons name, titles, source,
	 * volume, year, pages and publisher
	 * 
	 * @param ec
     * @param relation
	 * @return
	 */
	private YRichText formatElementCitation(Element ec, YRelation relation) {
		// Every addition to parts ends with a ", " separator leaf, which lets the last part be cut
		// off at the end.
		List<YRichText.Part> parts = new ArrayList<YRichText.Part>();

		YRichText title = null;
		
		// names
		List<Element> as = JDOMHelper.optChildren(ec, "name");
		for (Element nameElement : as) {
			String givenNames = JDOMHelper.getChildTextTrim(nameElement, "given-names");
			// With given-names "Jan" and surname "Kowalski" the entry reads "Jan Kowalski", in
			// given-first order, unlike the author attributes.
			if (!StringUtils.isEmpty(givenNames)) {
				addNonEmpty(parts, String.format("%s %s", 
						givenNames, JDOMHelper.getChildTextTrim(nameElement, "surname")));
			} else {
	            addNonEmpty(parts, String.format("%s", 
	                    JDOMHelper.getChildTextTrim(nameElement, "surname")));				
			}
		}

		// names
		as = JDOMHelper.optChildren(ec, "string-name");
		for (Element nameElement : as) {
			addNonEmpty(parts, nameElement.getTextTrim());			
		}
		
		// title
		YAttribute t = relation.getOneAttribute("reference-parsed-title");
		if (t != null) {
		    // The title is reused from the relation, so it carries the rich text processed by
		    // canonicalName rather than the raw element text.
		    title = t.getRichValue(); 
		        
		    parts.addAll(title.toParts());
		    parts.add(new YRichText.Leaf(", "));
		}

		// p: publication
		String source = JDOMHelper.getChildTextTrim(ec, "source");
		if (source == null) {
		    source = "";
		}
		String vol = JDOMHelper.getChildTextTrim(ec, "volume");
		if (vol != null) {
		    // Source "Ann. Math.", volume "12" and year "1999" combine to "Ann. Math. 12 (1999)";
		    // with none of them the string stays empty and addNonEmpty skips it.
		    source = source + " " + vol;
		}
		String year = JDOMHelper.getChildTextTrim(ec, "year");
		if (year != null) {
		    source = source + " (" + year + ")";
		}
		addNonEmpty(parts, source);

		// p: page range
		String pr = JDOMHelper.getChildTextTrim(ec, "fpage");
		String lp = JDOMHelper.getChildTextTrim(ec, "lpage");
		if (lp != null) {
		    pr = pr + "-" + lp;
		}
		addNonEmpty(parts, pr);

		// p
		String publisherName = JDOMHelper.getChildTextTrim(ec, "publisher-name");
		addNonEmpty(parts, publisherName);

		// p
		String publisherLoc = JDOMHelper.getChildTextTrim(ec, "publisher-loc");
		addNonEmpty(parts, publisherLoc);

		// drop the trailing separator
		if (parts.isEmpty()) {
			return new YRichText(parts);
		} else {
			// The last part is always the trailing ", " leaf, because each addition ends with one,
			// so cutting one part removes exactly that separator.
			return new YRichText(parts.subList(0, parts.size() - 1));
		}
	}

	/**
	 * Null or empty strings add nothing, so missing fields leave no stray separators.
	 */
	private void addNonEmpty(List<YRichText.Part> l, String s) {
		if (s != null && !s.isEmpty()) {
			l.add(new YRichText.Leaf(s));
			l.add(new YRichText.Leaf(", "));
		}
	}

}
