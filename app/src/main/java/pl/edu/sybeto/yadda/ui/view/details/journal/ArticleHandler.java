package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.JDOMException;

import pl.edu.sybeto.yadda.aas.utils.AuditEventUtil;
import pl.edu.sybeto.yadda.repo.model.Cite;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.Fulltext;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.metadata.IMetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.MetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.ContentWithLocationsTableComparator;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.LocationAddressComparator;

/**
 * Builds the article detail view. It collects the fulltext location and contents with locations,
 * checking access to archive objects, and reads references from the REFMETA catalog part.
 */
public class ArticleHandler extends AbstractJournalDetailsHandler implements Serializable {

	private static final long serialVersionUID = 969268387404117454L;

	/**
	 * Logger
	 */
	private static final Log log = LogFactory.getLog(ArticleHandler.class);

	/**
	 * Archive facade
	 */
	private IArchiveFacade2 archiveFacade;

	/**
	 * Article's contents, each content has locations
	 */
	private List<Object[]> contentsWithLocations = new ArrayList<Object[]>(0);

	/**
	 * Fulltext location
	 */
	private Location locationFullText = null;

	/**
	 * Map of all mime types.
	 */
	private Map<String, String> mimeTypesMap;

	/**
	 * Field for address of particular content which is supposed to be displayed
	 * in a new window
	 */
	private String contentAddress;

	/**
	 * Field for content type of particular content which is supposed to be
	 * displayed in a new window
	 */
	private String contentType;

	private List<Object[]> dates;

	private int countDates;

	/**
	 * Information whether fulltexts should be shown
	 */
	protected boolean showFulltexts = false;

	/**
	 * MDI catalog facade
	 */
	private CatalogFacade<String> mdiCatalogFacade;

	// /////////////////////////////////////////////////////
	// PUBLIC methods
	// /////////////////////////////////////////////////////
	@Override
	public long getIdForClipboard() {
		return -1;
	}

	@Override
	public String showDetails() {
		return "showDetails";
	}

	/**
	 * @return true when there are no contents
	 */
	public boolean getAreContentsEmpty() {
		if (contentsWithLocations != null) {
			if (contentsWithLocations.size() > 0) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * @return the number of locations over all contents
	 */
	public int getNumberOfAllLocations() {
		int count = 0;
		if (contentsWithLocations == null) {
			return 0;
		}
		for (Object[] arr : contentsWithLocations) {
			// arr[1] holds the List<Location> built in prepareArticleFullTextAndContent.
			count += (arr != null) ? ((List) arr[1]).size() : 0;
		}
		return count;
	}

	/**
	 * @return the number of contents
	 */
	public int getNumberOfContents() {
		if (contentsWithLocations == null) {
			return 0;
		}
		return contentsWithLocations.size();
	}

	/**
	 * Will prepare list for displaying the article contents with visibility
	 * information and, if possible, pointer to fulltext
	 */
	public void prepareArticleFullTextAndContent() {
		// Reset first so a null element leaves no state from the previous article.
		locationFullText = null;
		contentsWithLocations = new ArrayList<Object[]>(0);
		if (element == null) {
			log.error("Null element!");
			return;
		}
		if (showFulltexts) {
			// locationFullText
			Iterator<Fulltext> itFulltext = element.getFulltextSet().iterator();
			// Only the first entry of the fulltext set is used, so which one depends on the set's
			// iteration order.
			if (itFulltext.hasNext()) {
				Fulltext fulltext = itFulltext.next();
				if (fulltext == null) {
					locationFullText = null;
				} else {
					locationFullText = fulltext.getLocation();
					// check if we have rights to view the location
					// AAS audit
					AuditEventUtil aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.AUTHENTICATION);
					aeu.addComment("accessing archive facade, loc=" + locationFullText.getLocalisationAddress());
					// check rights
					try {
						// A ServiceException from this query is taken to mean no access. The check
						// must run before the prefix is cut below, while the address still carries
						// it.
						archiveFacade.queryUniqueObject(locationFullText.getLocalisationAddress(), true);
						locationFullText.setVisible(true);
					} catch (ServiceException e) {
						String extId = locationFullText.getLocalisationAddress();
						log.warn("No access rights for element with extId=" + extId, e);
						locationFullText.setVisible(false);
						aeu.closeEvent(AuditEventUtil.AuditEventCode.NO_ACCESS_RIGHTS);
					}
					aeu.closeEvent(AuditEventUtil.AuditEventCode.OK);

					// cut dirty "yar://" prefix (?)
					locationFullText.setLocalisationAddress(locationFullText.getLocalisationAddress().replace(
							"yar://", ""));
				}
			} else {
				locationFullText = null;
			}
		}

		// contentsWithLocations
		List<Object[]> result = new ArrayList<Object[]>();
		LocationAddressComparator lac = new LocationAddressComparator();

		for (Content cont : element.getContentSet()) {
			// arr[0] is the Content and arr[1] is its sorted List<Location>.
			Object[] arr = new Object[2];
			arr[0] = cont;

			// prepare locations
			List<Location> urls = new ArrayList<Location>();
			for (Location loc : cont.getLocationSet()) {
				if (loc.getLocalisationAddress().startsWith("yar://")) {
					// check if we have rights to view the location
					try {
						archiveFacade.queryUniqueObject(loc.getLocalisationAddress(), true);
						// we have
						loc.setVisible(true);
					} catch (ServiceException e) {
						log.warn("No access rights for element with extId=" + loc.getLocalisationAddress(), e);
						// we do not have
						loc.setVisible(false);
					}
					// cut dirty "yar://" prefix
					loc.setLocalisationAddress(loc.getLocalisationAddress().replace("yar://", ""));
				} else {
					loc.setLocalisationRemote(true);
					// we have
					loc.setVisible(true);
				}
				urls.add(loc);
			}
			// sort the locations
			Collections.sort(urls, lac);
			arr[1] = urls;
			result.add(arr);
		}
		// set up the proper result
		contentsWithLocations = result;
		// Sorts the contents after each content's locations are sorted.
		Collections.sort(contentsWithLocations, new ContentWithLocationsTableComparator());
	}

	/**
	 * @return true when a fulltext location is set
	 */
	public boolean getHasFulltext() {
		return (locationFullText != null);
	}

	// /////////////////////////////////////////////////////
	// GET/SET methods
	// /////////////////////////////////////////////////////

	/**
	 * @return the mimeTypesMap
	 */
	public Map<String, String> getMimeTypesMap() {
		return mimeTypesMap;
	}

	/**
	 * @param mimeTypesMap the mimeTypesMap to set
	 */
	public void setMimeTypesMap(Map<String, String> mimeTypesMap) {
		this.mimeTypesMap = mimeTypesMap;
	}

	public List<Object[]> getContentsWithLocations() {
		return contentsWithLocations;
	}

	/**
	 * @return the fulltext location
	 */
	public Location getLocationFullText() {
		return locationFullText;
	}

	/**
	 * @return the contentAddress
	 */
	public String getContentAddress() {
		return contentAddress;
	}

	/**
	 * @param contentAddress the contentAddress to set
	 */
	public void setContentAddress(String contentAddress) {
		this.contentAddress = contentAddress;
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return this.contentType;
	}

	/**
	 * @param contentType the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @param archiveFacade the archiveFacade to set
	 */
	public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
		this.archiveFacade = archiveFacade;
	}

