/*
 * Turns a SimpleSearchRequest into a LuceneQueryContainer for the search service. build picks a
 * SearchScheme from the injected map by the request's scheme name. getSearchCriterions then fills
 * one SearchQuery with level, collection, per-field, range and the scheme's fixed criteria.
 * Per-field and range criteria get a boost read from the configuration service. build then adds
 * the sort order and the scheme's requested result fields. The collection manager, scheme map and
 * configuration service must be injected before build runs.
 */
package pl.edu.sybeto.yadda.ui.search;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Query factory for produce searching queries for YaddaSearch.<br/>
 * This class provide functionality for text searching by multiple index fields at once.
 * Search scheme used to resolve how to search.
 */
public class SimpleQueryFactory implements ISearchQueryFactory {

	protected final static Logger log = LoggerFactory.getLogger(SimpleQueryFactory.class);
	
	private ConfigurationService configurationService;
	
    protected ICollectionManager collectionManager;
 
    /**
     * Search schemes define what search will be done and in what indexes.
     */
    protected Map<String, SearchScheme> searchSchemes;
    
    /**
     * Read only by requiredLicenseCriterionSearchFilter in this class, and stays false unless
     * setSecurityEnabled is called.
     */
    protected boolean securityEnabled;

	@Override
	public LuceneQueryContainer build(SearchRequest baseRequest, List<FieldCondition> additionalConditions) {
		// Any SearchRequest that is not a SimpleSearchRequest fails here with a
		// ClassCastException.
		SimpleSearchRequest request = (SimpleSearchRequest) baseRequest;
		
		SearchScheme scheme = searchSchemes.get(baseRequest.getSearchScheme());
		if (scheme == null) {
			// The fallback is the first entry in the map's iteration order, so which scheme is
			// used depends on the map type the container injects.
			Map.Entry<String, SearchScheme> defaultScheme = searchSchemes
					.entrySet().isEmpty() ? null : searchSchemes.entrySet()
					.iterator().next();
			if (defaultScheme == null) {
				throw new IllegalStateException("Scheme " + baseRequest.getSearchScheme() + " not found and no default scheme found.");
			}
			scheme = defaultScheme.getValue();
			log.info("Scheme {} not found. Using default scheme {}", baseRequest.getSearchScheme(),
					defaultScheme.getKey());
		}
		
		// Passing true makes the scheme's fixed additional criteria part of the query.
		SearchQuery searchQuery = getSearchCriterions(scheme, true, request,
				additionalConditions, new SearchQuery());
		
        if (request.getOrderField() != null) {

            // For "journal" or any unknown value this yields an empty string, and an Order on that
            // empty name is still added.
            String fieldNameToSort = getSortByFieldName(request.getOrderField());
            searchQuery.addOrder(new Order(fieldNameToSort, request.isOrderAscending()));
        }
		
		List<String> filters = new LinkedList<String>();

		log(searchQuery);

		List<FieldRequest> fieldRequests = new LinkedList<FieldRequest>();
		// Each requested field name and its flag become one FieldRequest, in the scheme map's
		// iteration order.
		for(Map.Entry<String, Boolean> requestedField : scheme.getRequestedFields().entrySet()) {
		    fieldRequests.add(new FieldRequest(requestedField.getKey(), requestedField.getValue()));
		}
		ResultsFormat resultsFormat = new ResultsFormat(fieldRequests);
		
       	// The configuration is read on every build, and a configuration failure surfaces as a
       	// SystemException that aborts the whole build.
       	if(getContentLicenceFilter()) {
       		resultsFormat.getFieldRequests().add(new FieldRequest("contentAvailable"));
       	}
        
		return new LuceneQueryContainer(
				scheme.getIndexNames(), 
				scheme.getSearchCategory(), 
				searchQuery,
				resultsFormat, filters);
	}

