/*
 * Builds the common details model for an identifiable repository object: its filtered default
 * name, the other titles and the descriptions as LocalizedString lists, the names of the
 * collections it is tagged with, and its filtered external id. Language codes are shortened
 * through the language dictionary, and each collection name is fetched from the info service. The
 * language dictionary and info service must be injected before building.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.ExtIdObject;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.tools.textcat.ILanguageDictionary;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

public class CommonIdentifiableBuilder extends AbstractRepoPartBuilder<ExtIdObject> implements MessageSourceAware {

	protected ILanguageDictionary languageDictionary;

    protected InfoService infoService;
    
    protected MessageSource messageSource;
    
    /**
     * Pairs a filtered text with its short language code, which is null when parseLang has mapped
     * it.
     */
    public static class LocalizedString {
    	String lang;
    	String text;
    	
    	public LocalizedString(String lang, String text) {
    		super();
    		this.lang = lang;
    		this.text = text;
    	}

    	/**
    	 * @return the lang
    	 */
    	public String getLang() {
    		return lang;
    	}

    	/**
    	 * @param text the text to set
    	 */
    	public void setText(String text) {
    		this.text = text;
    	}

    	/**
    	 * @return the text
    	 */
    	public String getText() {
    		return text;
    	}

    	/**
    	 * @param lang the language to set
    	 */
    	public void setLang(String lang) {
    		this.lang = lang;
    	}
    }
   
    @Override
    protected Object buildElementViewPart(ExtIdObject element, String[] elementTags,
            Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
        Map<String, Object> partModel = new HashMap<String, Object>();

        // The default name goes into elementName on its own, which is why prepareTitles leaves it
        // out of the titles list.
        partModel.put("elementName", detailsFilter.filter(element.getDescriptable().getDefaultName().getText(),
        		IDetailsFilter.InputType.RICH_TEXT, filteringContext));
        partModel.put("titles", prepareTitles(element, filteringContext));
        partModel.put("descriptions", getDescriptions(element, filteringContext));
        List<String> collectionNames = new LinkedList<String>();
    	// Only tags with the collection: prefix count. For example, the tag collection:abc yields
    	// the id abc, whose name is looked up and filtered as an identifier; each such tag costs
    	// one info service call.
    	for (String t : elementTags) {
    		if (t.startsWith("collection:")) {
    			String collectionId = t.substring("collection:".length());
        		String collectionName = resolveCollectionName(collectionId);
        		collectionNames.add(detailsFilter.filter(collectionName, IDetailsFilter.InputType.IDENTIFIER, filteringContext));
    		}
    	}
        partModel.put("collectionNames", collectionNames);
        partModel.put("extId", detailsFilter.filter(element.getExtId(), IDetailsFilter.InputType.PLAIN_TEXT, filteringContext));
        return partModel;
    }
    
    private String parseLang(String lang) {
    	// The short code "**" becomes null, so the view gets no language for such a text; any
    	// other value, null included, passes through unchanged.
    	return "**".equals(lang) ? null : lang;
    }
    
    protected List<LocalizedString> getDescriptions(ExtIdObject element, IFilteringContext filteringContext) {
    	List<LocalizedString> res = new ArrayList<LocalizedString>();
    	// Without a descriptable or a default description the list stays empty; otherwise the
    	// default description comes first, followed by the others in the order getDescriptionSet
    	// yields them.
    	if (element.getDescriptable() != null && element.getDescriptable().getDefaultDescription() != null) {
        	Description defaultDescription = element.getDescriptable().getDefaultDescription();
        	String defaultLang = languageDictionary.getShortDescription(defaultDescription.getLang());
        	res.add(new LocalizedString(parseLang(defaultLang),
        			detailsFilter.filter(defaultDescription.getText(), IDetailsFilter.InputType.RICH_TEXT, filteringContext)));
        	for (Description d : element.getDescriptable().getDescriptionSet())
        		if (!d.equals(defaultDescription)) {
        			// These codes are shortened but not passed through parseLang, so they reach
        			// the view exactly as the dictionary returns them.
        			String lang = languageDictionary.getShortDescription(d.getLang());
        			res.add(new LocalizedString(lang,
        					detailsFilter.filter(d.getText(), IDetailsFilter.InputType.RICH_TEXT, filteringContext)));
        		}
        }
    	return res;
    }
    
    protected List<LocalizedString> prepareTitles(ExtIdObject element, IFilteringContext filteringContext) {
    	List<LocalizedString> res = new ArrayList<LocalizedString>();
    	if (element.getDescriptable() != null && element.getDescriptable().getDefaultName() != null) {
    		Name name = element.getDescriptable().getDefaultName();
    		// Every name except the default one is listed; the result is empty when there is no
    		// default name, even if other names exist.
    		for (Name d : element.getDescriptable().getNameSet())
        		if (!d.equals(name)) {
        			// A name without a language gets an empty code instead of a dictionary lookup
        			// with null.
        			String lang = d.getLang() != null ? languageDictionary.getShortDescription(d.getLang()) : "";
        			res.add(new LocalizedString(parseLang(lang),
        					detailsFilter.filter(d.getText(), IDetailsFilter.InputType.RICH_TEXT, filteringContext)));
        		}
    	}
    	return res;
    }
    
	protected String resolveCollectionName(String extId) {
	    String name = null;
	    try {
	        // An empty field array and a null language are passed, because only the element's name
	        // is read from the result.
	        ElementInfo info = infoService.extractElementInfo(extId, new ElementInfoFieldData[0], null);
	        if (info != null) {
	            name = info.getName();
	        }
	    }
	    catch (Exception e) {
	        // Any failure of the lookup, checked or unchecked, becomes a SystemException that
	        // propagates out of buildElementViewPart; a missing element instead yields a null
	        // name.
	        throw new SystemException("details", "Error getting element from info service! extId=" + extId, e);
	    }
	    return name;
	}
    
	/**
	 * @param languageDictionary the languageDictionary to set
	 */
	@Required
	public void setLanguageDictionary(ILanguageDictionary languageDictionary) {
	    this.languageDictionary = languageDictionary;
	}

	/**
	 * @param infoService the infoService to set
	 */
	@Required
	public void setInfoService(InfoService infoService) {
	    this.infoService = infoService;
	}
	
	public void setMessageSource(MessageSource messageSource) {
	    this.messageSource = messageSource;
	}
}
