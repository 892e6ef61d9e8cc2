package eu.quavaza.common;

import com.ximpleware.AutoPilot;
import com.ximpleware.EOFException;
import com.ximpleware.EncodingException;
import com.ximpleware.EntityException;
import com.ximpleware.ModifyException;
import com.ximpleware.NavException;
import com.ximpleware.ParseException;
import com.ximpleware.TranscodeException;
import com.ximpleware.VTDException;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLByteOutputStream;
import com.ximpleware.XMLModifier;
import com.ximpleware.XPathEvalException;
import com.ximpleware.XPathParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * An utility class that wraps the functionality of VTDNav and XMLModifier to easily find or replace elements using XPath
 * expressions.
 */
public class XmlEdit {
	/**
	 * Wrapping text in this header and footer makes it parse as one DOC element. Because the
	 * header declares UTF-8, the wrapped bytes are read as UTF-8.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DOC>";
	private static final String XML_FOOTER = "</DOC>";

	/**
	 * These lengths count chars but are also used as byte offsets. That holds because both strings
	 * are ASCII: the header is 43 and the footer is 6.
	 */
	private static final int HEADER_LENGTH = XML_HEADER.length();
	private static final int FOOTER_LENGTH = XML_FOOTER.length();

	private VTDGen vtdGen = new VTDGen(); // from libVTD-XML
	private XMLModifier xmlModifier = new XMLModifier(); // from libVTD-XML
	private VTDNav vtdNav = null; // from libVTD-XML
	/**
	 * Every find, delete and replace call sets this value, and init resets it to 0.
	 */
	private int count = 0;
	private byte[] docBytes = null;
	/**
	 * True when docBytes carries XML_HEADER and XML_FOOTER, which getResultString then strips.
	 */
	private boolean txtDocument;

	/**
	 * A wrapper for 64bit Java long to provide offset and length of an element inside original XML document.
	 * 
	 */
	public class Position {
		/**
		 * Both values are byte counts into the parsed document bytes, taken from the low and high
		 * 32 bits of getElementFragment.
		 */
		public final int offset;
		public final int length;

		Position(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}

		/**
		 * Takes the original byte array of the parsed document as parameter and returns string located at offset and given length.
		 * 
		 * @param array
		 * @return
		 */
		String asString(byte[] array) {
			// Decodes with the platform default charset. Offset and length are byte positions, not
			// char positions.
			return new String(array, offset, length);
		}
	}

	/**
	 * Empty constructor.
	 */
	public XmlEdit() {

	}

	/**
	 * Convenient constructor that set document as String.
	 * 
	 * @param document
	 * @throws VTDException
	 */
	public XmlEdit(String document) throws VTDException {
		setDocument(document);
	}

	/**
	 * Convenient constructor that set document loaded from the File.
	 * 
	 * @param file
	 * @throws IOException
	 * @throws VTDException
	 */
	public XmlEdit(File file) throws IOException, VTDException {
		setDocument(FileUtils.readFileToByteArray(file));
	}

	/**
	 * Convenient constructor that set document loaded from the InputStream.
	 * 
	 * @param is
	 * @throws IOException
	 * @throws VTDException
	 */
	public XmlEdit(InputStream is) throws IOException, VTDException {
		setDocument(is);
	}

	/**
	 * Convenient constructor that set document as byte array.
	 * 
	 * @param document
	 * @throws VTDException
	 */
	public XmlEdit(byte[] document) throws VTDException {
		setDocument(document);
	}

	/**
	 * Sets document (and parses it). XML is loaded from byte array.
	 * 
	 * @param document
	 * @throws EncodingException
	 * @throws EOFException
	 * @throws EntityException
	 * @throws ParseException
	 * @throws ModifyException
	 */
	public void setDocument(byte[] document) throws EncodingException, EOFException, EntityException, ParseException,
			ModifyException {
		setDocument(document, false);
	}

	/**
	 * Sets document (and parses it). XML is loaded from InputStream.
	 * 
	 * @param is
	 * @throws VTDException
	 * @throws IOException
	 */
	public void setDocument(InputStream is) throws VTDException, IOException {
		setDocument(IOUtils.toByteArray(is));
	}

	/**
	 * Sets document (and parses it). XML is set as String.
	 * 
	 * @param document
	 * @throws VTDException
	 */
	public void setDocument(String document) throws VTDException {
		// Encodes with the platform default charset, while setTxtDocument always encodes UTF-8.
		setDocument(document.getBytes());
	}

