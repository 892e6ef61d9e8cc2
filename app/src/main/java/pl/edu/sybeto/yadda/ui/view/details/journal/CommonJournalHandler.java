/*
 * Turns the protected Element into lists, strings and JSF data models that a details page reads
 * through getters. Most getters build a fresh result on each call. The two contributor tables are
 * cached in the buffer map under "contributors" and "redactions", and the keyword table is cached
 * in allKeywords, so a subclass that changes element should call clearBuffer. Category names and
 * the description are localized to the current language, which comes from beanFactory's user
 * preferences, using the inherited prefUtilsBean. Keyword errors are logged and also posted on the
 * session message board.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Category;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ILangTextObject;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Personality;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.message.MessageBoard;

/**
 * Common operation beetween different handlers.
 */
public abstract class CommonJournalHandler extends BaseDetailsViewHandler implements Serializable {

	private final static Log log = LogFactory.getLog(CommonJournalHandler.class);
	
	/**
	 * Swapping in a new map drops both cached contributor tables, so the next call rebuilds them
	 * from the current element; the allKeywords model is a separate field and is not reset here.
	 */
	protected void clearBuffer() {
		buffer = new HashMap<String, Object>();
	}

	/**
	 * Returns the first description in the set's iteration order, or null when there is no
	 * element, no descriptable or no descriptions at all.
	 */
	public String getAbstract() {
		if (element == null) return null;
		if (element.getDescriptable()==null) return null;
		if (element.getDescriptable().getDescriptionSet().size()==0) return null;
		Iterator it = element.getDescriptable().getDescriptionSet().iterator();
		if (it.hasNext()) {
			return ((Description) it.next()).getText();
		}
		return "";
	}

