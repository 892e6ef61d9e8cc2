/*
 * Turns one repository Element, plus optional browse rows set through setTuple and
 * setTupleContributors, into display-ready lists and strings that page templates read through
 * getters. Callers set beanFactory and element first, then call init, which runs each prepare step
 * once and stores the result in a field. Several steps rewrite language codes on the element's own
 * Name and Description objects, so those model objects change. Contributors are matched to browse
 * rows by normalized title to get generated ids. getAuthorsMD5 instead loads contributor rows
 * lazily from the inherited DAO factory, page by page, and caches them.
 */
package pl.edu.sybeto.yadda.ui.view.details;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.ViewConstants;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Affiliation;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.HierarchyHint;
import pl.edu.sybeto.yadda.repo.model.ILangTextObject;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.utils.YaddaModelUtils;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.details.journal.BaseDetailsViewHandler;

/**
 * this is a base class for new yadda display of catalog element
 * preparing values for layout
 *
 */
public abstract class AbstractCatalogDetailsHandler extends BaseDetailsViewHandler {
	private static final Logger log = Logger.getLogger(AbstractCatalogDetailsHandler.class);

	/**
	 * Supplies the language dictionary and user preferences. It must be set before init, because
	 * prepareLanguages and the other prepare steps dereference it without a null check.
	 */
	protected SessionSpringContext beanFactory;
	protected BrowserViewsDAO browserViewsDAO;
	/**
	 * Must be non-null before init: prepareLanguages and prepareKeywordsByLang use it without
	 * checking for null.
	 */
	protected Element element = null;
	protected Element collection = null;
	protected List<Contributor> contributors = null;
	protected List<Contributor> authors = null;
	protected List<ILangTextObject> titles = null;
	protected List<ILangTextObject> abstracts = null;
	/**
	 * Each entry is {language short description, List<String> of keyword texts}, built by
	 * prepareKeywordsByLang.
	 */
	protected List<Object[]> keywordsByLang = null;
	/**
	 * Starts empty rather than null, so prepareAttributes can test its length before trying the
	 * level fallback.
	 */
	protected String bibliographicalInfo = "";
	/**
	 * Each row is an Object[6]: [0] generated id, [1] title, [2] copied contacts, [3] role label
	 * key, [4] affiliation text, [5] email. A final row may hold only [4] and [5], built from the
	 * element's attributes.
	 */
	protected List<Object[]> contributorsWithoutRedaction = null;
	protected List<Reference> references = null;
	protected BaztechInfo baztechInfo = null;
	protected List<Identifier> identifiers = null;

	/**
	 * Browse row for the element. Only index 22 is read here, as an ISSN String, and only when the
	 * row is long enough.
	 */
	protected Serializable[] tuple;
	/**
	 * Browse rows where [5] is a generated id and [6] a contributor title. Contributors whose
	 * normalized title matches [6] receive [5] as their generated id.
	 */
	protected Serializable[][] tupleContributors;

	/**
	 * The order matters. prepareAuthors reads the contributors field through getContributors, so
	 * prepareContributors must run before it. prepareContributorsWithoutRedaction assigns
	 * baztechInfo, and prepareBaztechInfo later replaces that value with its own result.
	 */
	public void init() {
		prepareLanguages();
		contributors = prepareContributors();
		authors = prepareAuthors();
		titles = prepareTitles();
		abstracts = prepareAbstracts();
		keywordsByLang = prepareKeywordsByLang();		
		prepareAttributes();
		contributorsWithoutRedaction = prepareContributorsWithoutRedaction();
		references = prepareReferences();
		baztechInfo = prepareBaztechInfo();
		identifiers = prepareIdentifiers();
	}

	/**
	 * Returns list of notes for the Element
	 * @return
	 */
	public List<String> getNotesList() {
		// A missing or empty note set gives a new empty list, so callers never get null.
		if (element.getNoteSet() == null || element.getNoteSet().size() == 0) {
			return new ArrayList<String>();
		}
		List<String> res = new ArrayList<String>();
		for (Note note : element.getNoteSet()) {
			// Each note is split on newlines, so a note "a\nb" adds two entries, "a" and "b";
			// trailing empty pieces are dropped by split.
			String[] notes = note.getText().split("\n");
			res.addAll(Arrays.asList(notes));
		}
		return res; 
	}

