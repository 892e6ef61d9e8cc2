/*
 * Supplies the option lists the search form shows: language choices, a year range for the
 * published bounds, and the available collections. Values come from the ConfigurationService, the
 * language dictionary and the message source; all are injected by setters and must be set before
 * any getter runs. The language maps are built on first read and then kept. The year list is
 * cached and rebuilt whenever the configured range no longer matches it, and collections are read
 * again on each call. Configuration failures are rethrown as SystemException.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.tools.textcat.ILanguageDictionary;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Provide external data values for the fields.
 */
public class SearchFormReference implements MessageSourceAware {
	private ILanguageDictionary languageDictionary;
	private ConfigurationService configurationService;
	private MessageSource messageSource;
	
	/**
	 * Value and label of one option; for years and collections both hold the same text.
	 */
	public static class SelectItem {
		String value;
		String label;
		public String getValue() {
			return value;
		}
		public String getLabel() {
			return label;
		}
		public SelectItem(String value, String label) {
			super();
			this.value = value;
			this.label = label;
		}
	}

	private SelectItem[] dates = null;

	/**
	 * Filled together by initLanguages. Languages named in the popular parameter go only to
	 * popularLanguageMap and the rest go to languageMap, while languageDictionaryMap holds all of
	 * them.
	 */
	public Map<String, String> languageMap;
	public Map<String, String> popularLanguageMap;
	public Map<String, String> languageDictionaryMap;
	public String popularLanguageConfigurationParameter = "search/popularLanguage";

	public Map<String, String> getLanguageMap() {
		// A null in any one map rebuilds all three, so the three always come from the same pass.
		if (languageMap==null) {
			initLanguages();
		}
		return languageMap;
	}

	public Map<String, String> getPopularLanguageMap() {
		if (popularLanguageMap==null) {
			initLanguages();
		}
		return popularLanguageMap;
	}

	public Map<String, String> getLanguageDictionaryMap() {
		if (languageDictionaryMap==null) {
			initLanguages();
		}
		return languageDictionaryMap;
	}
	
	
	protected void initLanguages() {
		languageMap = new LinkedHashMap<String, String>();
		popularLanguageMap = new LinkedHashMap<String, String>();
		languageDictionaryMap = new LinkedHashMap<String, String>();

		Set<String> popularLanguages = new HashSet<String>();
		try {
			popularLanguages.addAll(configurationService.getParameters(popularLanguageConfigurationParameter));
		} catch (ConfigurationServiceException e) {
			throw new SystemException("preferences", "Exception fetching property "+popularLanguageConfigurationParameter, e);
		}

		for (LanguageDescriptionSelected lds : getLanguages(LocaleContextHolder.getLocale())) {
			String languagesAll = messageSource.getMessage("search.form.fields.language.all", null, LocaleContextHolder.getLocale());

			// An entry whose description is null is labelled with the localized text under
			// search.form.fields.language.all.
			String languageDescription = lds.getDescription()!=null ? lds.getDescription() : languagesAll;
			if (popularLanguages.contains(lds.getLangId())) {
				popularLanguageMap.put(lds.getLangId(), languageDescription);
			} else {
				languageMap.put(lds.getLangId(), languageDescription);
			}
			languageDictionaryMap.put(lds.getLangId(), languageDescription);
		}
	}

	public SelectItem[] getDatesFrom() {
		return getDates();
	}

