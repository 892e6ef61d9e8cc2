/*
 * Backs a contributor details view: it holds the contributor, its roles, notes and contact fields,
 * and serves a paged list through the fetcher-based Ajax list handler it extends. init builds a
 * sorted, de-duplicated Role list and stores the personality. The type field decides whether
 * prepareFetcher returns an empty MockFetcher or a real fetcher from the DAO factory. getData then
 * turns each current page into rows of role name, ElementLevelView and personality. The DAO
 * factory, role dictionary and user preferences handler must be set before subscriber pages are
 * fetched or converted; SubscriberWithYears loads each subscriber's years lazily through the same
 * DAO.
 */
package pl.edu.sybeto.yadda.ui.view.details.contributor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.bwmeta.contributors.IContributorRoleDictionary;
import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.client.browser.views.contributor.SubscriberView;
import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.client.browser.views.element.NotSupportedFieldException;
import pl.edu.sybeto.yadda.client.browser.views.element.NotSupportedHierarchyException;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.ContributorUI;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Personality;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.dao.browser.MockFetcher;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.EnumBasedFilter;
import pl.edu.sybeto.yadda.ui.view.browser.EnumBasedSorter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.details.ElementLevelView;
import pl.edu.sybeto.yadda.ui.view.details.NavigationMap;

/**
 * Get all the details from personality details
 */
public class ContributorDetailsHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]>  {
	
	private static final Logger log = Logger.getLogger(ContributorDetailsHandler.class);
	
	public final static String TYPE_NONE = "none";
	public final static String TYPE_AUTHOR = "author";
	public final static String TYPE_CREATOR = "creator";
	public final static String TYPE_PUBLISHER = "publisher";
	public final static String TYPE_SUBSCRIBER = "subscriber";

	/**
	 * Marker that a row column holds no hierarchy level; prepareElementsOfContributor compares
	 * each level id column against it with equals, so a column holding this text leaves that level
	 * of the view unset.
	 */
	private static final String NULL = "__null__";
	private DAOFactory daoFactory;

	
	/**
	 * Sorter and filter are both keyed on ContributorView.Fields; getSortOrder, getSortField and
	 * getFilterBy cast them back to the enum-based types, so replacing either with another
	 * implementation makes those casts fail.
	 */
	public ContributorDetailsHandler() {
		super();
		this.sorter = new EnumBasedSorter<ContributorView.Fields>(ContributorView.Fields.contributorMD5);
		this.filter = new EnumBasedFilter<ContributorView.Fields>(ContributorView.Fields.contributorMD5);
	}

	/**
	 * One of the following values : TYPE_NONE, TYPE_AUTHOR, TYPE_CREATOR, TYPE_PUBLISHER, TYPE_SUBSCRIBER
	 */
	private String type = TYPE_NONE;
		
	/**
	 * Contributor details 
	 */
	private ContributorUI contributor;
	
	/**
	 * Catalog entry text
	 */
	private String catalogEntry = "";
	
	/**
	 * List of the roles
	 */
	private List<Role> roles = new ArrayList<Role>();
	
	/**
	 * Personality for which the list of elements was fetched
	 * ex: institution...
	 */
	private Personality personality;
	
	private Set<Note> noteSet = null;
	
	public final static String LABEL_PREFIX_CONTRIBUTOR_ROLE="contributor.role.";
	
	private IContributorRoleDictionary roleDictionary;
	private IUserPreferencesHandler userPreferencesHandler;
	
	/**
	 * Shared by getRowStyleInc and getRowStyle to alternate row styles; resetRowCounter sets it
	 * back to zero before a new table.
	 */
	private int rowCounter = 0;
	
