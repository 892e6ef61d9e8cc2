/*
 * Counts visits to element metadata pages after the intercepted method has produced its view. The
 * call always proceeds first, and its result is returned unchanged. A record goes to the consumer
 * only when that result is an element view whose name is listed in supportedViews and whose model
 * holds both the element entry and the hierarchy entry. The hierarchy map decides the kind of
 * visit: a journal level makes it a journal article, with ISSN, eISSN and DOI taken from level
 * custom data; otherwise a series level makes it a book. Client IP and session id come from the
 * current request through the extractor.
 */
package pl.edu.sybeto.yadda.ui.aop.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.catalog.CatalogInformationEnhancedObject;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.ui.aop.stats.accessors.HttpServletRequestAccessor;
import pl.edu.sybeto.yadda.ui.aop.stats.client.ClientInfo;
import pl.edu.sybeto.yadda.ui.aop.stats.client.ClientInfoExtractor;
import pl.edu.sybeto.yadda.ui.details.IElementView;
import pl.edu.sybeto.yadda.ui.details.model.ymodel.HierarchyRepoPartBuilder;
import pl.edu.sybeto.yadda.ui.stats.VisitConsumer;
import pl.edu.sybeto.yadda.ui.stats.VisitStatsDTO;

/**
 * An AOP interceptor enabling counting visits for metadata for different model/view types.
 *
 */
public class ElementViewBasedVisitLoggerInterceptor implements MethodInterceptor {
    
    protected final Logger log = LoggerFactory.getLogger(getClass());
        
    protected VisitConsumer consumer;
    /**
     * View names for which visits are counted; other views pass through silently, without a log
     * entry.
     */
    protected Set<String> supportedViews;
    /**
     * Model key under which the view keeps a map from level id to hierarchy level.
     */
    protected String hierarchyModelEntryKey = "hierarchy";
    /**
     * Model key under which the view keeps the catalog-enhanced element whose id and tags are
     * read.
     */
    protected String elementModelEntryKey = "ELEMENT";
    private ClientInfoExtractor clientInfoExtractor;
    
    private HttpServletRequestAccessor httpServletRequestAccessor;
    