	private SelectItem[] getDates(){
	    try {
		    String startDateStr = configurationService.getParameter("search/dateStart");
		    String endDateStr = configurationService.getParameter("search/dateEnd");
		    Integer startDate = null;
		    Integer endDate = null;
			if (startDateStr != null) {
			    startDate = Integer.parseInt(startDateStr);
			}
			if (endDateStr != null) {
			    endDate = Integer.parseInt(endDateStr);
			}
	        // When dateEnd is not configured, the current calendar year ends the range. dateStart
	        // has no default, and its absence raises SystemException. A non-numeric value fails in
	        // parseInt, which is not caught here.
	        if (endDate == null) {
	            endDate = new GregorianCalendar().get(Calendar.YEAR);
	        }
	        if (startDate == null || endDate == null) {
	            throw new SystemException("preferences", "Search date range must be set");
	        }
	        // The cached array is reused only if its length and its first and last years match the
	        // current range. With dateEnd unset, a new calendar year changes the last year and
	        // forces a rebuild.
	        if (dates!=null && dates.length == endDate - startDate + 2
	        				&& dates[1].getValue().equals(startDate.toString())
	        				&& dates[dates.length-1].getValue().equals(endDate.toString())) {
	            return dates;
	        } else {
	            // One slot per year plus a leading blank item. For example, start 2000 and end
	            // 2003 give 5 items: "", 2000, 2001, 2002 and 2003.
	            SelectItem[] its = new SelectItem[endDate-startDate+2];
	            its[0] = new SelectItem("", "");
	            {
	            	int idx = 1;
	            	while (idx<its.length) {
	               // startDate is advanced in place, so after the loop it no longer holds the
	               // configured start.
	               its[idx]=new SelectItem(startDate.toString(), startDate.toString());
	               idx++;
	               startDate++;
	            	}
	            }

	            dates = its;
	            
	    		return its;
	        }
	    } catch (ConfigurationServiceException e) {
	        throw new SystemException("preferences", "Cannot get value of some parameters", e);
	    }
	}

	public SelectItem[] getDatesTo() {
		return getDates();
	}
	
	
	protected List<LanguageDescriptionSelected> getLanguages(Locale locale) {
		// The map is created fresh on every call, so the lookup below always misses and the list
		// is rebuilt from the dictionary each time.
		Map<Locale, List<LanguageDescriptionSelected>> internalLanguages = new LinkedHashMap<Locale, List<LanguageDescriptionSelected>>();
		if (internalLanguages!=null
				&&
				(
					locale==null
					|| internalLanguages.get(locale)==null
				)
			) {
			List<LanguageDescriptionSelected> lang = new ArrayList<LanguageDescriptionSelected>();
			// A leading entry marked as selected comes before one entry per dictionary language.
			// The list is then sorted, so where it ends up depends on the ordering
			// LanguageDescriptionSelected defines.
			lang.add(new LanguageDescriptionSelected().setSelected(true));
			for (String langId : languageDictionary.getLangsAvailable()) {
				lang.add(new LanguageDescriptionSelected(langId, languageDictionary.getLongDescription(langId, locale)));
			}
			
			Collections.sort(lang);
			internalLanguages.put(locale, lang);
		}

		return internalLanguages.get(locale);
	}
	

	/**
	 * Returns available collections from configuration.
	 */
	public SelectItem[] getCollections() {
		SelectItem[] sItems = null;
		try {
		    List<String> colls = configurationService.getParameters("collection/collectionAvailable");		    
		    sItems = new SelectItem[colls.size()];

		    int i = 0;
		    for (String c : colls) {
		        // Each configured collection name serves as both value and label, in configuration
		        // order.
		        sItems[i++] = new SelectItem(c, c);
		    }
		    return sItems;
		    
		} catch (ConfigurationServiceException ex) {
		    throw new SystemException("preferences", "Cannot get value of some parameters", ex);
		}
	} 

	/**
	 * Spring calls this because the class is MessageSourceAware; initLanguages needs it for the
	 * "all" label.
	 */
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	@Required
	public void setLanguageDictionary(ILanguageDictionary languageDictionary) {
		this.languageDictionary = languageDictionary;
	}

	@Required
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public void setPopularLanguageConfigurationParameter(String popularLanguageConfigurationParameter) {
		this.popularLanguageConfigurationParameter = popularLanguageConfigurationParameter;
	}

}