	/**
	 * Returns flag which informs is notes are available for the Element.
	 * @return
	 */
	public boolean isNotesListAvailable() {
		// This rebuilds the whole note list on every call just to test whether it is empty.
		return !getNotesList().isEmpty();
	}
	
	private void prepareLanguages(){
		// Null language codes are skipped. Each short description is followed by a space, so short
		// descriptions A and B give "A B " and trim makes it "A B".
		String langs = "";
		for (String lang : element.getLangList()) {
			if (lang != null) {
				langs += beanFactory.getLanguageDictionary().getShortDescription(lang) + " ";
			}
		}
		langs = langs.trim();
		// The result is stored on the element itself; getLangsUpperCased reads it back from there.
		element.setLangs(langs);
	}

	
	/**
	 * returns name of enclosing collection for element
	 * @return
	 */
	public String getCollectionName() { 
		// A name is returned only for a collection that has a non-empty name set, localized to the
		// user's current language. Otherwise a warning is logged and "" is returned.
		if (collection != null && collection.getNotNullDescriptable().getNameSet()!=null && collection.getNotNullDescriptable().getNameSet().size()!=0) {
			return prefUtilsBean.getLocalizedName(collection.getDescriptable(), beanFactory.getUserPreferences().getCurrentLang());
		}
		log.warn("Unknown collection of element! id="+element.getExtId());
		return "";
	}

	/**
	 * prepare identifiers for element
	 * @return
	 */
	protected List<Identifier> prepareIdentifiers() {
		if (element == null || element.getIdentifierSet() == null) {
			return new ArrayList<Identifier>();
		}

		List<Identifier> res = new ArrayList<Identifier>();
		// The ISSN from tuple[22] comes first when the browser row holds it (the rows of the search
		// index based browse views are shorter).
		if (tuple != null && tuple.length > 22) {
			res.add(new Identifier("ISSN", (String) tuple[22]));
		}
		// The element's own identifiers follow the optional ISSN, in the set's iteration order.
		res.addAll(element.getIdentifierSet());
		return res;
	}

	/**
	 * prepare extra informations from baztech
	 * @return
	 */
	protected BaztechInfo prepareBaztechInfo() {
		// Any field whose attribute is absent stays null.
		BaztechInfo info = new BaztechInfo();
		if (element == null) {
			return info;
		}

		Set<Attribute> attributes = element.getAttributeSet();
		// When several attributes share a key, the last one in set iteration order wins.
		for (Attribute attribute : attributes) {
			if ("conference.title".equals(attribute.getKey())) {
				info.conferenceTitle = attribute.getValue();
			}
			else if("baztech.autor.adress".equals(attribute.getKey()) ){
				info.authorAddress = attribute.getValue();
			}
			else if("baztech.author.email".equals(attribute.getKey()) ){
				info.authorEmail = attribute.getValue();
			}
		}
		if (info.authorAddress == null && info.authorEmail == null && info.conferenceTitle == null) {
			return info;
		}
		return info;
	}