	/**
	 * Matched by exact, case-sensitive equality against Role.id in isSearchableRole; entries that
	 * appear more than once do not change the result.
	 */
	private static String[] ALL_PERSONAL_ROLES =  {
		"adaptation",
		"afterword",
		"author",
		"bibliography",
		"choice",
		"comments",
		"editor",
		"editorial-office",
		"illustrator",
		"interlocutor",
		"original-work-author",
		"photos",
		"preface",
		"printer",
		"index",
		"issuing-body",
		"library",
		"original-work-author",
		"publisher",
		"reviewed_work_author",
		"reviewer",
		"redactor",
		"represents-institution",
		"represents-entity",
		"translator",
		"coauthor",
		"elaborated_by", 
		"original-work-author", 
		"creator"};
		

	
	/**
	 * Only the keys of tuples are used here; each key becomes a Role whose label is the prefix
	 * plus the key. For example, keys "editor" and "author" give roles author (label
	 * contributor.role.author) and editor, in that order after sorting. The personality must be
	 * non-null before a subscriber-type fetch, because prepareFetcher reads its ext id.
	 */
	public void init(ContributorUI contr, Map<String,Serializable[]> tuples, Serializable[][] elementsOfContributor, Personality personality) throws Exception {
		this.setContributor(contr);

		// Convert the role keys into roles
		this.roles = new ArrayList<Role>();
		// The HashSet collapses Roles with equal ids through Role.equals and hashCode before the
		// list is built and sorted.
		Set<Role> roleSet = new HashSet<Role>();
		
		for (String role : tuples.keySet()) {
			roleSet.add(new Role(role, LABEL_PREFIX_CONTRIBUTOR_ROLE + role));
		}
		this.roles = new ArrayList<Role>(roleSet);
		Collections.sort(this.roles);

		this.personality = personality;
	}

