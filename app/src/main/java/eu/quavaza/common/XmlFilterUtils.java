/*
 * Filters XML so that mostly text and MathML remain, working either on serialized XML through
 * XmlEdit or on YRichText part trees. The string methods run XPath queries, each prepared through
 * an AutoPilotThreadLocal and fetched with get() on every call. These queries delete unwanted
 * top-level children, or replace an inline-formula or disp-formula wrapper with the mml:math
 * element found under its alternatives child. The YRichText methods all walk the tree through
 * writeWithOmitting, which for each element writes its tag, drops the tag but keeps its children,
 * or skips the whole subtree, depending on the sets it is given; escapeXml is applied to every
 * text leaf in that walk.
 */
package eu.quavaza.common;

import com.ximpleware.AutoPilot;
import com.ximpleware.VTDException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YTagList;

public final class XmlFilterUtils {
    /**
     * Matches empty or whitespace-only text in full; writeWithOmitting uses it to drop such leaves
     * outside written elements.
     */
    private final static Pattern blankText = Pattern.compile("\\s*");
    private static final String MML_NAMESPACE = "http://www.w3.org/1998/Math/MathML";
    /**
     * Binds the prefix mml to the MathML namespace for every XPath below that uses mml:, while the
     * queries without a prefix are prepared without a map.
     */
    private static final Map<String,String> MML_NS = XmlEdit.createNamespaceURI("mml", MML_NAMESPACE);;
    /**
     * Inner and outer queries work in pairs: the outer one climbs two levels from each math
     * element to its inline-formula, and the n-th outer match is replaced with the n-th inner
     * string, so both lists are expected to line up in document order.
     */
    private static final AutoPilotThreadLocal inlineFormulaInnerNodes = new AutoPilotThreadLocal("//inline-formula/alternatives/mml:math", MML_NS);
    private static final AutoPilotThreadLocal inlineFormulaOuterNodes = new AutoPilotThreadLocal("//inline-formula/alternatives/mml:math/../..", MML_NS);
    private static final AutoPilotThreadLocal displayFormulaInnerNodes = new AutoPilotThreadLocal("//disp-formula/alternatives/mml:math", MML_NS);
    private static final AutoPilotThreadLocal displayFormulaOuterNodes = new AutoPilotThreadLocal("//disp-formula/alternatives/mml:math/../..", MML_NS);
    /**
     * Selects only element children of the root element, not deeper ones, other than the listed
     * names; e.g. a root with children p, sec and inline-formula loses only sec, with all its
     * content, and text directly under the root stays since it is not an element.
     */
    private static final AutoPilotThreadLocal noInline = new AutoPilotThreadLocal("/*/*[not(self::inline-formula) and not(self::disp-formula) and not(self::math)and not(self::list) and not(self::list-item) and not(self::label) and not(self::p)]");    
    /**
     * Has no leading slash, unlike the other queries; it is passed as the replacement query in
     * removeExceptTextMmlAlter.
     */
    private static final AutoPilotThreadLocal alternativesInnerNodes = new AutoPilotThreadLocal("alternatives/mml:math", MML_NS);    
    private static final AutoPilotThreadLocal alternativesOuterNodes = new AutoPilotThreadLocal("//inline-formula/alternatives/mml:math/../.. | //disp-formula/alternatives/mml:math/../..", MML_NS);
    private static final AutoPilotThreadLocal mml = new AutoPilotThreadLocal("//mml:math", MML_NS);
    /**
     * Compares the namespace URI literally instead of using MML_NS, so root children in any other
     * namespace or in none are selected.
     */
    private static final AutoPilotThreadLocal noMml = new AutoPilotThreadLocal("/*/*[not(namespace-uri()='http://www.w3.org/1998/Math/MathML')]");

    /**
     * Collects the inner math strings first, then walks the outer matches and hands each the next
     * string in turn; with fewer strings than outer matches, Iterator.next throws
     * NoSuchElementException.
     */
    private static XmlEdit _removeInlineAlternativesOuterTag(XmlEdit editor) throws VTDException, IOException{
    	List<String> innerXml = editor.findAllString(inlineFormulaInnerNodes.get());
    	Iterator<String>  replacements = innerXml.iterator();
    	for (XmlEdit.FindIterator match: editor.find(inlineFormulaOuterNodes.get())) {
    		match.replaceElement(replacements.next());
    	}
    	return editor;
    }
    /**
     * Same pairing as the inline version, for disp-formula wrappers.
     */
    private static XmlEdit _removeDisplayOuterTag(XmlEdit editor) throws VTDException, IOException{
    	List<String> innerXml = editor.findAllString(displayFormulaInnerNodes.get());
    	Iterator<String>  replacements = innerXml.iterator();
    	for (XmlEdit.FindIterator match: editor.find(displayFormulaOuterNodes.get())) {
    		match.replaceElement(replacements.next());
    	}
    	return editor;
    }    
    