	/**
	 * returns sorted and validated references for element
	 * @return
	 */
	public List<Reference> prepareReferences() {
		// A missing element, a null reference set or an empty reference set gives an empty list.
		if (element == null || element.getReferenceSet() == null || element.getReferenceSet().size() <=0) {
			return new ArrayList<Reference>(0);
		}
		List<Reference> list = new ArrayList<Reference>(element.getReferenceSet());
		// Sorting uses Reference's natural order and happens before filtering, so the references
		// that remain keep that order. References with a null cite are then removed.
		Collections.sort(list);
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (((Reference) it.next()).getCite()==null) {
				it.remove();
			}
		}
		return list;
	}

	/**
	 * returns contributors except an redaction
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected List<Object[]> prepareContributorsWithoutRedaction() {
		if (element == null || element.getContributorSet() == null) {
			return new ArrayList<Object[]>(0);
		}
		// Reset so that only a contributor handled in this call can set baztechInfo; the method
		// guarantees it is non-null at the end.
		baztechInfo = null;

		List results = new ArrayList<Object[]>();
		List<Contributor> contrs = new ArrayList<Contributor>(element.getContributorSet());
		// Rows follow Contributor's natural ordering.
		Collections.sort(contrs);
		for (Iterator it = contrs.iterator(); it.hasNext();) {
			Contributor c = (Contributor) it.next();
			String affiliation = "";
			// Joins the values of attributes keyed "text" or "affiliation.text" across all
			// affiliations. For example, "A" and "B" give "A, B, ", and the trailing separator is
			// then cut to give "A, B".
			for (Affiliation aff : c.getAffiliationSet()) {
				for (Attribute attr : aff.getAttributeSet()) {
					if (attr.getKey().equals("text") || attr.getKey().equals("affiliation.text")) {
						affiliation += attr.getValue() +", " ;
					}
				}
			}
			if (affiliation.endsWith(", ")) {
				affiliation = affiliation.substring(0, affiliation.length() -2);
			}
			String email = null;
			// Takes the first attribute whose key contains "email" and has a non-empty value. An
			// empty value is reset to null and the search goes on.
			for (Attribute att : c.getAttributeSet()) {
				if (att.getKey().contains("email")) {
					email = att.getValue();
					if (email.length() > 0) {
						break;
					} else {
						email = null;
					}
				}
			}
			// Contributors whose role is redaction or editorial-office produce no row, although
			// their affiliation and email were computed above.
			if (!isEditorialOffice(c.getRole())) {
				Object[] result = new Object[6];
				result[5] = email;
				if (affiliation.length() > 0) {
					result[4] = affiliation;
					// A contributor with index "0000" and a non-empty affiliation puts that
					// affiliation into baztechInfo as the author address; if several qualify, the
					// last one wins.
					if (c.getIndex() != null && c.getIndex().equals("0000")) {
						baztechInfo = new BaztechInfo(affiliation, "", "");
					}
				}

				if (tupleContributors != null) {
					// The loop variable shadows the tuple field. A row matches when the two titles
					// are equal or either contains the other; a later matching row overwrites the
					// id. If no row matches, [0] stays null.
					for (Serializable[] tuple : tupleContributors) {
						String title  = (String) tuple[6];
						String contrTitle = null;
						try {
							// If normalization throws, the raw title is used instead and the error
							// is logged. [1] always holds the title computed for the last row.
							contrTitle = ViewConstants.normalize(new String(c.getTitle().toCharArray()), true);
						} catch (Exception e) {
							contrTitle = new String(c.getTitle().toCharArray());
							log.error("Error normalizing author's title!", e);
						}
						result[1] = contrTitle;

						if (title.equals(contrTitle)  || title.contains(contrTitle)  || contrTitle.contains(title)) {
							c.setGeneratedId((String) tuple[5]);
							result[0] = c.getGeneratedId();
						}
					}
				} else {
					// Without browse rows, the contributor's existing generated id and raw title
					// are used.
					result[0] = c.getGeneratedId();
					result[1] = c.getTitle();
				}

				if(c.getPersonality() != null && c.getPersonality().getContactSet() != null) {
					// Only the type and text of each contact are copied into new Contact objects.
					List<Contact> contacts = new ArrayList<Contact>(c.getPersonality().getContactSet().size());
					for(Iterator<Contact> itContanct = c.getPersonality().getContactSet().iterator(); itContanct.hasNext();) {
						Contact currentContact = itContanct.next();
						Contact tempContact = new Contact(); 
						tempContact.setType(currentContact.getType());
						tempContact.setText(currentContact.getText());
						
						contacts.add(tempContact);
					}
					result[2] = contacts;
				}
				result[3] = c.getRoleAsLabelKey();
				results.add(result);
			}
		}
		if (baztechInfo == null) {
			baztechInfo = new BaztechInfo("", "", "");
		}

		// A second pass over the element's own attributes. "baztech.autor.adress" (spelled as in
		// the code) gives the address, "baztech.author.email" gives the email, and any other key
		// starting with "baztech." is appended with ", " separators.
		String affilations = "";
		String baztechEmail = "";
		String baztechAddress = "";
		if (element.getAttributeSet() != null) {
			for (Attribute attr : element.getAttributeSet()) {
				String key = attr.getKey();
				if("baztech.autor.adress".equals(key)){
					baztechAddress = attr.getValue();
				} else if ("baztech.author.email".equals(key)) {
					baztechEmail = attr.getValue();
				} else if (key.startsWith("baztech.")) {
					affilations += (affilations.length() > 0 ? ", " : "") + attr.getValue();
				}
			}
		}
		Object[] result = new Object[6];
		boolean hasResult = false;
		// The address goes first. For example, address "X" and other values "Y, Z" give "X, Y, Z".
		if (baztechAddress.length() > 0) {
			affilations = baztechAddress + (affilations.length() > 0 ? ", " : "") + affilations; 
		}
		if (baztechEmail.length() > 0) {
			result[5] = baztechEmail;
			hasResult = true;
		}
		if (affilations.length() > 0) {
			result[4] =  affilations;
			hasResult = true;
		}
		// The extra row is added only when the email or the combined affiliation is non-empty; its
		// [0] to [3] stay null.
		if (hasResult) {
			results.add(result);
		}

		return results;
	}

	/**
	 * True only for the exact role "redaction" or "editorial-office". Null or empty gives false.
	 */
	private boolean isEditorialOffice(String roleName) {
		if (roleName == null || roleName.length() == 0) {
			return false;
		}
		if (roleName.equals("redaction") || roleName.equals("editorial-office")) {
			return true;
		}
		return false;
	}

	/**
	 * prepares an attributes of element
	 */
	protected void prepareAttributes() {
		if (element == null) {
			return;
		}
		Set<Attribute> attributes = element.getAttributeSet();
		// If several attributes have this key, the last one in iteration order wins.
		for (Attribute attribute : attributes) {
			if ("bibliographical.description".equals(attribute.getKey())) {
				bibliographicalInfo = attribute.getValue();
			}
		}
		// The attribute takes priority; journal levels are consulted only when it gave nothing.
		if (bibliographicalInfo.length() >0) {
			return;
		}
		// Uses levels whose ext id starts with the journal hierarchy prefix, and prefers the
		// level's position. Otherwise it builds a range: rangeFrom "5" and rangeTo "9" give "5 -
		// 9", and only rangeTo "9" on the first such level gives " - 9".
		for (ElementLevel el : element.getLevelSet()) {
			if (el.getLevelExtId().startsWith("bwmeta1.level.hierarchy_Journal_")) {
				if (el.getPosition() != null) {
					bibliographicalInfo = el.getPosition();
				} else {
					if(el.getRangeFrom() != null) {
						bibliographicalInfo = el.getRangeFrom();
					}
					if(el.getRangeTo() != null) {
						bibliographicalInfo += " - " + el.getRangeTo(); 
					}
				}
			}
		}
	}
	
	/**
	 * prepares an keywords for element in respective languages
	 * @return
	 */
	protected List<Object[]> prepareKeywordsByLang() {
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		List<Keyword> list = new ArrayList<Keyword>(element.getKeywordSet());
		// Sorts by index parsed as an integer, so "2" comes before "10", unlike string order. Any
		// index that fails to parse makes the pair compare as equal.
		Collections.sort(list, new Comparator<Keyword>() {
			public int compare(Keyword o1, Keyword o2) {
				try {
					int ino1 = Integer.parseInt(o1.getIndex());
					int ino2 = Integer.parseInt(o2.getIndex());
					return ino1 - ino2;
				}catch(Exception e) {
					return 0;
				}
			}

		});
		// Keywords are grouped by the short description of their language and keep their sorted
		// order within each group.
		for (Keyword k : list) {
			String l = beanFactory.getLanguageDictionary().getShortDescription(k.getLang());
			if (!map.containsKey(l)) {
				map.put( l, new ArrayList<String>());
			}
			map.get(l).add(k.getText());
		}

		List<Object[]> ret = new ArrayList<Object[]>();
		// The map is a HashMap, so the order of the language groups is unspecified.
		for (String l : map.keySet()) {
			ret.add(new Object[] {l, map.get(l)});
		}

		return ret;
	}

	/**
	 * prepares an abstracts for element - changes code of language
	 * @return
	 */
	protected List<ILangTextObject> prepareAbstracts() {
		// The result is empty when there is no element, no descriptable or no default description.
		List<ILangTextObject> res = new ArrayList<ILangTextObject>();
		if (element == null) {
			return res;
		}
		if (element.getDescriptable() == null) {
			return res;
		}
		if (element.getDescriptable().getDefaultDescription() ==null) {
			return res;
		}
		Description _default = element.getDescriptable().getDefaultDescription();
		String newLang = beanFactory.getLanguageDictionary().getShortDescription(_default.getLang());
		// The language code is rewritten in place on the element's default Description.
		_default.setLang(newLang);

		// The list is a copy of the description set, but each description's language is rewritten
		// in place on the model objects.
		res = new ArrayList<ILangTextObject>(element.getDescriptable().getDescriptionSet());
		for (ILangTextObject desc: res) {
			newLang = beanFactory.getLanguageDictionary().getShortDescription( desc.getLang());
			desc.setLang(newLang);
		}

		final Description abstractt = _default;
		// Moves the entry equal to the default description to the front. All other pairs compare
		// as 0, and Collections.sort is stable, so the rest keep their order.
		Collections.sort(res, new Comparator() {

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
		return res;
	}

	protected List<ILangTextObject> prepareTitles() {
		// Titles are the element's names other than the default name, with language codes turned
		// into short descriptions and null languages set to "". Without a default name the list is
		// empty even if names exist.
		List<ILangTextObject> res = new ArrayList<ILangTextObject>();
		if (element == null) {
			return res;
		}
		if (element.getDescriptable() == null) {
			return res;
		}
		if (element.getDescriptable().getDefaultName() != null) {
			Name name = element.getDescriptable().getDefaultName();
			if (name.getLang() != null) {
				name.setLang(beanFactory.getLanguageDictionary().getShortDescription(name.getLang()));
			} else {
				name.setLang("");
			}
			for (Name d:element.getDescriptable().getNameSet()) {
				if (!d.equals(name)) {
					if (d.getLang() != null) {
						d.setLang(beanFactory.getLanguageDictionary().getShortDescription(d.getLang()));
					} else {
						d.setLang("");
					}
					res.add(d);
				}
			}
		}
		return res;
	}

	/**
	 * prepare an authors for element - only those with author role
	 * @return
	 */
	protected List<Contributor> prepareAuthors() {
		// This depends on the contributors field already being set by prepareContributors.
		return YaddaModelUtils.getContributorsByRole(getContributors(), "author");
	}

	/**
	 * prepare all contributors for element
	 * @return
	 */
	protected List<Contributor> prepareContributors() {
		if (element == null) {
			return new ArrayList<Contributor>();
		}
		// The contributor set is copied without a null check here.
		List<Contributor> result = new ArrayList<Contributor>(element.getContributorSet());
		Collections.sort(result);
		if (tupleContributors != null) {
			// Every row is compared with every contributor. A row matches when the titles are
			// equal or either contains the other, for example row "abc" and normalized "ab". A
			// later matching row overwrites the id.
			for (Serializable[] tuple : tupleContributors) {
				String title = (String) tuple[6];
				for (Contributor contr : result) {
					contr.getAttributeSet();
					String authorTitle = null;
					try {
						authorTitle = ViewConstants.normalize(new String(contr.getTitle().toCharArray()), true);
					} catch (Exception e) {
						authorTitle = new String(contr.getTitle().toCharArray());
						log.error("Error normalizing author's title!", e);
					}

					if (title.equals(authorTitle) || title.contains(authorTitle) || authorTitle.contains(title)) {
						contr.setGeneratedId((String) tuple[5]);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Searches only the first hierarchy dump whose class equals hierarchyExtId, and returns its
	 * first hint whose level equals levelExtId, or null if there is none.
	 */
	protected HierarchyHint getHierarchyHint(String hierarchyExtId, String levelExtId) {
		Iterator ithd = IteratorUtils.filteredIterator(
				element.getHierarchyDumpSet().iterator(),
				new PredicateHierarchyDump(hierarchyExtId));
		if(ithd.hasNext()) {
			Iterator ithh = IteratorUtils.filteredIterator(
					((HierarchyDump)ithd.next()).getHierarchyHintSet().iterator(), 
					new PredicateHierarchyHint(levelExtId));
			if(ithh.hasNext()) {
				return (HierarchyHint)ithh.next();
			}
		}
		return null;
	}
	
	/**
	 * util class
	 * @see Predicate
	 *
	 */
	protected class PredicateHierarchyDump implements Predicate {
		private String hierarchyExtId = null;
		public PredicateHierarchyDump(String hierarchyExtId) {
			this.hierarchyExtId = hierarchyExtId;
		}
		public boolean evaluate(Object object) {
			// Calls equals on the dump's class value, so that value must be non-null; a null
			// hierarchyExtId simply never matches.
			return ((HierarchyDump)object).getHierarchyDumpClass().equals(hierarchyExtId);
		}
	}

	/**
	 * util class
	 * @see Predicate
	 *
	 */
	protected class PredicateHierarchyHint implements Predicate {
		private String levelExtId = null;
		public PredicateHierarchyHint(String levelExtId) {
			this.levelExtId = levelExtId;
		}
		public boolean evaluate(Object object) {
			// Likewise, the hint's level must be non-null.
			return ((HierarchyHint)object).getLevel().equals(levelExtId);
		}
	}

	/**
	 * A plain holder for an author address, email and conference title, exposed through public
	 * fields and getters.
	 */
	public class BaztechInfo {
		public String authorAddress, authorEmail, conferenceTitle;
		public BaztechInfo() {

		}
		public BaztechInfo(String authorAddress, String authorEmail, String conferenceTitle) {
			this.authorAddress = authorAddress;
			this.authorEmail = authorEmail;
			this.conferenceTitle = conferenceTitle;
		}
		public String getAuthorAddress() {
			return authorAddress;
		}
		public String getAuthorEmail() {
			return authorEmail;
		}
		public String getConferenceTitle() {
			return conferenceTitle;
		}

	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public List<Contributor> getAuthors() {
		return authors;
	}
	public List<Contributor> getContributors() {
		return contributors;
	}

	public List<ILangTextObject> getTitles() {
		return titles;
	}

	public List<Object[]> getKeywordsByLang() {
		return keywordsByLang;
	}
	public List<ILangTextObject> getAbstracts() {
		return abstracts;
	}
	public String getBibliographicalInfo() {
		return bibliographicalInfo;
	}

	public List<Object[]> getContributorsWithoutRedaction() {
		return contributorsWithoutRedaction;
	}
	public BaztechInfo getBaztechInfo() {
		return baztechInfo;
	}
	public List<Reference> getReferences() {
		return references;
	}
	public Element getCollection() {
		return collection;
	}
	public void setCollection(Element collection) {
		this.collection = collection;
	}

	public void setBeanFactory(SessionSpringContext beanFactory) {
		this.beanFactory = beanFactory;
	}

	public List<Identifier> getIdentifiers() {
		return identifiers;
	}
	public Serializable[] getTuple() {
		return tuple;
	}

	public void setTuple(Serializable[] tuple) {
		this.tuple = tuple;
	}

	public Serializable[][] getTupleContributors() {
		return tupleContributors;
	}

	public void setTupleContributors(Serializable[][] tupleContributors) {
		this.tupleContributors = tupleContributors;
	}

	public void setBrowserViewsDAO(BrowserViewsDAO browserViewsDAO) {
		this.browserViewsDAO = browserViewsDAO;
	}

	/**
	 * Pairs a contributor name with an md5 value. Both getters return "" for null, so ordering by
	 * name treats a null name as "".
	 */
	public class AuthorMD5 implements Comparable<AuthorMD5> {
		private String name = null;
		private String md5 = null;
		public AuthorMD5() {
		}
		public AuthorMD5(String name, String md5) {
			this.name = name;
			this.md5 = md5;
		}
		public String getName() {
			if (name != null) {
				return name;
			}
			return "";
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getMd5() {
			if (md5 != null) {
				return md5;
			}
			return "";
		}
		public void setMd5(String md5) {
			this.md5 = md5;
		}
		public int compareTo(AuthorMD5 o) {
			return getName().compareTo(o.getName());
		}
	}

	/**
	 * Null until the first call to getAuthorsMD5, then reused.
	 */
	private List<AuthorMD5> authorsMD5 = null;

	@SuppressWarnings("unchecked")
	public List<AuthorMD5> getAuthorsMD5() {
		// The list is filled only once. If fetching throws one of the three exceptions below, the
		// error is logged and the partly filled list stays cached, so later calls do not retry.
		if (authorsMD5 == null) {
			authorsMD5 = new ArrayList<AuthorMD5>();
			List<String> elementsExtIds = new ArrayList<String>();
			elementsExtIds.add(element.getExtId());

			Fetcher contributors;
			try {
				// Requests pages of 200 rows for this element's ext id alone, and keeps calling
				// fetchNext(200) until a page comes back empty.
				contributors = daoFactory.getBrowserViewsDAO().browseContributorsByElementId(
						200, elementsExtIds, null, null);
				if (contributors != null) {
					while (contributors.getPage().size() != 0) {
						for (Serializable[] tuple : contributors.getPage().getData()) {
							// The row layout matches tupleContributors: [5] is the md5 value and
							// [6] the name.
							String md5 = (String) tuple[5];
							String name = (String) tuple[6];

							authorsMD5.add(new AuthorMD5(name, md5));
						}
						contributors.fetchNext(200);
					}
				}
			} catch (YaddaException e) {
				log.error("Couldn't read authors for book with extId=" + element.getExtId());
			} catch (NoSuchRelationException e) {
				log.error("Couldn't fetch next round of authors for book with extId=" + element.getExtId());
			} catch (InvalidCookieException e) {
				log.error("Couldn't fetch next round of authors for book with extId=" + element.getExtId());
			}
		}
		return authorsMD5;
	}

	/**
	 * @return copies of titles with their language codes uppercased
	 */
	public List<ILangTextObject> getTitlesUpperCased() {
		// The titles are copied into new Description objects, so the stored titles keep their own
		// language codes. A null or empty language becomes "".
		List<ILangTextObject> titles = new ArrayList<ILangTextObject>();
		if (getTitles() != null) {
			for (ILangTextObject textObj : getTitles()) {
				ILangTextObject upperCased = new Description();
				upperCased.setId(textObj.getId());
				upperCased.setLang(textObj.getLang() != null && textObj.getLang().length() > 0 ? textObj.getLang().toUpperCase() : "");
				upperCased.setText(textObj.getText());
				titles.add(upperCased);
			}
		}
		return titles;
	}

	/**
	 * @return languages of the element uppercased, or empty string
	 */
	public String getLangsUpperCased() {
		// Reads the language string that prepareLanguages stored on the element.
		if (getElement() != null && getElement().getLangs() != null && getElement().getLangs().length() > 0) {
			return getElement().getLangs().toUpperCase();
		}
		return "";
	}

	/**
	 * @return abstracts where every one but the last gets an extra blank line appended
	 */
	public List<ILangTextObject> getAbstractsWithSpaces() {
		int size = getAbstracts() != null ? getAbstracts().size() : 0;

		// With fewer than two abstracts, the stored list is returned as is, which may be null.
		if (size < 2) {
			return getAbstracts();
		}

		List<ILangTextObject> absSpaces = new ArrayList<ILangTextObject>();
		for (int idx=0; idx < size; idx++) {
			ILangTextObject _textObj = getAbstracts().get(idx);
			if (idx != size-1) {
				// Every abstract except the last is replaced by a copy with "<br/>&nbsp;"
				// appended. With three abstracts, the first two are copies and the third is the
				// original object.
				ILangTextObject textObj = new Description();
				textObj.setId(_textObj.getId());
				textObj.setLang(_textObj.getLang());
				textObj.setText(_textObj.getText() + "<br/>&nbsp;");
				absSpaces.add(textObj);
			} else {
				absSpaces.add(_textObj);
			}
		}

		return absSpaces;
	}

	public List<ILangTextObject> getAbstractsWithSpacesAndLinebreaks() {
		List<ILangTextObject> abstracts = getAbstractsWithSpaces();
		for (ILangTextObject textObject : abstracts) {
			String text = textObject.getText();
			// The last abstract, and every abstract when there are fewer than two, is the original
			// stored object, so this newline replacement also changes the abstracts field. A
			// repeat call finds no "\n" left to replace.
			text = text.replace("\n", "<br/>");
			textObject.setText(text);
		}

		return abstracts;
	}
}