	/**
	 * Returns the references from REFMETA when there are any, otherwise the
	 * inherited references
	 */
	@Override
	public List<Reference> getReferences() {
		List<Reference> refs = this.getReferencesFromREFMETA();
		// REFMETA references take priority. The inherited list is used when REFMETA yields null or
		// nothing.
		if ((refs != null) && (refs.size() > 0)) {
			return refs;
		}
		return this.references;
	}

	private List<Reference> getReferencesFromREFMETA() {
		List<Reference> references = new ArrayList<Reference>();

		// 0. AAS audit - before the line below
		AuditEventUtil aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.CATALOG_ACCESS, "Getting REFMETA object with extId=" + element.getExtId());

		// 1. get object for a REFMETA part (rather no exception here - to be
		// improved)
		CatalogObjectPart<String> part = new CatalogObjectPart<String>();
		try {
			// On CatalogException, part keeps the empty object created above, not null, so
			// deserialization is still attempted with its data.
			part = mdiCatalogFacade.getPart(new YaddaObjectID(this.element.getExtId()), "REFMETA", null);
		} catch (CatalogException e) {
			log.error("Couldn't get object for REFMETA part, extId=" + element.getExtId());
			// AAS audit
			aeu.closeEvent(AuditEventUtil.AuditEventCode.ERROR);
		}
		// AAS audit
		aeu.closeEvent(AuditEventUtil.AuditEventCode.OK);

		// 2. deserialize the REFMETA object
		if (part == null) {
			// The null check covers getPart returning null, not a failed call.
			return null; // no references found
		}
		DocMetadata docMD = null;
		String xml = part.getData();
		IMetadataSerialization mds = new MetadataSerialization();
		try {
			docMD = ((DocMetadata) mds.restore(xml));
		} catch (JDOMException e) {
			log.error("Got an exception while deserializing at getReferencesFromREFMETA method in ArticleHandler!");
		} catch (IOException e) {
			log.error("Got an exception while deserializing at getReferencesFromREFMETA method in ArticleHandler!");
		}

		// 3. make the <Reference> list from DOCREFS
		if (docMD == null || docMD.getReferences() == null) {
			return null;
		}
		for (DocReference docRef : docMD.getReferences()) {
			String text = docRef.getText();
			String extId = null;
			List<DocId> docsIds = docRef.getMatches();
			if (docsIds != null) {
				for (DocId docId : docsIds) {
					// The first match in the BWMETA1 id domain supplies the linked extId.
					// References without such a match keep a null extId but are still listed.
					if (docId.getDomain().equals("bwmeta1.id-class.BWMETA1")) {
						extId = docId.getId();
						break;
					}
				}
			}
			// add to references List
			Cite cite = new Cite();
			cite.setText(text);
			cite.setElementExtId(extId);
			Reference reference = new Reference();
			reference.setCite(cite);
			reference.setElement(element);
			references.add(reference);
		}
		// return the proper result
		if (references.size() > 0) {
			return references;
		}
		// An empty result becomes null, so getReferences falls back to the inherited list.
		return null;
	}

	/**
	 * @return the mdiCatalogFacade
	 */
	public CatalogFacade getMdiCatalogFacade() {
		return mdiCatalogFacade;
	}

	/**
	 * @param mdiCatalogFacade the mdiCatalogFacade to set
	 */
	public void setMdiCatalogFacade(CatalogFacade mdiCatalogFacade) {
		this.mdiCatalogFacade = mdiCatalogFacade;
	}

	/**
	 * dates always holds exactly one entry, the array of all element dates, while countDates is
	 * the number of dates. For example, 3 dates give dates.size() 1, an array of length 3, and
	 * countDates 3.
	 */
	public void setDates() {
		List<Object[]> datess = new LinkedList<Object[]>();
		Set<ElementDate> dateSet = element.getDateSet();
		countDates = dateSet.size();
		datess.add(dateSet.toArray());
		dates = datess;
	}

	public List<Object[]> getDates() {
		return dates;
	}

	public void setcountDates(int countDates) {
		this.countDates = countDates;
	}

	public int getcountDates() {
		return countDates;
	}
}