    @SuppressWarnings("unchecked")
    public Object invoke(MethodInvocation mi) throws Throwable {
        // allow to load element normally
        Object result = mi.proceed();
        if (result != null && result instanceof IElementView) {
        	IElementView elementView = (IElementView) result;
    		if (supportedViews.contains(elementView.getViewName())) {
    			if (elementView.getModel() != null) {
    				if (elementView.getModel().containsKey(elementModelEntryKey)) {
    					CatalogInformationEnhancedObject<YElement> elementInfo = (CatalogInformationEnhancedObject<YElement>)elementView.getModel().get(elementModelEntryKey);
    					String objectId = elementInfo.getObject().getId();
    					Map<String, String> auxParams = new HashMap<String, String>();
    					
    					if (elementView.getModel().containsKey(hierarchyModelEntryKey)) {
                            // The request comes from the accessor, not from the intercepted
                            // method's arguments.
                            HttpServletRequest request = httpServletRequestAccessor.getHttpServletRequest();
                            ClientInfo clientInfo = clientInfoExtractor.extractFrom(request);
                            
                            // The IP entry is added for both journal and book records.
                            auxParams.put("ip_address", clientInfo.getIp());
                            // Uses the first "collection:"-prefixed tag of the element, or null
                            // when there is none.
                            String collectionId = getCollectionFromTags(elementInfo.getTagList());

                            @SuppressWarnings("unchecked")
							Map<String, HierarchyRepoPartBuilder.HierarchyLevel> hierLevels = (Map<String, HierarchyRepoPartBuilder.HierarchyLevel>) elementView.getModel().get(hierarchyModelEntryKey);
                            // Journal takes precedence; a hierarchy with neither a journal nor a
                            // series level produces no record and no warning.
                            if (hierLevels.containsKey(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL)) {
								
                            	// journal:article
                            	
								HierarchyRepoPartBuilder.HierarchyLevel journalLevel = hierLevels.get(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
								if (journalLevel != null && journalLevel.getCustomData() != null) {
									if (journalLevel.getCustomData().containsKey("issn")) {
										// Custom-data values are cast to String and canonized,
										// e.g. "1234-567x" is stored as "1234567X".
										auxParams.put("id:issn", canonizeISSN((String)journalLevel.getCustomData().get("issn")));
									}
									if (journalLevel.getCustomData().containsKey("eissn")) {
										auxParams.put("id:eissn", canonizeISSN((String)journalLevel.getCustomData().get("eissn")));
									}
								}
								HierarchyRepoPartBuilder.HierarchyLevel articleLevel = hierLevels.get(YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
								if (articleLevel != null && articleLevel.getCustomData() != null) {
									if (articleLevel.getCustomData().containsKey("doi")) {
										// The DOI is stored as found, without canonization.
										auxParams.put("id:doi", (String)articleLevel.getCustomData().get("doi"));
									}
								}
								// The visit is attributed to the journal level's id, with "meta"
								// marking a metadata view at article level.
								consumer.consume(new VisitStatsDTO(
										objectId, journalLevel.getId(), collectionId, clientInfo.getSessionId(), 
										"meta", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, auxParams));
								
                            } else if (hierLevels.containsKey(YaddaIdConstants.ID_LEVEL_BOOK_SERIES)) {

                            	// biblio:book
                            	
                            	HierarchyRepoPartBuilder.HierarchyLevel seriesLevel = hierLevels.get(YaddaIdConstants.ID_LEVEL_BOOK_SERIES);
                            	// Book records carry the series level's id and only the IP entry
                            	// in auxParams.
                            	consumer.consume(new VisitStatsDTO(
                            			objectId, seriesLevel.getId(), collectionId, clientInfo.getSessionId(), 
                            			"meta", YaddaIdConstants.ID_LEVEL_BOOK_BOOK, auxParams));
                            	
                            }
						} else {
							log.warn("unable to find " + hierarchyModelEntryKey + " entry within model, hierarchy is not availabe, stats will not be gathered");
						}
    				} else {
    					log.warn("unknown element id: unable to get " + elementModelEntryKey + " part from model!");
    				}
    			} else {
    				log.warn("unable to gather statistics: got null model!");
    			}
    		}

        }
        return result;
    }
    
    /*
     * =========================================================
     *                      PRIVATE
     * =========================================================
     */
    
    /**
     * an implementation of the back compatible logic of canonical ISSN format. 
     */
    protected String canonizeISSN(String issn) {
        // Upper-cases, drops every hyphen and trims, e.g. " 1234-567x " gives "1234567X"; null
        // stays null.
        if (issn != null) {
            String cannonizedISSN = issn.toUpperCase();
            cannonizedISSN = cannonizedISSN.replace("-", "");
            return cannonizedISSN.trim();
        } else {
            return null;
        }
    }

	private String getCollectionFromTags(String[] tagList) {
		// Returns the remainder after the prefix of the first matching tag, e.g. "collection:abc"
		// gives "abc".
		for (String tag:tagList) {
			if (tag.startsWith("collection:")) {
				return tag.substring("collection:".length());
			}
		}
		return null;
	}
    
	/*
	 * =========================================================
	 *                       PROPERTIES
	 * =========================================================
	 */

	public void setConsumer(VisitConsumer consumer) {
		this.consumer = consumer;
	}

	public void setSupportedViews(Set<String> supportedViews) {
		this.supportedViews = supportedViews;
	}
	
	public void setHierarchyModelEntryKey(String hierarchyModelEntryKey) {
		this.hierarchyModelEntryKey = hierarchyModelEntryKey;
	}
	
	public void setElementModelEntryKey(String elementModelEntryKey) {
		this.elementModelEntryKey = elementModelEntryKey;
	}

    public void setClientInfoExtractor(ClientInfoExtractor clientInfoExtractor) {
        this.clientInfoExtractor = clientInfoExtractor;
    }

    public void setHttpServletRequestAccessor(HttpServletRequestAccessor httpServletRequestAccessor) {
        this.httpServletRequestAccessor = httpServletRequestAccessor;
    }
    
}
