package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.aas.utils.AuditEventUtil;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.ContentWithLocationsTableComparator;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.LocationAddressComparator;

	/**
	 * Object controlling downloadable article contents.
	 * 
	 */
	public class ContentLinksHandler {

    // --- CONSTANTS ---
    
    private final static Log log = LogFactory.getLog(ContentLinksHandler.class);
    
    // --- PUBLIC METHODS ---
		
		/**
		 * @return true, if there is no starting points for contents downloading
		 */
		public boolean isContentsEmpty() {
			// Only contents are counted, not locations. A content with no locations still gives a
			// row, so this is false for it.
			return (contentsWithLocations.isEmpty());
		}
		
    // --- PRIVATE METHODS ---
		
		private void prepareContents() {
			// Builds one row per content: [Content, its locations sorted by
			// LocationAddressComparator]. The Location objects are modified in place.
			List<Object[]> result = new ArrayList<Object[]>();
			
			for (Content cont : article.getContentSet()) {
				Object[] arr = new Object[2];
				arr[0] = cont;
				List<Location> urls = new ArrayList<Location>();
				for (Location loc : cont.getLocationSet()) {
					if (loc.getLocalisationAddress().startsWith("yar://")) {

						AuditEventUtil aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.AUTHENTICATION);
						aeu.addComment("accessing archive facade, loc="+loc.getLocalisationAddress());

						try{
							this.archiveFacade.queryUniqueObject(loc.getLocalisationAddress(), true);
							//we already checked access rights through archiveFacade
							//so mark that location is visible 
							loc.setVisible(true);
							aeu.closeEvent(AuditEventUtil.AuditEventCode.OK);
						}catch(ServiceException e){
							//log exception into the log file and record audit event,
							//but do not break a flow - throwing exception to another layer
							log.error("No access rights for element with extId="+article.getExtId(), e);
							loc.setVisible(false);
							aeu.closeEvent(AuditEventUtil.AuditEventCode.NO_ACCESS_RIGHTS, "no access rights, extId="+article.getExtId());
						}
						

						//if access rights are OK, show link to the resource
						//otherwise, show only text but no link.
						
						//protocol won't be needed as it won't be visible
						loc.setLocalisationAddress(loc.getLocalisationAddress().replace("yar://", ""));

					}else{
						// Non-archive locations are marked remote and are always visible.
						loc.setLocalisationRemote(true);
						loc.setVisible(true);

					}
					urls.add(loc);
				}
				Collections.sort(urls, new LocationAddressComparator());
				arr[1] = urls;
				result.add(arr);
			}
			
			contentsWithLocations = result;
			// The rows are sorted in place after the field is assigned.
			Collections.sort(this.contentsWithLocations, new ContentWithLocationsTableComparator());
		}
		
		// -------------------- GETTERS --------------------

		public Element getArticle() {
			return article;
		}
		
		public List<Object[]> getContentsWithLocations() {
			return contentsWithLocations;
		}
		
		public Serializable[] getArticleDetails() {
			return articleDetails;
		}
		
		public IArchiveFacade2 getArchiveFacade() {
			return archiveFacade;
		}

		public boolean isBookHierarchy(){
			// Index 5 must hold the hierarchy id, so articleDetails needs at least six entries.
			if(articleDetails[5].equals("bwmeta1.level.hierarchy_Book_Book")) {
				return true;
			}else{
				return false;
			}
		}
		// -------------------- SETTERS --------------------

		
		public void setArticle(Element article) {
			this.article = article;
			
			// Every call to setArticle rebuilds contentsWithLocations from the new article.
			prepareContents();
		}
		
		public void setContentsWithLocations(List<Object[]> contentsWithLocations) {
			this.contentsWithLocations = contentsWithLocations;
		}
		
		/**
		 * Preserves article details, so that the view can retrieve some of IDs.
		 */
		public void setArticleDetails(Serializable[] articleDetails) {
			this.articleDetails = articleDetails;
		}
		
		/**
		 * Used to check if ID's have set yar:// protocol and if so, to 
		 * allow user to access to the content through regular http
		 * if he/she has access rights (otherwise, it must be disabled).
		 * 
		 */
		public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
			this.archiveFacade = archiveFacade;
		}

		
    // --- FIELDS ---
    
	    /** Element describing the article */
	    private Element article;
	    
	    /** Pairs (Content content, List<Location> listOfUrls) */
	    private List<Object[]> contentsWithLocations;    
	    
	    /** Array conteining details of the article in a specific order */
	    private Serializable[] articleDetails;
	    
	    private IArchiveFacade2 archiveFacade;
}