	/**
	 * Update search query by search criterion specific to search scheme expected.
	 * Search criterion are obtained from search request.
	 * 
	 * @param scheme search scheme to use
	 * @param doAppendFilteringCriterion
	 * @param request current search data request
	 * @param additionalConditions
	 * @param searchQuery query that is updating
	 * @return updated search query
	 */
	protected SearchQuery getSearchCriterions(SearchScheme scheme,
			boolean doAppendFilteringCriterion,
			SimpleSearchRequest request, List<FieldCondition> additionalConditions, SearchQuery searchQuery) {
		// Levels are ORed into one criterion, so levels [article, journal] match documents whose
		// level is either one.
		BooleanCriterion topLevelCriterion = new BooleanCriterion();
		FieldCriterion fCrr = null;

		// levele definiują rodzaje zwracanych wyników, np. artykuł, czasopismo, osoba
		// null levels mean all levels, so no level criterion is added
		if (scheme.getLevels() != null) {
			for (String level : scheme.getLevels()) {
				fCrr = new FieldCriterion("level", level);
				topLevelCriterion.addCriterion(fCrr, SearchOperator.OR);
			}
			
			searchQuery.addCriterion(topLevelCriterion);
		}

        // The collection manager receives the query as built so far, which already includes the
        // level criterion.
        BooleanCriterion myToplevel = collectionManager.getCollectionCriterion(searchQuery);
        if(myToplevel != null)
        {
        	searchQuery.addCriterion(myToplevel);
        	log.debug("Collection criterion is "+myToplevel);
        }
		
		Map<String, List<FieldCondition>> rangeConditions = new HashMap<String, List<FieldCondition>>();
		
		List<FieldCondition> allConditions = new LinkedList<FieldCondition>();
		// Request conditions come before additional ones, which matters for ranges, where a later
		// bound replaces an earlier one.
		allConditions.addAll(request.getFields());
		allConditions.addAll(additionalConditions);

		Set<String> allowedWildcards = scheme.getAllowedFieldWildcards();
		
		for (FieldCondition condition : allConditions) {
			
			String field = condition.getFieldName();
			// A field passes if it is listed exactly or starts with an allowed prefix, e.g. prefix
			// "ext_" admits "ext_title". Other fields are logged and skipped. The wildcard set
			// must not be null when a field is missing from the exact list.
			if(!scheme.getAllowedFields().contains(field)) {
				boolean ok = false;
				for(String fld : allowedWildcards) {
					if(field.startsWith(fld)) {
						ok = true; break;
					}
				}
				if(!ok) {
					log.warn("Searching through "+field +" is not allowed");
					continue;
				}
			}
			// A field preprocessor takes precedence over the operator. When it returns null the
			// condition is still consumed and adds nothing.
			if (scheme.getFieldPreprocessors() != null
					&& scheme.getFieldPreprocessors().containsKey(field)) {
				SearchCriterion toAdd = scheme.getFieldPreprocessors()
						.get(field).buildCriterion(condition);
				if (toAdd != null)
				{
					modifyBoost(field, toAdd);
					searchQuery.addCriterion(toAdd);
				}
				continue;
			} 
			if (SimpleSearchRequest.OPERATOR_EQUALS.equals(condition
					.getOperator())) {
				// With the AND operator, a value such as "2010-05" is searched as "2010 05".
				String val = condition.getValue();
				// '-' replacement here will work well only for exact searching
				// for all other different approach is needed
				SearchCriterion toAdd = new FieldCriterion(
						field, val.replace("-"," "), SearchOperator.AND);
				modifyBoost(field, toAdd);
				searchQuery.addCriterion(toAdd);
			} else if (SimpleSearchRequest.OPERATOR_LESS_OR_EQUAL
					.equals(condition.getOperator())
					|| SimpleSearchRequest.OPERATOR_GREATER_OR_EQUAL.equals(condition
							.getOperator())) {

				// Bounds are grouped per field so that a ge and a le on the same field merge into
				// one range. Conditions with any other operator, strict equals included, add no
				// criterion in this loop.
				if (!rangeConditions.containsKey(field)) {
					rangeConditions.put(field, new LinkedList<FieldCondition>());
				}
				List<FieldCondition> rangeCondition = rangeConditions
						.get(field);
				rangeCondition.add(condition);
			}	
		}
		
		// For example, year ge 2000 and year le 2010 give FieldRangeCriterion(year, 2000, 2010). A
		// missing bound stays null, and when a field has several bounds of one kind the last one
		// wins.
		for (Map.Entry<String, List<FieldCondition>> entry : rangeConditions.entrySet()) {
			String min = null, max = null;
			for(FieldCondition condition : entry.getValue()) {
				if(SimpleSearchRequest.OPERATOR_LESS_OR_EQUAL
						.equals(condition.getOperator()))
				{
					max = condition.getValue();
				} else if(SimpleSearchRequest.OPERATOR_GREATER_OR_EQUAL
						.equals(condition.getOperator())) {
					min = condition.getValue();
				}
			}
			SearchCriterion toAdd = new FieldRangeCriterion(
					entry.getKey(), min, max);
			modifyBoost(entry.getKey(), toAdd);
			searchQuery.addCriterion(toAdd);
		}

		// These fixed criteria are added as configured, without a boost lookup.
		if (doAppendFilteringCriterion
				&& scheme.getAdditionalCriterions() != null) {
			for (FieldCriterion crt : scheme.getAdditionalCriterions()) {
				searchQuery.addCriterion(crt);
			}
		}

		return searchQuery;
	}
	
