/*
 * Cleans the text fields of an SElement search record during indexing. process passes the default
 * description and name, the other descriptions and names, the keywords, the all-field and the
 * ancestor names one after another through stripNonMmlTags from MmlTagsConverter. Each field has
 * its own flag, which starts true and can be changed through the setters. A false flag or a null
 * field leaves that field as it is. The source payload is not read. Single strings are written
 * back through setters, arrays are rewritten in place, and entries in the ancestor-name set are
 * swapped.
 */
package eu.quavaza.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.process.common.index.converters.ConverterPlugin;
import pl.edu.sybeto.yadda.process.model.EnrichedPayload;
import pl.edu.sybeto.yadda.search.model.SElement;

/**
 * Converter plugin which converter the metadata fields of ({@link SElement}) by replacing
 * (where necessary) non-MathML tags in their fields by empty strings.
 * 
 *
 */
public class MmlConverterPlugin extends MmlTagsConverter implements ConverterPlugin<SElement> {

	
	private static final Logger log = LoggerFactory.getLogger(MmlConverterPlugin.class);
	
	/**
	 * Each flag enables cleaning of one SElement field; all start true, so a plugin built without
	 * configuration cleans every field that process visits.
	 */
	private boolean replaceDefaultDescription = true;
	private boolean replaceDefaultName = true;
	private boolean replaceOtherDescriptions = true;
	private boolean replaceOtherNames = true;
	private boolean replaceKeywords = true;
	private boolean replaceAllField = true;
	private boolean replaceAncestorNames = true;
	private boolean replaceFulltext = true;
	
	@Override
	public void process(EnrichedPayload<YElement> source, SElement target) {
		updateDefaultDescription(target);
		updateDefaultName(target);
		updateOtherDescriptions(target);
		updateOtherNames(target);
		updateKeywords(target);
		updateAllField(target);
		updateAncestorNames(target);

	}

	/**
	 * Null is skipped before the flag is checked; an empty or blank string still reaches
	 * stripNonMmlTags, which hands it back unchanged.
	 */
	private void updateDefaultDescription(SElement target) {
		String defaultDescription = target.getDefaultDescription();
		if( defaultDescription != null ) {
			if (replaceDefaultDescription) {
				target.setDefaultDescription(stripNonMmlTags(defaultDescription));
			}
		}
		
	}

	private void updateDefaultName(SElement target) {
		String defaultName = target.getDefaultName();
		if (defaultName != null) {
			if (replaceDefaultName) {
				target.setDefaultName(stripNonMmlTags(defaultName));
			}
		}
		
	}

	private void updateOtherDescriptions(SElement target) {
		// The stripped strings replace the entries of the returned array itself and no setter is
		// called; other names, keywords and the all-field are handled the same way.
		String[] otherDescr = target.getOtherDescsriptions();
		if (otherDescr != null) {
			if (replaceOtherDescriptions) {
				for( int i = 0; i < otherDescr.length; i++ ) {
					log.trace("updateAncestorName before: "+otherDescr[i]);
					String convertedDescr = stripNonMmlTags(otherDescr[i]);
					log.trace("updateAncestorName before: "+convertedDescr);
					otherDescr[i] = convertedDescr;
				}
			}
		}
	}

	private void updateOtherNames(SElement target) {
		String[] otherNames = target.getOtherNames();
		if (otherNames != null) {
			if (replaceOtherNames) {
				for( int i = 0; i< otherNames.length; i++ ) {
					log.trace("updateOtherName before: "+otherNames[i]);
					String convertedName = stripNonMmlTags(otherNames[i]);
					log.trace("updateOtherName before: "+convertedName);
					otherNames[i] = convertedName;
				}
			}
		}
	}

	private void updateKeywords(SElement target) {
		String[] keywords = target.getKeywords();
		if (keywords != null) {
			if (replaceKeywords) {
				for (int i = 0; i < keywords.length; i++) {
					log.trace("updateKeywords before: "+keywords[i]);
					String converted = stripNonMmlTags(keywords[i]);
					log.trace("updateKeywords before: "+converted);
					keywords[i] = converted;
				}
			}
		}
	}
	
	private void updateAllField(SElement target) {
		String[] allField = target.getAllField();
		if (allField != null) {
			if (replaceAllField) {
				for (int i = 0; i < allField.length; i++) {
					log.trace("updateAllField before: "+allField[i]);
					String converted = stripNonMmlTags(allField[i]);
					log.trace("updateAllField before: "+converted);
					allField[i] = converted;
				}
			}
		}
	}

	/**
	 * Because ancestor names are kept in a set, two names that strip to the same text end up as a
	 * single entry after this method runs.
	 */
	private void updateAncestorNames(SElement target) {
		Set<String> ancestorNames = target.getAncestorNames();
		if (ancestorNames != null) {
			if (replaceAncestorNames) {
				// iterate over a copy, since the set is modified inside the loop
				for (String old : new ArrayList<String>(ancestorNames)) {
					log.trace("updateAncestorName before: "+old);
					String converted = stripNonMmlTags(old);
					log.trace("updateAncestorName after: "+converted);
					// The old entry is removed before the result is added, so a name that strips
					// to itself stays in the set; adding first and then removing would drop it.
					ancestorNames.remove(old);
					ancestorNames.add(converted);
				}
			}
		}

	}

	private void updateFulltext(SElement target) {
		List<String> fulltext = target.getFulltexts();
		if (fulltext != null) {
			if (replaceFulltext) {
				for (String old : fulltext) {
					log.trace("updateFulltext before: "+old);
					String converted = stripNonMmlTags(old);
					log.trace("updateFulltext after: "+converted);
					fulltext.remove(old);
					fulltext.add(converted);
				}
			}
		}
	}

	
	/**
	 * Each setter stores one flag, which is read on every later process call.
	 */
	public void setReplaceDefaultDescription(boolean replaceDefaultDescription) {
		this.replaceDefaultDescription = replaceDefaultDescription;
	}

	public void setReplaceDefaultName(boolean replaceDefaultName) {
		this.replaceDefaultName = replaceDefaultName;
	}

	public void setReplaceOtherDescriptions(boolean replaceOtherDescriptions) {
		this.replaceOtherDescriptions = replaceOtherDescriptions;
	}

	public void setReplaceOtherNames(boolean replaceOtherNames) {
		this.replaceOtherNames = replaceOtherNames;
	}

	public void setreplaceKeywords(boolean replaceKeywords) {
		this.replaceKeywords = replaceKeywords;
	}

	public void setReplaceAncestorNames(boolean replaceAncestorNames) {
		this.replaceAncestorNames = replaceAncestorNames;
	}

	public void setReplaceFulltext(boolean replaceFulltext) {
		this.replaceFulltext = replaceFulltext;
	}
	
	public void setReplaceAllField(boolean replaceAllField) {
		this.replaceAllField = replaceAllField;
	}
}
