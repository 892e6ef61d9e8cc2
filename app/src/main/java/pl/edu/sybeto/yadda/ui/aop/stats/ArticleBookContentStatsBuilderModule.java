/*
 * Builds a visit record for a request for an object's content file, or returns null when it
 * cannot. The object id comes from the content-file info attached to the request, or else from the
 * first segment of the path info. The object's ancestor data is then loaded from the catalog and
 * handed to extractors, which decide whether the object sits under a journal (article level, with
 * an optional ISSN) or under a series (book level). The collection id is read from the object's
 * catalog tags. A null result lets the calling interceptor move on to its next module.
 */
package pl.edu.sybeto.yadda.ui.aop.stats;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aas.extractor.IExtractor;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.ui.details.impl.ContentFileInfo;
import pl.edu.sybeto.yadda.ui.stats.VisitStatsDTO;
import pl.edu.sybeto.yadda.ui.utils.YaddaWebUtils;

/**
 * This module is responsible for building statistics for HTTP requests asking for content of either articles or chapters. 
 * In fact it's source code is easily interpreted as: "if something is paged then it must be a part of some journal or series".
 * This module accepts all HTTP requests.
 * <p>
 * This module is used as a helper for {@link ServletBasedVisitLoggerInterceptor}. 
 *
 */
public class ArticleBookContentStatsBuilderModule implements ServletBasedStatsBuilderModule {
    
    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    protected CatalogFacade<String> catalogFacade;
    /**
     * Name of the catalog part whose data holds the ancestor description fed to all three
     * extractors; it can be replaced through its setter.
     */
    protected String ancestorsPartName = "ELEMENT_ANCESTORS_V3";
    protected IExtractor<String, String> journalIdAncestorExtractor;
    /**
     * Optional: when null, no ISSN entry is added to the journal-article record.
     */
    protected IExtractor<String, String> journalISSNAncestorExtractor;
    protected IExtractor<String, String> seriesIdAncestorExtractor;
    
    // used as default processing for all requests
    
    public boolean canHandle(HttpServletRequest httpRequest) {
        // Because this accepts every request, any module listed after this one is consulted only
        // when buildStats here returns null.
        return true;
    }
    
    public VisitStatsDTO buildStats(HttpServletRequest httpRequest) {
        String objectId = null;
        ContentFileInfo info = YaddaWebUtils.getContentFileInfo(httpRequest);
        if (info != null) {
        	objectId = info.getElementId();
        } else {
        	// defaultString turns a null path info into "", so the checks below see an empty id
        	// rather than failing. Example: "/abc123/file.pdf" becomes "abc123/file.pdf", idx is 6
        	// and the object id is "abc123".
        	String fileId = StringUtils.defaultString(httpRequest.getPathInfo());
	       	if (!fileId.isEmpty() && fileId.charAt(0) == '/') {
	       		// strip leading slash, the id is the first path segment
	       		fileId = fileId.substring(1);
	       	}
        	int idx = fileId.indexOf('/');
        	// idx must be above zero: "abc123" with no second segment gives -1 and "//x" gives 0,
        	// and both leave the object id null, so the request is logged as an unsupported path.
        	if (idx > 0) {
        		objectId = fileId.substring(0,idx);
        	}
        }
		if (StringUtils.isNotEmpty(objectId)) {
			// Both lookups catch catalog failures and return null, so a missing part or tag never
			// aborts the request.
			String ancData = provideData(objectId, ancestorsPartName);
			String collectionId = getCollectionId(objectId);
			if (ancData != null) {
				// The journal check comes first, so an object whose ancestors yield both a journal
				// id and a series id is counted as a journal article.
				String journalId = journalIdAncestorExtractor.extract(ancData);
				if (journalId != null) {
					Map<String, String> auxParams = null;
					if (journalISSNAncestorExtractor != null) {
						// produce AUX_PARAMS:ANCESTORS - issn
						String journalISSN = journalISSNAncestorExtractor.extract(ancData);
						if (journalISSN != null) {
							auxParams = new HashMap<String, String>();
							// Stored under "id:issn" in canonical form, e.g. "1234-567x" becomes
							// "1234567X".
							auxParams.put("id:issn", canonizeISSN(journalISSN));
						}
					}
					// getSession() creates a session when the request has none, so the record
					// always carries a session id.
					return new VisitStatsDTO(objectId, journalId, collectionId, httpRequest.getSession().getId(), 
												"content", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, auxParams);
				}
				String seriesId = seriesIdAncestorExtractor.extract(ancData);
				if (seriesId != null) {
					return new VisitStatsDTO(objectId, seriesId, collectionId, httpRequest.getSession().getId(), 
							"content", YaddaIdConstants.ID_LEVEL_BOOK_BOOK, null);
				}
				log.warn("Visit will not be taken into account - neither journal id nor series id could be found among ancestors of object: " + objectId);
			} else {
				log.warn("Visit will not be taken into account - unable to get ancestors for object: " + objectId);
			}
		} else {
            String path = YaddaWebUtils.pathWithinApplication(httpRequest);
			log.warn("Visit will not be taken into account - unsupported content path: [" + path + "]");
		}
    	return null;
    }
    
    
    /*
    * =========================================================
    *                      PRIVATE
    * =========================================================
    */
    
