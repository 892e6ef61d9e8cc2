/*
 * Shared base for the converter plugins. stripNonMmlTags loads a string into a per-thread XmlEdit,
 * first as XML and, if that fails, as plain text. XmlFilterUtils.removeExceptTextMml then builds
 * the output from the loaded document. If neither load succeeds, or one of the caught exceptions
 * occurs, the input is returned unchanged.
 */
package eu.quavaza.common;

import com.ximpleware.VTDException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MmlTagsConverter {

	private static final Logger log = LoggerFactory.getLogger(MmlTagsConverter.class);

	/**
	 * One XmlEdit per thread, so concurrent callers never share an editor. If creating it fails,
	 * an QuavazaConfigException is thrown on the first use in that thread.
	 */
	private static final ThreadLocal<XmlEdit> xmlEdit = new QuavazaThreadLocal<XmlEdit>() {
		@Override
		protected XmlEdit createInitialValue() {
			return new XmlEdit();
		}
	};


	/**
	 * Null and blank strings are returned as given, without using the editor.
	 */
	protected String stripNonMmlTags(String xml) {
		// do not process blank string
		if (StringUtils.isBlank(xml)) {
			return xml;
		}

		String result;
		try {
			log.trace("before non-MathML tags stripping: {}", xml);
			XmlEdit editor = xmlEdit.get();
			// The || short-circuits, so the text load runs only after the XML load has failed; the
			// filter then works on whichever document was loaded last.
			if (checkCorrectXml(editor, xml) || checkCorrectTxt(editor, xml)) {
				result = XmlFilterUtils.removeExceptTextMml(editor);
			} else {
				result = xml;
			}
			log.trace("after non-MathML tags stripping: {}", result);
		} catch (IllegalArgumentException e) {
			// Each caught exception is logged at error level together with the input, and the
			// original string is returned.
			log.error("IllegalArgumentException for: " + xml, e);
			result = xml;
		} catch (UnsupportedEncodingException e) {
			log.error("UnsupportedEncodingException for: " + xml, e);
			result = xml;
		} catch (IOException e) {
			log.error("IOException - cannot strip non-MathML tags (XML: " + xml + ")", e);
			result = xml;
		} catch (VTDException e) {
			log.error("XML processing exception during non-MathML tags stripping (XML: " + xml + ")", e);
			result = xml;
		}

		return result;
	}


	private boolean checkCorrectXml(XmlEdit editor, String xmlFile){
		boolean result = false;
		try {
			editor.setDocument(xmlFile);
			result = true;
			return result;
		}
		catch (IllegalArgumentException e) {
			log.warn("check correct xml failed with illegal argument exception (value="+xmlFile+")", e);
			return result;
		}
		catch (VTDException e) {
			// Parse failures are logged only at trace level; for non-XML input this is the normal
			// route to checkCorrectTxt.
			log.trace("check correct xml failed (value="+xmlFile+")", e);
			return result;
		}

	}

	private boolean checkCorrectTxt(XmlEdit editor, String txt){
		boolean result = false;
		try {
			editor.setTxtDocument(txt);
			result = true;
			return result;
		}
		catch (IllegalArgumentException e) {
			log.warn("check correct txt failed (value="+txt+")", e);
			return result;
		}
		catch (VTDException e) {
			log.trace("check correct txt failed (value="+txt+")", e);
			return result;
		}

	}


}