	/**
	 * Sets document as String. Create pseudo xml document from the txt string (adds header and footer).
	 * 
	 * @param txt
	 * @throws VTDException
	 */
	public void setTxtDocument(String txt) throws VTDException {
		String xml = XML_HEADER + txt + XML_FOOTER;
		setDocument(xml.getBytes(StandardCharsets.UTF_8), true);
	}

	/**
	 * Sets document (and parses it). XML is set from byte array. Moreover, there is a flag that marks the document as
	 * pseudo-xml document ('txt' document).
	 * 
	 * @param document
	 * @param isTxtDocument
	 * @throws EncodingException
	 * @throws EOFException
	 * @throws EntityException
	 * @throws ParseException
	 * @throws ModifyException
	 */
	private void setDocument(byte[] document, boolean isTxtDocument) throws EncodingException, EOFException,
			EntityException, ParseException, ModifyException {
		// The array is stored by reference. getArray returns it, and fragment strings are read
		// from it.
		this.docBytes = document;
		this.txtDocument = isTxtDocument;
		init();
	}

	/**
	 * Initializes data structures and parses the document.
	 * 
	 * @throws EncodingException
	 * @throws EOFException
	 * @throws EntityException
	 * @throws ParseException
	 * @throws ModifyException
	 */
	private void init() throws EncodingException, EOFException, EntityException, ParseException, ModifyException {
		// If parsing fails, the generator is cleared and vtdNav keeps its previous value, but
		// docBytes and txtDocument already hold the new input.
		boolean success = false;
		try {
			vtdGen.setDoc(docBytes);
			// true makes parsing namespace aware, which XPath queries with declared prefixes need.
			vtdGen.parse(true);
			vtdNav = vtdGen.getNav();
			xmlModifier.bind(vtdNav);
			count = 0;
			success = true;
		} finally {
			if (!success)
				vtdGen.clear();
		}
	}

	/**
	 * Creates new XmlEdit that is ready to work with txt string.
	 * 
	 * @param txt
	 * @return
	 * @throws VTDException
	 */
	public static XmlEdit prepareFromTxt(String txt) throws VTDException {
		XmlEdit result = new XmlEdit();
		result.setTxtDocument(txt);
		return result;
	}

	/**
	 * Creates new XmlEdit that is ready to work with txt file.
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 * @throws VTDException
	 */
	public static XmlEdit prepareFromTxt(File file) throws IOException, VTDException {
		FileInputStream fis = new FileInputStream(file);
		try {
			long length = file.length();

			if (length > Integer.MAX_VALUE) {
				throw new IOException("File to big.");
			}

			// The array has room for header, file and footer. A 10-byte file gives 43 + 10 + 6 =
			// 59 bytes, with the file content at indexes 43 to 52 and the footer starting at 53.
			byte[] bytes = new byte[(int) length + HEADER_LENGTH + FOOTER_LENGTH];
			System.arraycopy(XML_HEADER.getBytes(), 0, bytes, 0, HEADER_LENGTH);
			System.arraycopy(XML_FOOTER.getBytes(), 0, bytes, HEADER_LENGTH + (int) length, FOOTER_LENGTH);
			// file content goes between header and footer
			int end = HEADER_LENGTH + (int) length;
			int offset = HEADER_LENGTH;
			int numRead = 0;
			// read may return fewer bytes than requested, so the loop repeats. A return of -1
			// stops the loop early, and the check below then reports the short file.
			while (offset < end && (numRead = fis.read(bytes, offset, end - offset)) >= 0) {
				offset += numRead;
			}

			if (offset < end) {
				throw new IOException("Could not completely read file " + file.getName());
			}
			XmlEdit result = new XmlEdit();
			result.setDocument(bytes, true);
			return result;
		} finally {
			fis.close();
		}
	}

	/**
	 * Creates new XmlEdit that is ready to work with txt InputStream.
	 * 
	 * @param is
	 * @return
	 * @throws VTDException
	 * @throws IOException
	 */
	public static XmlEdit prepareFromTxt(InputStream is) throws VTDException, IOException {
		// The stream bytes are wrapped without decoding, so they should already be UTF-8 to match
		// the header.
		byte[] bytes = IOUtils.toByteArray(is);
		return prepareFromTxt(bytes);
	}