	/**
	 * Result is empty unless a default description exists; otherwise it holds every description
	 * with the default moved to the front.
	 */
	public List<ILangTextObject> getAbstractList() {
		List<ILangTextObject> res = new ArrayList<ILangTextObject>();
		if (element != null && element.getDescriptable() != null && element.getDescriptable().getDefaultDescription() != null) {
			final Description abstractt = element.getDescriptable().getDefaultDescription();
			res = new ArrayList<ILangTextObject>(element.getDescriptable().getDescriptionSet());
			//"sort" of abstracts, to put default to be as first on the list
			Collections.sort(res, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					if (o1.equals(abstractt)) {
						return -1;
					}
					if (o2.equals(abstractt)) {
						return 1;
					}
					return 0;
				}
			});
		}
		return res;
	}

	/**
	 * Takes the first note in iteration order; a missing element yields null, while an element
	 * with no notes yields an empty string.
	 */
	public String getAdditionalInfo() {
		if (element == null) return null;
		Iterator it = element.getNoteSet().iterator();
		if (it.hasNext()) {
			return ((Note) it.next()).getText();
		}
		return "";
	}
	
	/**
	 * Built once and kept in allKeywords; later calls return the same model even if element
	 * changes.
	 */
	public DataModel getAllKeywords() {
		if (allKeywords!=null) return allKeywords;
		String[] langs = getKeywordLangs();
		List<Object[]> allKeywords = new ArrayList<Object[]>(langs.length);
		for (int i=0; i<langs.length;i++) {
			Object[] row = new Object[2];
			row[0] = langs[i];
			// Each row pairs a language with its keywords joined by ", ", e.g. language "en" with
			// keywords a and b gives the row ["en", "a, b"].
			List keywords = getKeywordList(langs[i]);
			row[1] = "";
			for (int j=0; j<keywords.size();j++) {
				row[1] = (String) row[1] +((Keyword)keywords.get(j)).getText();
				// The separator is added after every keyword but the last, so a single keyword has
				// no trailing comma.
				if (j+1!=keywords.size()) row[1] = (String) row[1] +", ";
			}
			allKeywords.add(row);
		}
		
		return this.allKeywords = new ListDataModel(allKeywords);
	}
	
	public SessionSpringContext getBeanFactory() {
		return beanFactory;
	}
	
	public List<Category> getCategoriesList() {
		if (element==null) return new ArrayList<Category>(0);
		if (element.getCategorySet()==null) return new ArrayList<Category>(0);
		if (element.getCategorySet().size()==0) return new ArrayList<Category>(0);
		List<Category> list = new ArrayList<Category>(element.getCategorySet());
		for (int i=0;i<list.size();i++) {
			Category cat = list.get(i);
			// The localized name is written into each Category's code; the list holds the
			// element's own Category objects, so they keep this value after the call.
			String name = prefUtilsBean.getLocalizedText(cat.getDescriptable().getNameSet(), beanFactory.getUserPreferences().getCurrentLang());
			cat.setCode(name);
		}
		return list;
	}
	
	/**
	 * Sorted by Contributor's natural ordering; a missing element gives an empty list.
	 */
	public List<Contributor> getContributorsList() {
		if (element == null) return new ArrayList<Contributor>();
		List<Contributor> result = new ArrayList<Contributor>(element.getContributorSet());
		Collections.sort(result);
		return result;
	}
	
	public List getContributorsListWithoutRedaction() {
	    
		// A cached empty list counts as a hit too, because only a null entry triggers a rebuild.
		if (this.buffer.get("contributors")!=null) return (List) this.buffer.get("contributors");
		
		if (element!=null && element.getContributorSet()!=null) {
			List results = new ArrayList();
			Iterator it = element.getContributorSet().iterator();
			while (it.hasNext()) 
			{
				Contributor c = (Contributor) it.next();
				if (!isEditorialOffice(c.getRole()))
				{	
					// Row layout is [generated id, title, contacts or null, role label key]; the
					// view depends on these positions.
					Object[] result = new Object[4];
					result[0]=c.getGeneratedId();
					result[1]=c.getTitle();
					
					if(c.getPersonality() != null && c.getPersonality().getContactSet() != null) {
						// The contacts are rebuilt as new Contact objects that carry only type and
						// text.
						List<Contact> contacts = new ArrayList<Contact>(c.getPersonality().getContactSet().size());
						for(Iterator<Contact> itContanct = c.getPersonality().getContactSet().iterator(); itContanct.hasNext(); ) {
							Contact currentContact = itContanct.next();
							Contact tempContact = new Contact();
							tempContact.setType(currentContact.getType());
							tempContact.setText(currentContact.getText());
							contacts.add(tempContact);
						}
						result[2] = contacts;
					}
					result[3]=c.getRoleAsLabelKey();
					results.add(result);
                }    
			}
			this.buffer.put("contributors", results);
			return results;
		} 
		// With no element or no contributor set, nothing is cached, so the next call checks again.
		return new ArrayList(0);
	}
	
	public DAOFactory getDaoFactory() {
		return daoFactory;
	}
	
	/**
	 * Returns a copy of the element's dates, or an empty list when there is no element or the set
	 * is null or empty.
	 */
	public List<ElementDate> getDatesList() {					
		if (element==null) return new ArrayList<ElementDate>(0);
		if (element.getDateSet()==null) return new ArrayList<ElementDate>(0);					
		if (element.getDateSet().size()==0) return new ArrayList<ElementDate>(0);					
		return new ArrayList<ElementDate>(element.getDateSet());
	}

	public String getDescription() {
		if (element == null) return "";
		if (element.getDescriptable()==null) return "";
		// When the localizer finds no text for the current language, the null result is turned
		// into an empty string.
		String description = prefUtilsBean.getLocalizedText(element.getDescriptable().getDescriptionSet(), beanFactory.getUserPreferences().getCurrentLang());
		if (description==null) return "";
		return description;
	}

	public String getEditorAddress() {
		if (element == null) return "";
		
		List<Contributor> list = new ArrayList<Contributor>(element.getContributorSet());
		Iterator<Contributor> it = list.iterator();
		while(it.hasNext()) 
		{
			Contributor contrib = it.next();
			
			// The search stops at the first "editor" contributor even if it has no personality or
			// address; later editors are never examined.
			if("editor".equals(contrib.getRole())) 
			{
				if(contrib.getPersonality() == null)
					return "";
				Personality pers = contrib.getPersonality();			 
				Iterator addressIt = pers.getAddressSet().iterator();
				Address address = addressIt.hasNext() ? (Address) addressIt.next() : null;
		    
				if(address == null)
					return ""; 
			
				return address.getText();		
			}
		}
		return "";
	}
		
	/**
	 * Same as getAbstract, except an empty description set gives an empty string instead of null.
	 */
	public String getGeneralInfo() {
		if (element == null) return null;
		if (element.getDescriptable()==null) return null;
		Iterator it = element.getDescriptable().getDescriptionSet().iterator();
		if (it.hasNext()) {
			return ((Description) it.next()).getText();
		}
		return "";
	}
	
	public List<Identifier> getIdentifiersList() {
		if (element==null) return new ArrayList<Identifier>(0);
		if (element.getIdentifierSet()==null) return new ArrayList<Identifier>(0);
		if (element.getIdentifierSet().size()==0) return new ArrayList<Identifier>(0);
		return new ArrayList<Identifier>(element.getIdentifierSet());
	}
	
	public String[] getKeywordLangs() {
		if (element==null) return new String[0];
		
		// The local is assigned null just before the check, so the block returns nothing and the
		// method ends with an empty array; getAllKeywords therefore builds no rows.
		try {
			String[] langs = null;
			if (langs!=null) return langs;
		} catch (Exception e) {
			log.error("getKeywordLangs() Error getting all languages of keywords of element id="+element.getId(), e);
			beanFactory.getMessageBoard().addMessage(MessageBoard.LEVEL_ERROR, "Error getting all languages of keywords of element id="+element.getId());
		}

   	return new String[0];
	}
	
	public List getKeywordList() {
		if (element==null) return new ArrayList<Element>(0);
		
		try {
			List keywords = null;
			if (keywords!=null) return keywords;
		} catch (Exception e) {
			log.error("getKeywordsList() Error getting all keywords of element id="+element.getId(), e);
			beanFactory.getMessageBoard().addMessage(MessageBoard.LEVEL_ERROR, "Error getting all keywords of element id="+element.getId());
		}
		return new ArrayList(0);
	}
	
	/**
	 * @param lang - language of keywords looked for
	 * @return list of keywords
	 */
	public List getKeywordList(String lang) {
		// Same pattern as getKeywordList(): the local is null, so an empty list comes back for any
		// language.
		if (element==null) return new ArrayList(0);
		
		try {
			List keywords = null;
 			if (keywords!=null) return keywords;
		} catch (Exception e) {
			log.error("getKeywordsList(lang='"+lang+"') Error getting all " +
					"keywords of element id="+element.getId(), e);
			beanFactory.getMessageBoard().addMessage(MessageBoard.LEVEL_ERROR, 
					"Error getting all keywords of element id="+element.getId()+
					" and laguage='"+lang+"'");
		}
		return new ArrayList(0);
	}

	/**
	 * Collects the first address of every contributor whose role is exactly "library"; libraries
	 * without an address are skipped.
	 */
	public List<String> getLibrariesAddresses() {
		if (element == null) return new ArrayList<String>();
		
		List<Contributor> list = new ArrayList<Contributor>(element.getContributorSet());
		List<String>librariesList = new ArrayList<String>();
		Iterator<Contributor> it = list.iterator();
		while(it.hasNext()) 
		{
			Contributor contrib = it.next();
			
			if("library".equals(contrib.getRole())) 
			{
				Personality pers = contrib.getPersonality();			 
				Iterator addressIt = pers.getAddressSet().iterator();
				Address address = addressIt.hasNext() ? (Address) addressIt.next() : null;
		    
				if(address != null)
					librariesList.add(address.getText());			
			}
		}
		return librariesList;
	}
	
	/**
	 * Copies the element's license set into a new list.
	 */
	public List getLicensesList() {
		return new ArrayList<LicenseDef>(element.getLicenseSet());
	}

	/**
	 * @return the rest of names (from getNamesList except the default name) 
	 * for the submitted element displayed on the list.
	 */
	public List<ILangTextObject> getOtherTitlesList() {
		// Unlike getTitlesList, a null default name still yields every name, since no name equals
		// null.
		List<ILangTextObject> res = new ArrayList<ILangTextObject>();
		if (element==null) return res;
		Name defaultName = null;
		if (element != null && element.getDescriptable() != null) {
			defaultName = element.getDescriptable().getDefaultName();
			if (element.getDescriptable().getNameSet() != null) {
				for(Name name: element.getDescriptable().getNameSet()) {
					if(!(name.equals(defaultName))) 
						res.add(name);
				}
			}
		}
		return res;
	}
	
	/**
	 * @return Returns the publisherNames.
	 */
	public List<ILangTextObject> getPublisherNames() {
		return publisherNames;
	}
	
	public List getRedactions() {
		// Cached under its own key, separate from the non-editorial contributors, and rebuilt only
		// after clearBuffer.
		if (this.buffer.get("redactions")!=null) return (List) this.buffer.get("redactions");
		
		if (element!=null && element.getContributorSet()!=null) {
			List results = new ArrayList();
			Iterator it = element.getContributorSet().iterator();
			while (it.hasNext()) {
				Contributor c = (Contributor) it.next();
				if (isEditorialOffice(c.getRole())) {
					// Row layout is [generated id, title, contacts or null], with no role column
					// because every row here is an editorial office.
					Object[] result = new Object[3];
					result[0]=c.getGeneratedId();
					result[1]=c.getTitle();
					if(c.getPersonality() != null && c.getPersonality().getContactSet() != null) {
						List<Contact> contacts = new ArrayList<Contact>(c.getPersonality().getContactSet().size());
						for(Iterator<Contact> itContanct = c.getPersonality().getContactSet().iterator(); itContanct.hasNext(); ) {
							Contact currentContact = itContanct.next();
							Contact tempContact = new Contact();
							tempContact.setType(currentContact.getType());
							tempContact.setText(currentContact.getText());
							contacts.add(tempContact);
						}
						result[2] = contacts;
					}
					results.add(result);
				}
			}
			this.buffer.put("redactions", results);
			return results;
		} 
		
		return new ArrayList(0);
	}
	
	public List<Reference> getReferencesList() {
		if (element==null) return new ArrayList<Reference>(0);
		if (element.getReferenceSet()==null) return new ArrayList<Reference>(0);
		if (element.getReferenceSet().size()==0) return new ArrayList<Reference>(0);
		List<Reference> list = new ArrayList<Reference>(element.getReferenceSet());
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Reference ref = (Reference) it.next();
			// References without a cite are dropped before sorting, so they never reach the view.
			if (ref.getCite()==null) it.remove();
		}
		Collections.sort(list);
		return list;
	}
	
	/**
	 * "NO_VALUE" is returned as a marker when there is no element, no descriptable or no default
	 * name.
	 */
	public String getTitle() {
		if (element == null) return "NO_VALUE";
		if (element.getDescriptable() == null || element.getDescriptable().getDefaultName() == null) {
			return "NO_VALUE";
		}
		return element.getDescriptable().getDefaultName().getText();
	}
	
	/**
	 * @return the rest of names (from namesList except the default name) for the submitted element
	 * displayed on the list.
	 */
	public List<ILangTextObject> getTitlesList() {
		List<ILangTextObject> res = new ArrayList<ILangTextObject>();
		if (element==null) return res;
		// Requires a default name; without one the list stays empty, which differs from
		// getOtherTitlesList.
		if (element.getDescriptable() != null && element.getDescriptable().getDefaultName() != null) {
			Name name = element.getDescriptable().getDefaultName();
			for(Name d : element.getDescriptable().getNameSet()) {
				if(!(d.equals(name))) 
					res.add(d);
			}
		}
		return res;
	}

	/**
	 * Only the exact, case-sensitive roles "redaction" and "editorial-office" count; null or empty
	 * roles are not editorial.
	 */
	boolean isEditorialOffice(String roleName){
		if(roleName == null || roleName.length()==0)
			return false;
		
		if(roleName.equals("redaction") || roleName.equals("editorial-office"))
			return true;
		
		return false;
	}

	
	// --- PROPERTIES ---

	/**
	 * @param beanFactory The beanFactory to set.
	 */
	public void setBeanFactory(SessionSpringContext beanFactory) {
		this.beanFactory = beanFactory;
	}
	
	/**
	 * @param daoFactory the daoFactory to set
	 */
	@Override
	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	/**
	 * @param publisherNames The publisherNames to set.
	 */
	public void setPublisherNames(List<ILangTextObject> publisherNames) {
		this.publisherNames = publisherNames;
	}

	// --- FIELDS ---
	
	protected DAOFactory daoFactory;
	
	/**
	 * Provides the user's current language and the message board used for error reports.
	 */
	protected SessionSpringContext beanFactory;
	
	/**
	 * Set from outside through setPublisherNames; no method here fills it.
	 */
	protected List<ILangTextObject> publisherNames;
	
	/**
	 * Lazily built keyword table; null means getAllKeywords has not run yet.
	 */
	protected DataModel allKeywords;

	/**
	 * The repository element every getter reads; most getters check it for null and return an
	 * empty or marker value.
	 */
	protected Element element = null;

	/**
	 * Per-handler cache of the contributor and redaction tables; the keys are the two literals
	 * used by those getters.
	 */
	protected Map<String,Object> buffer = new HashMap<String, Object>();

}