	/**
	 * Only the subscriber type produces rows. Any exception from paging or row conversion is
	 * logged and published as an "exception.Exception" notification carrying its message. The
	 * method then returns an empty list, so the page renders with no rows instead of failing.
	 */
	public List<Serializable[]> getData() {
		// only subscribers have paged data here
		if (! this.type.equals(TYPE_SUBSCRIBER)) {
			return new ArrayList<Serializable[]>();
		}
		try {
			Serializable[][] page =  getCurrentPage();
			
			// Prepare data
			return prepareElementsOfContributor(page, this.personality);

		} catch (Exception e) {
			log.error("Error preparing elements!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("exception.Exception",new Object[]{e.getMessage()}, e);
		}
		return new ArrayList<Serializable[]>();
	}
	
	/**
	 * Column 1 of each row must hold an ElementLevelView. The sort key is the first value of names
	 * entry 1, then the first value of names entry 2, both compared as strings. For example, year
	 * "999" sorts after "1000" because '9' > '1'. The original row arrays are returned in the new
	 * order.
	 */
	private List<Serializable[]> sortSerializableList(List<Serializable[]> serializableList) {
		
		List<NameYearSerializable> nyHTML = new ArrayList<NameYearSerializable>();
		for (Serializable[] serializable : serializableList){
			ElementLevelView elv = (ElementLevelView) serializable[1];
			String name = elv.getNames().get(1)[0];
			String year = elv.getNames().get(2)[0];
			nyHTML.add(new NameYearSerializable(name, year, serializable));
		}
		
		
		Collections.sort(nyHTML);
		
		List<Serializable[]> sorted = new ArrayList<Serializable[]>();
		
		for (NameYearSerializable nyh : nyHTML){
			sorted.add(nyh.getSerializable());
		}
		
		return sorted;
	}
	
	
	/**
	 * Pages the personality's subscribers 20 at a time, sorted by top element name sort key and
	 * then element id. The context name of each row is written as one HTML line to a local file.
	 * Failures are only printed as stack traces.
	 */
	private void printSubscribersWithViews(){
		BrowserViewsDAO dao = daoFactory.getBrowserViewsDAO();
		String extId = personality.getExtId();
		
		String[] sortFields = {SubscriberView.FIELD_TOP_ELEMENT_NAME_SORTKEY, SubscriberView.FIELD_ELEMENT_ID};
		Fetcher fetcher;
		try {
			fetcher = dao.browseSubscribersOfContributor(extId, 20, sortFields, ISorter.SortOrder.asceding, null);
			if (fetcher != null){
				
				FileWriter fw;
				fw = new FileWriter("/home/example/file_out.html");
				if (fw != null){
					
					boolean last = false;
					// Pages of 20 rows are written and paging continues. The first non-empty page
					// shorter than 20 is written and sets last, so the next pass breaks. An empty
					// page breaks at once. For example, pages of 20, 20 and 7 rows write all 47
					// rows and then stop.
					while (true) {
						Serializable[][] rows = fetcher.getPage().getData();
						if (!last && rows.length > 0 && rows.length < 20){
							last = true;
						} else if (last){
							break;
						}
						
						if (rows.length != 20 && !last) {
							break;
						}
						
						// Twelve-column subscriber layout: columns 0, 1 and 3 hold level 3 id,
						// name and level ext id; columns 4, 5 and 7 hold the same for level 4;
						// columns 8, 9 and 11 for level 5. This is the same layout as the
						// 12-column branch of prepareElementsOfContributor.
						for (Serializable[] row : rows) {
							ElementLevelView elv = new ElementLevelView("subscriber");
							elv.setL3_element_id((String) row[0]);
							elv.setL3_level_extid((String) row[3]);
							elv.setL3_name_text((String) row[1]);
							
							elv.setL4_element_id((String) row[4]);
							elv.setL4_level_extid((String) row[7]);
							elv.setL4_name_text((String) row[5]);
							
							elv.setL5_element_id((String) row[8]);
							elv.setL5_level_extid((String) row[11]);
							elv.setL5_name_text((String) row[9]);
							String out = elv.getContextName1();
							fw.write(out + "<br/>\n");
						}
						
						fetcher.fetchNext(20);
					}
					fw.close();
				}
				
			}
		} catch (YaddaException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchRelationException e) {
			e.printStackTrace();
		} catch (InvalidCookieException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * A non-subscriber type gets a MockFetcher, so base-class paging runs with no data. For
	 * subscribers, aggregated subscribers filtered by the personality's ext id are tried first,
	 * sorted by top element name sort key and then top element id. This fetcher is returned only
	 * if its first page is non-empty. Otherwise the elements of the contributor are browsed by its
	 * gid, using the enum sorter and filter.
	 */
	protected Fetcher prepareFetcher() throws YaddaException {
		
		if (! this.type.equals(TYPE_SUBSCRIBER)) {
			return new MockFetcher();			
		}
		BrowserViewsDAO dao = daoFactory.getBrowserViewsDAO();
		String extId = personality.getExtId();
		
		String[] sortFields = {SubscriberView.FIELD_TOP_ELEMENT_NAME_SORTKEY, SubscriberView.FIELD_TOP_ELEMENT_ID};
		Map<String, String> filterBy = new HashMap<String, String>();
		filterBy.put(SubscriberView.FIELD_CONTRIBUTOR_ID, extId);
		Fetcher fetcher = dao.browseAggregatedSubscribers(this.pageSize, sortFields, ISorter.SortOrder.asceding, filterBy );
		if (fetcher != null) {
			// Reading the first page here decides between the two sources; the fetcher is returned
			// positioned on that page.
			Serializable[][] page = fetcher.getPage().getData();
			if (page.length > 0) {
				return fetcher;
			}
		}
		
		// no aggregated subscribers: fall back to the elements of the contributor
		return daoFactory.getBrowserViewsDAO().browseElementsOfContributor(contributor.getGid(), this.pageSize, getSortField(), getSortOrder(), getFilterBy());
	}
	
    private ISorter.SortOrder getSortOrder() {
    	return ((EnumBasedSorter<ContributorView.Fields>) this.sorter).getSortOrder();
    }
    
    private ContributorView.Fields getSortField() {
    	return ((EnumBasedSorter<ContributorView.Fields>) this.sorter).getSortField();
    }
    
    /**
     * Uses the filter's secured filter map, not its raw values, for the elements-of-contributor
     * query.
     */
    private Map<ContributorView.Fields,String> getFilterBy() {
    	return ((EnumBasedFilter<ContributorView.Fields>) this.filter).getSecuredFilter();
    }

    /**
     * Handles two row shapes. Rows with more than 12 columns are element rows: column 5 is the
     * hierarchy given to ElementLevelView and idxField2Level, and id/name pairs at columns 16 to
     * 27 fill levels in reverse order. Rows of exactly 12 columns are subscriber rows. Only these
     * two shapes build a view. Each output row is role name, view and personality.
     */
    private List<Serializable[]> prepareElementsOfContributor(Serializable[][] elementsOfContributor, Personality personality) throws NotSupportedFieldException, NotSupportedHierarchyException{
		List<Serializable[]> elements = new ArrayList<Serializable[]>();
		for (Serializable[] row : elementsOfContributor) {

			ElementLevelView elv = null;
			if(row.length>12){
				elv = new ElementLevelView((String) row[5]);
				// Each level column must be non-null, because equals is called on it. A level is
				// skipped when its column holds the NULL marker.
				if(!row[26].equals(NULL)){
					elv.setL0_element_id((String) row[26]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx5_extid, (String) row[5]);
					elv.setL0_level_extid(level);
					elv.setL0_name_text((String) row[27]);									
				}
				if(!row[24].equals(NULL)){
					elv.setL1_element_id((String) row[24]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx4_extid, (String) row[5]);
					elv.setL1_level_extid(level);
					elv.setL1_name_text((String) row[25]);									
				}
				if(!row[22].equals(NULL)){
					elv.setL2_element_id((String) row[22]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx3_extid, (String) row[5]);
					elv.setL2_level_extid(level);
					elv.setL2_name_text((String) row[23]);									
				}
				if(!row[20].equals(NULL)){
					elv.setL3_element_id((String) row[20]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx2_extid, (String) row[5]);
					elv.setL3_level_extid(level);
					elv.setL3_name_text((String) row[21]);									
				}
				if(!row[18].equals(NULL)){
					elv.setL4_element_id((String) row[18]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx1_extid, (String) row[5]);
					elv.setL4_level_extid(level);
					elv.setL4_name_text((String) row[19]);
				}
				// Example: if row[16] is not the marker, L5 gets id row[16] and name row[17], and
				// its level ext id is idxField2Level(idx0_extid, row[5]). The pair at columns
				// 26/27 maps in the same way to L0 with idx5_extid.
				if(!row[16].equals(NULL)){
					elv.setL5_element_id((String) row[16]);
					String level = ElementView.idxField2Level(ElementView.Fields.idx0_extid, (String) row[5]);
					elv.setL5_level_extid(level);
					elv.setL5_name_text((String) row[17]);}
            }
            
			// Subscriber rows carry only levels 3 to 5, with the column layout described for
			// printSubscribersWithViews.
			if (row.length == 12 ) {
				elv = new ElementLevelView("subscriber");
				elv.setL3_element_id((String)row[0]);
				elv.setL3_level_extid((String)row[3]);
				elv.setL3_name_text((String)row[1]);
				
				elv.setL4_element_id((String)row[4]);
				elv.setL4_level_extid((String)row[7]);
				elv.setL4_name_text((String)row[5]);
				
				elv.setL5_element_id((String)row[8]);
				elv.setL5_level_extid((String)row[11]);
				elv.setL5_name_text((String)row[9]);
			}
            // Called once all levels are set, so the view is built from the complete set of
            // levels.
            elv.update();
            // The Institution fallback replaces only the local parameter; the personality field is
            // unchanged. Once created, it is reused for the remaining rows of this call.
            if(personality==null){
            	personality = new Institution();
            }
            // Column 1 of the row is used as the role key for the dictionary lookup, and the name
            // comes back in the current user's locale.
            elements.add(new Serializable[]{roleDictionary.getRoleName((String)row[1], false, userPreferencesHandler.getLocale()),elv,personality});
		}
		return elements;
    }

	public String getCatalogEntry() {
		return catalogEntry;
	}

	public void setCatalogEntry(String catalogEntry) {
		this.catalogEntry = catalogEntry;
	}

	public ContributorUI getContributor() {
		return contributor;
	}

	public void setContributor(ContributorUI contributor) {
		this.contributor = contributor;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public List<Role> getRoles() {
		return roles;
	}

	/**
	 * Pairs the name and year sort keys with the row they came from. compareTo orders by name,
	 * then by year, using plain string comparison. The three-argument String constructor leaves
	 * the row null.
	 */
	private class NameYearSerializable implements Comparable<NameYearSerializable> {
		private String name;
		private String year;
		private Serializable[] serializable;
		
		public NameYearSerializable(String name, String year, String html){
			this.name = name;
			this.year = year;
		}
		
		public NameYearSerializable(String name, String year, Serializable[] serializable){
			this.name = name;
			this.year = year;
			this.serializable = serializable;
		}

		public Serializable[] getSerializable(){
			return this.serializable;
		}
		public void setSerializable(Serializable[] serializable){
			this.serializable = serializable;
		}
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public int compareTo(NameYearSerializable o) {
			
			int c = this.name.compareTo(o.getName());
			
			if(c == 0) {
				return this.year.compareTo(o.getYear());
			}
			return c;
		}

	}
	
	
	
	/**
	 * Holds a role key in id and a message label in role. equals compares only the ids when
	 * this.id is non-null, and compares role only when both ids are null. hashCode caches the id's
	 * hash after its first non-zero computation.
	 */
	public static class Role implements Comparable<Role>{
		public String id;
		public String role;
		
		public Role() {
			
		}
		public Role(String id, String role) {
			this.id = id;
			this.role = role;
		}
		private int hash = 0;
		@Override
		public int hashCode() {
			if (hash != 0) return hash;
			if (this.id != null) {
				hash = this.id.hashCode();
				return hash;
			}
			
			return super.hashCode();
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj == null) return false;
			if (obj instanceof Role) {
				Role r = (Role) obj;
				
				if (this.id != null) {
					return this.id.equals(r.id);
				} else {
					if (r.id != null) return false;
				}
				
				if (this.role != null) {
					return this.role.equals(r.role);
				} else {
					if (r.role != null) return false;
				}
				
				return true;
			} 
			return super.equals(obj);
		}
		
		/**
		 * This role's label must be non-null for any ordering; otherwise it returns 0. With a
		 * non-null id, the ids are compared. For example, "author" against "editor" gives a
		 * negative value, so author sorts first.
		 */
		public int compareTo(Role r) {
			if (this.role != null) {
				if (this.id != null) {
					return this.id.compareTo(r.id);
				} else {
					if (r.id != null) return 1;
				}
				if (this.role != null) {
					return this.role.compareTo(r.role);
				} else {
					if (r.role != null) return 1;
				}
			}
			
			return 0;
		}
		
		public String getId() {
			return id;
		}
		public String getRole() {
			return role;
		}
		
		/**
		 * True only when the id exactly matches one of ALL_PERSONAL_ROLES. For example,
		 * "translator" matches, while "Translator" does not.
		 */
		public boolean isSearchableRole() {
			for (String role : ALL_PERSONAL_ROLES) {
				if (role.equals(this.id)) return true;
			}
			return false;
		}
	}
	
	/**
	 * @param daoFactory the daoFactory to set
	 */
	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}
	
	/**
	 * Reads a subscriber tuple: columns 1 and 0 give the year text and ext id, and columns 9 and 8
	 * give the name and its ext id. The name and year getters turn null into ""; the ext id
	 * getters return the stored value as it is, null included.
	 */
	public class SubscriberInfo {
		private String name;
		private String year;
		private String nameExtId;
		private String yearExtId;
		
		public SubscriberInfo(Serializable[] tuple) {
			this.year = (String) tuple[1];
			this.yearExtId = (String) tuple[0];
			
			this.name = (String) tuple[9];
			this.nameExtId = (String) tuple[8];
			
			
		}
		
		public String getName() {
			if (name != null) return this.name;
			return "";
		}

		public String getYear() {
			if (year != null) return this.year;
			return "";
		}

		public String getNameExtId() {
			if (nameExtId != null) return this.nameExtId;
			return nameExtId;
		}
		
		public String getYearExtId() {
			if (yearExtId != null) return this.yearExtId;
			return yearExtId;
		}

		
		/**
		 * Builds a name link, then " : " with non-breaking spaces, then a year link inside a span.
		 * Each link uses the ext id as its href, with the values inserted as they are.
		 */
		public String toHTML() {
			String html = "";
			html += "<a href=\""+ getNameExtId() +"\">"+ getName() +"</a>";
			html += "&nbsp;:&nbsp;";
			html += "<span class=\"\">"; 
			html += "<a href=\""+ getYearExtId() +"\">"+ getYear() +"</a>";
			html += "</span>";
			return html;
		}
	
		public String toString() {
			return "name="+getName()+", extId="+getNameExtId()+", year="+getYear()+", extId="+getYearExtId();
		}
	}
	

	public class AddressWithNames {
		private String address;
		private List<String> names;
		
		public AddressWithNames(String address, List<String> names) {
			this.address = address;
			this.names = names;
		}
		
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public List<String> getNames() {
			return names;
		}
		public void setNames(List<String> names) {
			this.names = names;
		}
		
		
	}
	
	private String email;

	private String wwwAddress;
	
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWwwAddress() {
		return wwwAddress;
	}

	public void setWwwAddress(String wwwAddress) {
		this.wwwAddress = wwwAddress;
	}
	
	/**
	 * Only a 12-column tuple sets the fields: column 1 is the text, column 0 the ext id and column
	 * 3 the level. Tuples of any other length leave all three null. compareTo puts null text
	 * first, then compares text as strings, so "1999" sorts before "2001".
	 */
	public class Year implements Comparable<Year>{
		private String text;
		private String extId;
		private String level;
		
		public Year(Serializable[] tuple){
			if(tuple.length==12){
				this.text = (String) tuple[1];
				this.extId = (String) tuple[0];
				this.level = (String) tuple[3];
			}
		}
		
		public String toHTML() {
			String html = "<span class=\"\">";
			html += NavigationMap.link(this.level, this.extId, this.text, "bwmeta1.hierarchy-class.hierarchy_Journal");
			html += "</span>";
			return html;
		}
		
		public String getText() {
			return text;
		}

		public String getExtId() {
			return extId;
		}

		public int compareTo(Year o) {
			if (this.text == null && o.getText() == null) return 0;
			if (this.text != null && o.getText() == null) return 1;
			if (this.text == null && o.getText() != null) return -1;
			return this.text.compareTo(o.getText());
		}

		public String getLevel() {
			return level;
		}

	}
	
	/**
	 * Built from a 6-column tuple: column 2 is the text, column 1 the ext id and column 4 the
	 * level; other lengths leave these null. The two-argument constructor also records the
	 * contributor ext id that getYears filters by.
	 */
	public class SubscriberWithYears {
		private String text;
		private String extId;
		private String level;
		
		private String yearsExtId = null;
		private List<Year> years = null;
		private String html = null;
		private String contributorExtId = null;
		
		public SubscriberWithYears(String extId, Serializable[] tuple) {
			this(tuple);
			this.contributorExtId = extId;
		}

		public SubscriberWithYears(Serializable[] tuple) {
			if(tuple.length==6){
				this.text = (String) tuple[2];
				this.extId = (String) tuple[1];
				this.level = (String) tuple[4];
			}
		}
		
		public String getText() {
			return this.text;
		}

		public String getExtId() {
			return this.extId;
		}
		
        public void setExtId(String extId) {
			this.extId = extId;
		}

		public String getYearsExtId() {
			return yearsExtId;
		}


		/**
		 * Loaded on the first call and cached afterwards, so later calls neither refetch nor retry
		 * after a failure. A null extId leaves the list empty. Subscribers of the contributor are
		 * filtered by this top element id and read in pages of 20 until an empty page or a paging
		 * exception. A YaddaException keeps the rows read so far. The years are then sorted.
		 */
		public List<Year> getYears() {
			if (this.years == null) {
				this.years = new ArrayList<Year>();
				if (this.extId != null) {
					BrowserViewsDAO dao = daoFactory.getBrowserViewsDAO();

					String[] sortFields = {};
					Map<String, String> filterBy = new HashMap<String, String>();
					filterBy.put(SubscriberView.FIELD_TOP_ELEMENT_ID, this.extId);
					Fetcher fetcher = null;
					try {
						fetcher = dao.browseSubscribersOfContributor(this.contributorExtId, 20, sortFields, ISorter.SortOrder.asceding, filterBy );
						if (fetcher != null) {
							
							while (true) {
								
								Serializable[][] tuples = fetcher.getPage().getData();
								if (tuples.length == 0) break;
								
								for (Serializable[] tuple : tuples) {
									this.years.add(new Year(tuple));
								}
						
								try {
									fetcher.fetchNext(20);
								} catch (NoSuchRelationException e) {
									log.error("Got an error at fetching years of subscriber with extId="+this.extId);
									log.error(e.getMessage());
									break;
								} catch (InvalidCookieException e) {
									log.error("Got an error at fetching years of subscriber with extId="+this.extId);
									log.error(e.getMessage());
									break;
								}

							}
						
						}
					} catch (YaddaException e) {
						log.error("Got an error at fetching years of subscriber with extId="+this.extId);
						log.error(e.getMessage());
					}
					
					Collections.sort(this.years);
					
				}
			}
			return this.years;
		}
		
		/**
		 * Cached after the first call. The HTML is a leading non-breaking space, a link to the
		 * subscriber, " : ", then each year's link separated by single spaces. The first call may
		 * query the DAO through getYears.
		 */
		public String getHtml(){
			if (this.html == null) {
				this.html = "&nbsp;";
				this.html += NavigationMap.link(this.level, this.extId, this.text, "bwmeta1.hierarchy-class.hierarchy_Journal");
				this.html += "&nbsp;:&nbsp;";
				boolean firstRun = true;
				for (Year year : this.getYears()) {
					if (!firstRun) this.html += " ";
					this.html += year.toHTML();
					firstRun = false;
				}
			}
			return this.html;
		}
		
		public String getLevel() {
			return level;
		}
	}
	/**
	 * Each tuple of the current page becomes a SubscriberWithYears carrying the personality's ext
	 * id. An empty list is returned when no personality is set.
	 */
	public List<SubscriberWithYears> getSubscribers() {
		if (personality != null) {
		
			String extId = personality.getExtId();
			List<SubscriberWithYears> subs = new ArrayList<SubscriberWithYears>();
			if (this.getCurrentPage() != null){
				for (Serializable[] tuple : this.getCurrentPage()) {
					subs.add(new SubscriberWithYears(extId,tuple));
				}
			}
			return subs;
		}
		return new ArrayList<SubscriberWithYears>();
	}

	/**
	 * Each note's text is split on "\n" into separate entries, in set iteration order.
	 * String.split drops trailing empty strings, so "a\nb\n" yields "a" and "b".
	 */
	public List<String> getNotesList(){
		if(noteSet==null || noteSet.size()==0){
			return new ArrayList<String>();
		}else{
			List<String> res = new ArrayList<String>();
			for(Note note:noteSet){
				String[] notes = note.getText().split("\n");
				res.addAll(Arrays.asList(notes));
			}
			return res;
		}
	}
	
	/**
	 * Rebuilds the whole notes list on every call just to test emptiness.
	 */
	public boolean isNotesListAvailable(){
		return !getNotesList().isEmpty();
	}
	
	public Set<Note> getNoteSet(){
		return noteSet;
	}

	public void setNoteSet(Set<Note> notesSet){
		this.noteSet = notesSet;
	}
	
	public void resetRowCounter(){
		this.rowCounter=0;
	}
	
	/**
	 * Increments before choosing a style, so the first call after a reset returns oddRow and the
	 * second evenRow. getRowStyle reads the counter without changing it, and returns evenRow right
	 * after a reset.
	 */
	public String getRowStyleInc(){
		rowCounter++;
		return rowCounter%2==0?"evenRow":"oddRow";
	}
	
	public String getRowStyle(){
		return rowCounter%2==0?"evenRow":"oddRow";
	}

	public IContributorRoleDictionary getRoleDictionary() {
		return roleDictionary;
	}

	public void setRoleDictionary(IContributorRoleDictionary roleDictionary) {
		this.roleDictionary = roleDictionary;
	}

	public void setUserPreferencesHandler(
			IUserPreferencesHandler userPreferencesHandler) {
		this.userPreferencesHandler = userPreferencesHandler;
	}

	private String phone;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}

}