	/**
	 * Creates new XmlEdit that is ready to work with txt byte array.
	 * 
	 * @param array
	 * @return
	 * @throws VTDException
	 */
	public static XmlEdit prepareFromTxt(byte[] array) throws VTDException {
		// The text is wrapped at byte level without re-encoding, so it should already be UTF-8.
		byte[] combine = new byte[HEADER_LENGTH + array.length + FOOTER_LENGTH];
		System.arraycopy(XML_HEADER.getBytes(), 0, combine, 0, HEADER_LENGTH);
		System.arraycopy(array, 0, combine, HEADER_LENGTH, array.length);
		System.arraycopy(XML_FOOTER.getBytes(), 0, combine, HEADER_LENGTH + array.length, FOOTER_LENGTH);
		XmlEdit result = new XmlEdit();
		result.setDocument(combine, true);
		return result;
	}

	/**
	 * Removes header and footer from the given text.
	 * 
	 * @param text
	 * @return
	 */
	private static String removeHederFooter(String text) {
		// Assumes the output still begins with the exact header and ends with the exact footer. An
		// edit that touches DOC itself breaks this assumption.
		return text.substring(HEADER_LENGTH, text.length() - FOOTER_LENGTH);
	}

	/**
	 * Creates a Map<String,String> of namespace URI.
	 * 
	 * @param prefix
	 * @param uri
	 * @return
	 */
	public static Map<String, String> createNamespaceURI(String prefix, String uri) {
		return createNamespaceURI(new String[] { prefix }, new String[] { uri });
	}

	/**
	 * Creates a Map<String,String> of namespace URI. Returned collection will have as many elements as the shorter input array.
	 * 
	 * @param prefix
	 * @param uri
	 * @return
	 */
	public static Map<String, String> createNamespaceURI(String[] prefix, String[] uri) {
		// Extra entries in the longer array are ignored. For duplicate prefixes, the last URI
		// wins.
		int len = Math.min(prefix.length, uri.length);

		Map<String, String> result = new HashMap<String, String>();

		for (int i = 0; i < len; i++)
			result.put(prefix[i], uri[i]);

		return result;
	}

	/**
	 * Prepares AutoPilot. Use this method if you do not need any declared XPath namespace in your query.
	 * 
	 * @param expression
	 *            XPath expression.
	 * @return
	 * @throws XPathParseException
	 */
	public static AutoPilot prepareXPath(String expression) throws XPathParseException {
		AutoPilot ap = new AutoPilot();
		ap.selectXPath(expression);
		return ap;
	}

	/**
	 * Prepares AutoPilot. Use this method if you need declared XPath namespace in your query.
	 * 
	 * @param expression
	 *            XPath expression.
	 * @param namespaces
	 *            XPath namespace declaration - key - prefix, value URI.
	 * @return
	 * @throws XPathParseException
	 */
	public static AutoPilot prepareXPath(String expression, Map<String, String> namespaces) throws XPathParseException {
		// Namespaces must be declared before selectXPath compiles the expression, or prefixed
		// names in it cannot be resolved.
		AutoPilot ap = new AutoPilot();
		for (Map.Entry<String, String> entry : namespaces.entrySet())
			ap.declareXPathNameSpace(entry.getKey(), entry.getValue());

		ap.selectXPath(expression);
		return ap;
	}

	/**
	 * Prepares AutoPilot. Use this method if you need declared XPath namespace in your query. Only as many namespaces are
	 * declared as the shorter input array has elements.
	 * 
	 * @param expression
	 *            XPath expression.
	 * @param prefix
	 *            XPath namespace declaration - prefixes.
	 * @param uri
	 *            XPath namespace declaration - URIs.
	 * @return
	 * @throws XPathParseException
	 */

	public static AutoPilot prepareXPath(String expression, String[] prefix, String[] uri) throws XPathParseException {
		AutoPilot ap = new AutoPilot();

		int len = Math.min(prefix.length, uri.length);

		for (int i = 0; i < len; i++)
			ap.declareXPathNameSpace(prefix[i], uri[i]);

		ap.selectXPath(expression);
		return ap;
	}