    protected String provideData(String id, String partName) {
        // Any exception from the catalog, like a part that exists but has null data, is logged and
        // turned into null, which buildStats treats as having no ancestors.
        try {
            CatalogObjectPart<String> catalogPart = catalogFacade.getPart(new YaddaObjectID(id), partName, null);
            if (catalogPart != null && catalogPart.getData() != null) {
                return catalogPart.getData();
            } else {
                log.warn("unable to find part " + partName + " for object " + id);
                return null;
            }
        } catch (Exception e) {
            log.warn("unable to get " + partName + " part for id: " + id, e);
            return null;
        }
    }
    
    /**
     * an implementation of the back compatible logic of canonical ISSN format. 
     */
    protected String canonizeISSN(String issn) {
        if (issn != null) {
            // Upper-cases, removes every hyphen, then trims; e.g. " 1234-567x " gives "1234567X".
            // A null ISSN stays null.
            String cannonizedISSN = issn.toUpperCase();
            cannonizedISSN = cannonizedISSN.replace("-", "");
            return cannonizedISSN.trim();
        } else {
            return null;
        }
    }

    private String getCollectionId(String id) {
    	try {
			// Returns the text after the "collection:" prefix of the first tag that has it, e.g.
			// "collection:abc" gives "abc"; returns null when no tag matches or the catalog throws
			// a CatalogException.
			for (String tag : catalogFacade.getObjectMetadata(new YaddaObjectID(id)).getTags()) {
				if (tag.startsWith("collection:")) {
					return tag.substring("collection:".length());
				}
			}
			return null;
    	} catch (CatalogException e) {
			log.error("Error loading tags for object: {}", id);
			return null;
		}
	}

	/*
     * =========================================================
     *                      PROPERTIES
     * =========================================================
     */

	public void setCatalogFacade(CatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }
    
    public void setAncestorsPartName(String ancestorsPartName) {
        this.ancestorsPartName = ancestorsPartName;
    }
    
    public void setJournalIdAncestorExtractor(IExtractor<String, String> journalIdAncestorExtractor) {
        this.journalIdAncestorExtractor = journalIdAncestorExtractor;
    }

    public void setJournalISSNAncestorExtractor(IExtractor<String, String> journalISSNAncestorExtractor) {
        this.journalISSNAncestorExtractor = journalISSNAncestorExtractor;
    }

    public void setSeriesIdAncestorExtractor(IExtractor<String, String> seriesIdAncestorExtractor) {
        this.seriesIdAncestorExtractor = seriesIdAncestorExtractor;
    }

    
}
