/*
 * Collects MathML formulas found in an SElement's full texts and passes them to addMathFormulae.
 * process delegates to extractMathFormulasFromMetadata, which scans each full text with a
 * precompiled pattern and returns every match, tags included, whose inner content is not blank.
 * When the flag is false or there are no full texts, an empty list is added.
 */
package eu.quavaza.common;

import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.process.common.index.converters.ConverterPlugin;
import pl.edu.sybeto.yadda.process.model.EnrichedPayload;
import pl.edu.sybeto.yadda.search.model.SElement;

/**
 * The goal of this plugin is to extract all MathML formulas which appear in full-texts and
 * place them in mathFormulae field of SElement. Thanks to this placement all mathematical
 * formulas are indexed separately and available for searching.
 *
 */
public class MmlExtractorPlugin extends MmlTagsConverter implements ConverterPlugin<SElement> {

	private static final Logger log = LoggerFactory.getLogger(MmlExtractorPlugin.class);

	private boolean extractFromFulltexts = true;

	/**
	 * The first branch matches elements with the mml prefix and the second matches unprefixed
	 * math. DOTALL lets content span lines, and the lazy quantifiers end each match at the nearest
	 * closing tag, so two formulas in one text give two matches.
	 */
	private static final String MML_PATTERN = "<mml:math.*?>(.*?)</mml:math>|<math.*?>(.*?)</math>";
	private static final Pattern mmlPattern = Pattern.compile(MML_PATTERN, Pattern.DOTALL);

	@Override
	public void process(EnrichedPayload<YElement> source, SElement target) {
		List<String> mathFormulae = new ArrayList<String>();
		try {
			mathFormulae = extractMathFormulasFromMetadata(source, target);
		} catch (UnexpectedException e) {
			log.warn("wrong input data: target is null");			
		}
		target.addMathFormulae(mathFormulae);
	}

	private List<String> extractMathFormulasFromMetadata(EnrichedPayload<YElement> enrichedPayload, SElement target) throws UnexpectedException {
		List<String> result = new ArrayList<String>();
		if (target == null) {
			throw new UnexpectedException("Target should not be null!");
		}

		List<String> fulltexts = target.getFulltexts();
		if (fulltexts != null) {
			if (extractFromFulltexts) {
				for (String fulltext : fulltexts) {
					Matcher mm = mmlPattern.matcher(fulltext);
					while (mm.find()) {
						// Only the branch that matched has a non-null group; isNotBlank treats
						// null as blank, so an empty formula such as "<math></math>" is dropped.
						if (StringUtils.isNotBlank(mm.group(1)) || StringUtils.isNotBlank(mm.group(2))) {
							result.add(mm.group());
						}
					}
				}
				
				// The payload is used only for the id in this log line.
				if (enrichedPayload != null) {
					log.trace("For element with id {} extracted from full-texts following mml tags: {}", enrichedPayload.getObject().getId(), result);					
				}
				else {
					log.trace("For tested element extracted from full-texts following mml tags: {}", result);										
				}
			}
		}

		return result;
	}

	public void setExtractFromFulltext(boolean extractFromFulltexts) {
		this.extractFromFulltexts = extractFromFulltexts;
		
	}
}