	/**
	 * Writes document into OutputStream (document is crated from the parsed document, modified elements are updated when you
	 * call output()).
	 * 
	 * @param os
	 * @return
	 * @throws IOException
	 * @throws ModifyException
	 * @throws TranscodeException
	 */
	public XmlEdit output(OutputStream os) throws IOException, ModifyException, TranscodeException {
		// Writes the document with pending edits applied. docBytes and vtdNav still describe the
		// unedited document until reparse.
		xmlModifier.output(os);
		return this;
	}

	/**
	 * Write modified document into OutputStream and returns it in form of String.
	 * 
	 * @return
	 * @throws IOException
	 * @throws ModifyException
	 * @throws TranscodeException
	 */
	public String getResultString() throws IOException, ModifyException, TranscodeException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		xmlModifier.output(out);
		// Text documents are decoded as UTF-8 to match their header. Other documents use the
		// platform default charset.
		String result = txtDocument ? out.toString("UTF-8") : out.toString();
		return txtDocument ? removeHederFooter(result) : result;
	}

	/**
	 * Parses modified document. Modified document becomes new document for further processing.
	 * 
	 * @return
	 * @throws TranscodeException
	 * @throws ModifyException
	 * @throws IOException
	 * @throws ParseException
	 */
	public XmlEdit reparse() throws TranscodeException, ModifyException, IOException, ParseException {
		// Parsing the output resets count and keeps the text flag, so the header and footer are
		// still stripped afterwards.
		XMLByteOutputStream xmlOut = new XMLByteOutputStream(xmlModifier.getUpdatedDocumentSize());
		xmlModifier.output(xmlOut);
		setDocument(xmlOut.getXML(), txtDocument);
		return this;
	}

	/**
	 * Deletes first element matching XPath expression.
	 * 
	 * @param ap
	 * @return
	 * @throws VTDException
	 */
	public XmlEdit deleteFirst(AutoPilot ap) throws VTDException {
		ap.bind(vtdNav);

		count = 0;
		if (ap.evalXPath() != -1) {
			count = 1;
			xmlModifier.remove();
		}

		// Resetting lets the same AutoPilot be passed to another call.
		ap.resetXPath();
		return this;
	}

	/**
	 * Deletes all elements matching XPath expression.
	 * 
	 * @param ap
	 * @return
	 * @throws VTDException
	 */
	public XmlEdit deleteAll(AutoPilot ap) throws VTDException {
		ap.bind(vtdNav);

		count = 0;
		while (ap.evalXPath() != -1) {
			count = 1;
			xmlModifier.remove();
		}

		ap.resetXPath();
		return this;
	}

	/**
	 * Finds first element matching XPath expression. Does not modify document.
	 * 
	 * @param ap
	 * @return this XmlEdit.
	 * @throws XPathEvalException
	 * @throws NavException
	 * @throws ModifyException
	 */
	public XmlEdit findFirst(AutoPilot ap) throws XPathEvalException, NavException, ModifyException {
		ap.bind(vtdNav);

		count = 0;
		if (ap.evalXPath() != -1) {
			count = 1;
		}

		ap.resetXPath();
		return this;
	}

	/**
	 * Finds and returns FindIterator over all elements matching XPath expression. After processing it is necessary to
	 * call xmlEdit.reparse()!
	 * 
	 * @param ap
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 */
	public FindIterator find(AutoPilot ap) throws XPathEvalException, NavException {
		List<Integer> list = new ArrayList<Integer>();

		ap.bind(vtdNav);

		count = 0;
		int result = -1;
		// Each entry is a VTD token index, which FindIterator.next restores with recoverNode.
		while ((result = ap.evalXPath()) != -1) {
			list.add(result);
			count++;
		}

		ap.resetXPath();
		// The iterator shares vtdNav and xmlModifier with this object, so edits made through it
		// appear in output and reparse.
		return new FindIterator(docBytes, vtdNav, xmlModifier, list);
	}

	/**
	 * Finds all elements matching XPath expression. Returns String elements.
	 * 
	 * @param ap
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 */
	public List<String> findAllString(AutoPilot ap) throws NavException, XPathEvalException {
		List<String> list = new ArrayList<String>();

		ap.bind(vtdNav);

		count = 0;
		while (ap.evalXPath() != -1) {
			// getElementFragment packs the length into the high 32 bits and the offset into the
			// low 32 bits. For example, length 12 at offset 40 gives (12L << 32) | 40.
			long fragment = vtdNav.getElementFragment();
			int len = (int) (fragment >> 32);
			int off = (int) fragment;
			list.add(new String(docBytes, off, len));
			count++;
		}

		ap.resetXPath();
		return list;
	}

	/**
	 * Finds all elements matching XPath expression. Returns Position elements.
	 * 
	 * @param ap
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 */
	public List<Position> findAll(AutoPilot ap) throws XPathEvalException, NavException {
		List<Position> list = new ArrayList<Position>();

		ap.bind(vtdNav);

		count = 0;
		while (ap.evalXPath() != -1) {
			long fragment = vtdNav.getElementFragment();
			int len = (int) (fragment >> 32);
			int off = (int) fragment;
			list.add(new Position(off, len));
			count++;
		}

		ap.resetXPath();
		return list;
	}

	/**
	 * Returns 'raw' document in the form of byte array.
	 * 
	 * @return
	 */
	public byte[] getArray() {
		return docBytes;
	}

	/**
	 * Replaces first element that matches XPath expression with another element. Both elements must be found within the same
	 * document!
	 * 
	 * @param findAP
	 * @param replaceAP
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 * @throws ModifyException
	 * @throws UnsupportedEncodingException
	 */
	public XmlEdit replaceFirst(AutoPilot findAP, AutoPilot replaceAP) throws XPathEvalException, NavException,
			ModifyException, UnsupportedEncodingException {
		findAP.bind(vtdNav);

		count = 0;
		int findResult = -1;
		// The find match is kept as a token index because evaluating replaceAP moves the cursor.
		// recoverNode moves the cursor back before the edit.
		if ((findResult = findAP.evalXPath()) != -1) {
			replaceAP.bind(vtdNav);
			if (replaceAP.evalXPath() != -1) {
				long fragment = vtdNav.getElementFragment();
				int len = (int) (fragment >> 32);
				int offset = (int) fragment;
				vtdNav.recoverNode(findResult);
				// The replacement is copied from docBytes, the document as it was last parsed, so
				// edits still pending are not part of the copy.
				xmlModifier.insertAfterElement(docBytes, offset, len);
				xmlModifier.remove();
				count = 1;
			}
			replaceAP.resetXPath();
		}

		findAP.resetXPath();
		return this;
	}

	/**
	 * Replaces first element that matches XPath expression with replacement String.
	 * 
	 * @param findAP
	 * @param replacement
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 * @throws ModifyException
	 * @throws UnsupportedEncodingException
	 */
	public XmlEdit replaceFirst(AutoPilot findAP, String replacement) throws XPathEvalException, NavException, ModifyException,
			UnsupportedEncodingException {
		findAP.bind(vtdNav);

		count = 0;
		if (findAP.evalXPath() != -1) {
			// The new text goes in after the current element first, and only then is the element
			// removed. Both operations act on the same cursor position.
			xmlModifier.insertAfterElement(replacement);
			xmlModifier.remove();
			count = 1;
		}

		findAP.resetXPath();
		return this;
	}

	/**
	 * Replaces all elements that match the first XPath expression with the first match of the second XPath expression
	 * (the second expression is reset after each replacement). Both elements must be found within the same document!
	 * 
	 * @param findAP
	 * @param replaceAP
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 * @throws ModifyException
	 * @throws UnsupportedEncodingException
	 */
	public XmlEdit replaceAll(AutoPilot findAP, AutoPilot replaceAP) throws XPathEvalException, NavException, ModifyException,
			UnsupportedEncodingException {
		findAP.bind(vtdNav);
		// Both pilots are bound once. replaceAP is reset after each match, so every replacement
		// uses its first match.
		replaceAP.bind(vtdNav);

		count = 0;
		int findResult = -1;
		while ((findResult = findAP.evalXPath()) != -1) {
			if (replaceAP.evalXPath() != -1) {
				long fragment = vtdNav.getElementFragment();
				int len = (int) (fragment >> 32);
				int offset = (int) fragment;
				vtdNav.recoverNode(findResult);
				xmlModifier.insertAfterElement(docBytes, offset, len);
				xmlModifier.remove();
				count++;
			}
			replaceAP.resetXPath();
		}

		findAP.resetXPath();
		return this;
	}

	/**
	 * Checks if there is any element matching the given XPath expression in the document.
	 * 
	 * @param ap
	 * @return
	 * @throws XPathEvalException
	 * @throws NavException
	 */
	public boolean exist(AutoPilot ap) throws XPathEvalException, NavException {
		ap.bind(vtdNav);
		// A pilot that matched is returned without resetXPath, so reset it before using it again.
		if (ap.evalXPath() != -1) {
			return true;
		}

		ap.resetXPath();

		return false;
	}

	/**
	 * A counter that keeps track of successful matches and replacements.
	 * 
	 * @return
	 */
	public int getCounter() {
		return count;
	}

	/**
	 * An iterator object to work with the XPath expression matches.
	 */
	public class FindIterator implements java.util.Iterator<FindIterator>, Iterable<FindIterator> {
		private int result = -1;
		private int count = 0;
		private byte[] docBytes = null;
		private VTDNav vtdNav = null;
		private XMLModifier xmlModifier = null;
		private List<Integer> results = null;
		private java.util.Iterator<Integer> iterator = null;

		public FindIterator(byte[] docBytes, VTDNav vtdNav, XMLModifier xmlModifier, List<Integer> results) {
			this.docBytes = docBytes;
			this.vtdNav = vtdNav;
			this.xmlModifier = xmlModifier;
			this.results = results;

			this.iterator = results.iterator();
		}

		/**
		 * Current state of the counter.
		 * 
		 * @return
		 */
		public int counter() {
			return count;
		}

		/**
		 * Length of the results list.
		 * 
		 * @return
		 */
		public int length() {
			return results.size();
		}

		/**
		 * Name of the node.
		 * 
		 * @return
		 */
		public String getName() {
			try {
				return vtdNav.toString(result);
			} catch (NavException e) {
				return "";
			}
		}

		/**
		 * Type of the entry.
		 * 
		 * @return
		 */
		public int getType() {
			// Before the first next, result is -1.
			return vtdNav.getTokenType(result);
		}

		/**
		 * Position of the element.
		 * 
		 * @return
		 */
		public Position getResult() throws NavException {
			// Reads the element at the cursor, which next sets by recovering the current match.
			long fragment = vtdNav.getElementFragment();
			int len = (int) (fragment >> 32);
			int off = (int) fragment;
			return new Position(off, len);
		}

		/**
		 * Get current element as String object.
		 * 
		 * @return
		 * @throws NavException
		 */
		public String getStringResult() throws NavException {
			long fragment = vtdNav.getElementFragment();
			int len = (int) (fragment >> 32);
			int off = (int) fragment;
			return new String(docBytes, off, len);
		}

		/**
		 * Replaces current element with the given string.
		 * 
		 * @param replacement
		 * @throws ModifyException
		 * @throws UnsupportedEncodingException
		 * @throws NavException
		 */
		public void replaceElement(String replacement) throws ModifyException, UnsupportedEncodingException, NavException {
			xmlModifier.insertAfterElement(replacement);
			xmlModifier.remove();
		}

		/**
		 * Replaces current element with another element defined by AutoPilot.
		 * 
		 * @param replaceAP
		 * @return
		 * @throws NavException
		 * @throws XPathEvalException
		 * @throws ModifyException
		 * @throws UnsupportedEncodingException
		 */
		public boolean replaceElement(AutoPilot replaceAP) throws NavException, XPathEvalException, ModifyException,
				UnsupportedEncodingException {
			replaceAP.bind(vtdNav);
			if (replaceAP.evalXPath() != -1) {
				long fragment = vtdNav.getElementFragment();
				int len = (int) (fragment >> 32);
				int offset = (int) fragment;
				// Evaluating replaceAP moved the cursor, so the iterated node is restored before
				// inserting and removing.
				vtdNav.recoverNode(result);
				xmlModifier.insertAfterElement(docBytes, offset, len);
				xmlModifier.remove();
				replaceAP.resetXPath();
				return true;
			}
			replaceAP.resetXPath();
			return false;
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		@Override
		public FindIterator next() {
			result = iterator.next();
			try {
				vtdNav.recoverNode(result);
				return this;
			} catch (NavException e) {
				// Converts NavException into the exception type that the Iterator contract allows.
				throw new NoSuchElementException(e.getMessage());
			}
		}

		/**
		 * No entry is removed. Use replaceElement to change the document.
		 */
		@Override
		public void remove() {
			// DO NOTHING
		}

		@Override
		public FindIterator iterator() {
			return this;
		}
	}
}