    public static String removeInlineAlternativesOuterTag(String src) throws VTDException, IOException {
    	XmlEdit editor = new XmlEdit(src);
    	return _removeInlineAlternativesOuterTag(editor).getResultString();
    }
    
    public static String removeDisplayOuterTag(String src) throws VTDException, IOException {
    	XmlEdit editor = new XmlEdit(src);
    	return _removeDisplayOuterTag(editor).getResultString();
    }
    
    public static String removeExceptTextMml(String src, boolean isXmlFragment) throws VTDException, IOException {
    	XmlEdit editor = isXmlFragment ? XmlEdit.prepareFromTxt(src) : new XmlEdit(src);
    	return removeExceptTextMml(editor); 
    }    

    /**
     * Order matters: the top-level deletion runs first, then inline unwrapping, then display
     * unwrapping, with reparse called before each later query so it runs on the edited document.
     */
    public static String removeExceptTextMml(XmlEdit editor) throws VTDException, IOException {
    	editor.deleteAll(noInline.get());
    	editor.reparse();
    	_removeInlineAlternativesOuterTag(editor);
    	editor.reparse();
    	_removeDisplayOuterTag(editor);
    	return editor.getResultString();
    }

    /**
     * Unwraps both formula kinds in one replaceAll with the union query, then keeps only root
     * children in the MathML namespace; unlike removeExceptTextMml, this also drops p, list and
     * label elements.
     */
    public static String removeExceptTextMmlAlter(String src, boolean isXmlFragment) throws VTDException, IOException {
    	XmlEdit editor = isXmlFragment ? XmlEdit.prepareFromTxt(src) : new XmlEdit(src);
    	editor.replaceAll(alternativesOuterNodes.get(), alternativesInnerNodes.get());
    	editor.reparse();
    	editor.deleteAll(noMml.get());
    	return editor.getResultString();
    }

    /**
     * Holds an XPath and an optional namespace map, from which createInitialValue builds the
     * AutoPilot.
     */
    private static final class AutoPilotThreadLocal extends QuavazaThreadLocal<AutoPilot> {

        private final String xpath;
        private final Map<String, String> namespaceMap;

        AutoPilotThreadLocal(String xpath) {
            this(xpath, null);
        }

        AutoPilotThreadLocal(String xpath, Map<String, String> namespaceMap) {
            this.xpath = xpath;
            this.namespaceMap = namespaceMap;
        }

        @Override
        protected AutoPilot createInitialValue() throws Exception {
            // A null map selects the one-argument prepareXPath, used by the queries with no
            // prefix.
            return namespaceMap == null ? XmlEdit.prepareXPath(xpath) : XmlEdit.prepareXPath(xpath, namespaceMap);
        }
    }

    /**
     * Escapes only <, > and &; quotes are copied unchanged, e.g. "a<b" gives "a&lt;b". It walks
     * code points, so surrogate pairs are copied whole. A null str throws NullPointerException.
     */
    public static String escapeXml(String str) {
        // Sized at one and a half times the input to leave room for entities, e.g. 10 chars gives
        // capacity 15; the buffer grows if more is needed.
        StringBuffer sb = new StringBuffer((int)(str.length() * 1.5));
        int len = str.length();
        boolean changed = false;
        for (int offset = 0; offset < len; ) {
          int c = str.codePointAt(offset);
          switch(c) {
          case '<':
            sb.append("&lt;");
            changed = true;
            break;
          case '>':
            sb.append("&gt;");
            changed = true;
            break;
          case '&':
            sb.append("&amp;");
            changed = true;
            break;
          default:
            sb.appendCodePoint(c);
            break;
          }
          // Steps by 2 for a supplementary code point and by 1 otherwise, so offset stays on code
          // point starts.
          offset += Character.charCount(c);
        }
        // When nothing was escaped, the same String instance is returned, not a copy.
        return changed ? sb.toString() : str; // avoid performance penalty in ultra-most cases
      }
    
    /**
     * MathML-namespace elements are written with their tags, tex-math elements are dropped with
     * their content, and every other element is unwrapped so only its text and nested MathML
     * remain; null input gives an empty string.
     */
    public static String onlyTextAndMML(YRichText _yrt) {
        if (_yrt == null) {
            return "";
        }
        Set<String> whiteNSs = new HashSet<String>(Arrays.asList(whiteNSList));
        Set<String> deleteTags = new HashSet<String>(Arrays.asList(deleteTagsList));
        StringBuilder sb = new StringBuilder();

        // Each top-level part starts with an empty namespace context and outside any written tag.
        for (YRichText.Part p: _yrt.toParts()) {
            writeWithOmitting(p, whiteNSs, new HashSet<String>(), deleteTags, "", false, sb);
        }
        return sb.toString();
    }
    
    /**
     * One string per rich value, in list order; null values become empty strings through the
     * single-value overload.
     */
    public static List<String> onlyTextAndMML(YTagList ytl) {
        final List<YRichText> richTextList = ytl.getRichValues();
        final List<String> result = new ArrayList<String>(richTextList.size());
     
        for (YRichText richKeyword : richTextList) {
            result.add(onlyTextAndMML(richKeyword));
        }
        return result;
    }

