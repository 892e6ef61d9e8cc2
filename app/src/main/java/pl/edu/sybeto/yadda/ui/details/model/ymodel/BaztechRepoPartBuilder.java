/*
 * Collects three optional attributes of an element into a model map, passing each through the
 * details filter as rich text.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

public class BaztechRepoPartBuilder extends AbstractRepoPartBuilder {

	@Override
	protected Object buildElementViewPart(YExportable exp,
			String[] elementTags, Map<String, Object> additionalParameters,
			IFilteringContext filteringContext) {
		Map<String, Object> partModel = new HashMap<String, Object>();

		// The cast assumes the exported object is a YElement; any other YExportable throws
		// ClassCastException.
		YElement element = (YElement) exp;
		String attr;
		// An absent attribute leaves its key out of the map rather than storing null.
		if ((attr = element.getOneAttributeSimpleValue("conference.title")) != null) {
			partModel.put("conferenceTitle", detailsFilter.filter(attr, IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		if ((attr = element.getOneAttributeSimpleValue("baztech.autor.adress")) != null) {
			partModel.put("baztechAuthAddress", detailsFilter.filter(attr, IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		if ((attr = element.getOneAttributeSimpleValue("baztech.author.email")) != null) {
			partModel.put("baztechAuthMail", detailsFilter.filter(attr, IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		// The map may be empty when none of the attributes are present.
		return partModel;
	}

}