	/**
	 * Applies the boost configured under "search/boost/{fieldName}", if any,
	 * to the given criterion.
	 * 
	 * @param fieldName
	 * @param criterion
	 */
	private void modifyBoost(String fieldName, SearchCriterion criterion) {
		// Declared outside the try so the NumberFormatException message can show the bad value.
		// Either failure is only logged, and the criterion keeps its default boost.
		String param = null;
		try {
			param = configurationService.getParameter("search/boost/"
					+ fieldName);
			// A null or empty parameter means no boost is set.
			if (StringUtils.isNotEmpty(param)) {
				float boost = Float.parseFloat(param);
				criterion.setBoost(boost);
			}
		} catch (ConfigurationServiceException ex) {
			log
					.error(
							"Error while getting search boost info from configuration service. No boost applied to search query field: "
									+ fieldName, ex);
		} catch (NumberFormatException ex) {
			log.error("Error while getting search boost info for field: "
					+ fieldName + ". Wrong boost value: " + param, ex);
		}
	}

	protected String getSortByFieldName(String sortBy){
		String s = "";
		if (sortBy.equals("journal")) {
			// journals are not sorted by any field
		} else if (sortBy.equals("article")) {
			s = "defName";
		}
		return s;
	}

	
	protected boolean getContentLicenceFilter() {
		String val;
		try {
			val = configurationService.getParameter("search/showContentIcon");
			// Boolean.valueOf accepts only "true", ignoring case. Any other text disables the
			// extra contentAvailable field.
			if (val != null && val.length() > 0 && Boolean.valueOf(val)) {
				return true;
			} else
				return false;
		} catch (ConfigurationServiceException e) {
			throw new SystemException("search",
					"Error fetching data about content license filter",
					e);
		}
	}
	
	/**
	 * Any exception thrown while formatting the query text is rethrown unchecked, so logging can
	 * fail the build.
	 */
	protected void log(SearchQuery query) {
		try {
			log.info("prepareSearchCountAndDataModel({}) query: {}",
					currentTime(), query.toString());

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected String currentTime() {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
        // output is like 9:05:03.042, in the JVM's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss.SSS");
		Date currGmtDate = new Date();
		String timeFormatted;
		timeFormatted = sdf.format(currGmtDate);
		return timeFormatted;
	}	

	
	/**
	 * Returns true only when security is enabled and some request condition has field "fulltext"
	 * with value "localaccess".
	 */
	private boolean requiredLicenseCriterionSearchFilter(
		SimpleSearchRequest request) {
        boolean isAddSecurityCriterion = false;
        if (securityEnabled) {
            List<FieldCondition> fields = request.getFields();
            isAddSecurityCriterion = Iterables.any(fields, new Predicate<FieldCondition>() {
                
                @Override
                public boolean apply(FieldCondition input) {
                    if ("fulltext".equals(input.getFieldName()) && "localaccess".equals(input.getValue())) {
                        return true;
                    }
                    return false;
                }
            });
        }
        return isAddSecurityCriterion;
    }

	@Required
    public void setCollectionManager(ICollectionManager collectionManager) {
        this.collectionManager = collectionManager;
    }
	
	@Required
	public void setSearchSchemes(Map<String, SearchScheme> searchSchemes) {
		this.searchSchemes = searchSchemes;
	}

	public Map<String, SearchScheme> getSearchSchemes() {
		return searchSchemes;
	}
	
	@Required
	public void setConfigurationService(ConfigurationService service) {
		this.configurationService = service;
	}
	
    
    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    @Override
    public SearchScheme getSearchScheme(String name) {
        // Returns null instead of failing when no scheme map has been injected.
        return searchSchemes != null ? searchSchemes.get(name) : null;
    }
}