    /**
     * Blacklists the MathML namespace and whitelists none, so MathML subtrees vanish and no tag is
     * ever written, leaving escaped text only.
     */
    public static String onlyText(YRichText _yrt) {
        if (_yrt == null) {
            return "";
        }
        Set<String> blackNSs = new HashSet<String>(Arrays.asList(new String[]{MML_NAMESPACE}));
        StringBuilder sb = new StringBuilder();

        for (YRichText.Part p: _yrt.toParts()) {
            writeWithOmitting(p, new HashSet<String>(), blackNSs, new HashSet<String>(), "", false, sb);
        }
        return sb.toString();
    }
    /**
     * Drops any element whose tag is math, whatever its namespace, and writes no tags, leaving
     * escaped text.
     */
    public static String removeMMLAndNoTags(YRichText _yrt) {
        if (_yrt == null) {
            return "";
        }
        Set<String> blackTags = new HashSet<String>(Arrays.asList(new String[]{"math"}));
        StringBuilder sb = new StringBuilder();

        for (YRichText.Part p: _yrt.toParts()) {
            writeWithOmitting(p, new HashSet<String>(), new HashSet<String>(), blackTags, "", false, sb);
        }
        return sb.toString();
    }
    public static List<String> removeMMLAndNoTags(YTagList ytl) {
        final List<YRichText> richTextList = ytl.getRichValues();
        final List<String> result = new ArrayList<String>(richTextList.size());
     
        for (YRichText richKeyword : richTextList) {
            result.add(removeMMLAndNoTags(richKeyword));
        }
        return result;
    }
   
    
    /**
     * Recursive worker that appends to sb and returns it. Example as set up by onlyTextAndMML: a p
     * element outside MathML holding a MathML math element holding mi with text x yields a math
     * start tag with xmlns for MathML, an mi start tag without it, then x and the two end tags.
     */
    private static StringBuilder writeWithOmitting(YRichText.Part part, Set<String> whiteNSSet, Set<String> deleteNSSet,
            Set<String> deleteSet, String nsContext, boolean inGoodTag, StringBuilder sb) {		
        if (part instanceof YRichText.Leaf) {
            String str = escapeXml(part.toPlainText());
            // Whitespace-only text, including empty text, is kept only inside a written tag;
            // directly under an unwrapped element it is discarded.
            if (inGoodTag || !blankText.matcher(str).matches()) {
            	sb.append(str);
            }
        } else if (part instanceof YRichText.Node) {
            YRichText.Node n = (YRichText.Node) part;
            String tag = n.getTag();
            String ns = n.getNS();            
            // A tag match, by tag name alone and independent of namespace, or a namespace match
            // skips the element and its whole subtree.
            if (!(deleteSet.contains(tag) || deleteNSSet.contains(ns))) {
	            boolean goodTag = whiteNSSet.contains(ns);
	            if (goodTag) {
	                sb.append("<").append(tag);	                
	                // nsContext is the parent's namespace whether or not the parent was written,
	                // so a MathML element under a non-MathML parent declares its namespace while
	                // its MathML children do not.
	                if (!ns.isEmpty() && !nsContext.equals(ns)) { 
	                	sb.append(" ").append("xmlns=\"").append(ns).append("\"");
	                }
	                for (YRichText.Attr attr: n.getAttributes()) {
	                    sb.append(" ").append(attr.getKey()).append("=\"").append(attr.getValue()).append("\"");
	                }
	                sb.append(">");
	            }
	            // Children receive this element's namespace as context and goodTag as inGoodTag,
	            // so spacing inside kept MathML survives.
	            for (YRichText.Part p: n.getParts()) {
	            	writeWithOmitting(p, whiteNSSet, deleteNSSet, deleteSet, ns, goodTag, sb);
	            }
            if (goodTag) {
                sb.append("</").append(tag).append(">");
            }
            }
        }
        return sb;
    }
    /**
     * Read only inside methods, so their place after the methods does not affect static
     * initialization.
     */
    private static final String[] whiteNSList = {MML_NAMESPACE};
    
    private static final String[] deleteTagsList = {"tex-math"};

    /**
     * Reluctant match removes each span from a less-than sign to the nearest greater-than sign;
     * e.g. a<b>c</b> becomes ac.
     */
    private static Pattern TAGS_PATTERN = Pattern.compile("<.*?>");
    
    /**
     * The source is prepared as a fragment, every mml:math element at any depth is deleted, then
     * the remaining tags are stripped by TAGS_PATTERN so text inside other elements survives.
     */
    public static String removeMMLAndNoTags(String src) throws VTDException, IOException {
    	XmlEdit editor = XmlEdit.prepareFromTxt(src);
    	editor.deleteAll(mml.get());
    	String result = editor.getResultString();
    	return TAGS_PATTERN.matcher(result).replaceAll("");
    }    

}
