/*
 * Strips non-MathML markup from the name, the text and the value list of a SimilarityDocument,
 * using stripNonMmlTags from MmlTagsConverter. Each of the three parts has its own flag, true by
 * default. A null name or text is left alone. The source payload is not read.
 */
package eu.quavaza.common;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.common.utils.NameValueUtils;
import pl.edu.sybeto.yadda.process.common.index.converters.ConverterPlugin;
import pl.edu.sybeto.yadda.process.model.EnrichedPayload;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

/**
 * Converter plugin which converter the metadata fields of ({@link SimilarityDocument}) by replacing
 * (where necessary) non-MathML tags in their fields by empty strings.
 * 
 *
 */
public class SimilarityConverterPlugin extends MmlTagsConverter implements ConverterPlugin<SimilarityDocument> {
	

	
	private boolean replaceName = true;
	private boolean replaceText = true;
	private boolean replaceValues = true;


	@Override
	public void process(EnrichedPayload<YElement> source, SimilarityDocument target) {
		updateName(target);
		updateText(target);
		updateValues(target);
	}

	private void updateName(SimilarityDocument target) {
		String name = target.getName();
		if (name != null) {
			if (replaceName) {
				String convertedName = stripNonMmlTags(name);
				target.setName(convertedName);
			}
		}
	}
	
	private void updateText(SimilarityDocument target) {
		String text = target.getText();
		if (text != null) {
			if (replaceText) {
				String convertedText = stripNonMmlTags(text);
				target.setText(convertedText);
			}
		}
		
	}

	private void updateValues(SimilarityDocument target) {
		List<String> values = target.getValues();
		// Only the value half of each NameValueUtils pair is stripped, and the pair is then
		// re-encoded. List order is kept, and the finished list replaces the old one through
		// setValues.
		if (!values.isEmpty()) {
			if (replaceValues) {
 
				List<String> newValues = new ArrayList<String>();
				for (String value : values) {
							
					String[] v = parseValue(value);
					if (v == null) { 
						// values which cannot be parsed are kept unchanged
						newValues.add(value);
						continue;
					}
					
					String stripped = stripNonMmlTags(v[1]);
					
					newValues.add(NameValueUtils.prepareValue(v[0], stripped));	
					
				}
				
				target.setValues(newValues);
			}
		}
	}
	
	/**
	 * Turns a YaddaException from NameValueUtils.parseValue into null, which updateValues treats
	 * as a value to keep unchanged.
	 */
	private String[] parseValue(String value) {
		String[] v;
		try {
			v = NameValueUtils.parseValue(value);
		} catch (YaddaException e) {
			v = null;
		}
		return v;
	}



	public void setReplaceName(boolean replaceName) {
		this.replaceName = replaceName;
	}

	public void setReplaceText(boolean replaceText) {
		this.replaceText = replaceText;
	}

	public void setReplaceValues(boolean replaceValues) {
		this.replaceValues = replaceValues;
	}


}
