/*
 * Builds the Baztech model for an Element: it reads the conference title, author address and
 * author e-mail attributes, passes each one through the details filter as rich text, and stores it
 * under its model key. An absent attribute is left out of the map rather than stored as null, so
 * the view must test for missing keys.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

public class BaztechRepoPartBuilder extends AbstractRepoPartBuilder<Element> {

	@Override
	protected Object buildElementViewPart(Element element, String[] elementTags,
			Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
		Map<String, Object> partModel = new HashMap<String, Object>();
		Attribute attr;
		if ((attr = element.getAttribute("conference.title")) != null) {
			partModel.put("conferenceTitle", detailsFilter.filter(attr.getValue(),
				IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		if ((attr = element.getAttribute("baztech.autor.adress")) != null) {
			partModel.put("baztechAuthAddress", detailsFilter.filter(attr.getValue(),
				IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		if ((attr = element.getAttribute("baztech.author.email")) != null) {
			partModel.put("baztechAuthMail", detailsFilter.filter(attr.getValue(),
				IDetailsFilter.InputType.RICH_TEXT, filteringContext));
		}
		return partModel;
	}

}
