/*
 * Prepares a person's detail page from the contributor rows of that person, keyed by role. init
 * keeps one row, lists each role with a name localised through the role dictionary and, when the
 * row points to a real id, loads the Person from the catalog and composes its full name. The
 * getters then supply the name, the contact rows, the description text and the roles, either as a
 * list or keyed by role. The DAO factory, role dictionary and preferences handler must be set
 * before init, because it uses all three.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.bwmeta.contributors.IContributorRoleDictionary;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Person;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.utils.Entry;

@SuppressWarnings("unused")
/***
 * Dedicated handler for person details.
 *
 */
public class PersonHandler extends BaseDetailsViewHandler implements Serializable {
	private static final long serialVersionUID = -3459432865291753292L;
	protected static final Logger log = Logger.getLogger(PersonHandler.class);
	private DAOFactory daoFactory;
	private IContributorRoleDictionary roleDictionary;
	private Serializable[] tuple;
	private String personFullName = null;
	private IUserPreferencesHandler userPreferencesHandler;
	
	private List<Entry<String,String>> roles;
	private Person person;
	
	public PersonHandler(){
	}

	/**
	 * Roles and person are reset on each call. For a null or empty map no roles are listed and no
	 * person is loaded. The kept tuple is the first value in the map's iteration order. Its field
	 * 5 is the person's catalog id unless it holds "__null__". Catalog failures propagate as
	 * YaddaException.
	 */
	public void init(Map<String,Serializable[]> tuples) throws YaddaException{

		roles = new ArrayList<Entry<String, String>>();
		person = null;
		String realid = null ;
		if(tuples!=null && tuples.size()>0){
			tuple = tuples.values().iterator().next();
			if(realid==null && !((String)tuple[5]).equals("__null__")){
				realid = (String)tuple[5];
			}
			//build roles list
			for (String role : tuples.keySet()) {
				String contributorRole = roleDictionary.getRoleName(role, false, userPreferencesHandler.getLocale());
				roles.add(new Entry<String,String>(role,contributorRole));
			}
		}
		
		if(realid!=null){
			Map<String,Object> res = daoFactory.getCatalogDAO().getObjects( realid,
																			new String[]{ "BWMETA1" });
			person = (Person)res.get("BWMETA1");
			if(person!=null) setPersonFullName();
		}
	}
	
	/**
	 * @return full person name composed of: pedigree (space) firstname (space) middle names (space) surname (without commas separation)
	 */
	public String getPersonFullName() {
		// Returns "" until setPersonFullName has composed a name.
		if(personFullName == null)
			return "";
		return personFullName;
	}

	/**
	 * Non-empty pedigree, first name and middle names are each followed by one space, and the
	 * surname is always appended. For example, no pedigree, "John", "Q." and "Doe" gives "John Q.
	 * Doe". Person must be non-null, which init checks before calling it.
	 */
	public void setPersonFullName() {
		personFullName="";
		String personPedigree = person.getPedigree();
		String personFirstName = person.getFirstName();
		String personMiddleNames = person.getMiddleNames();
		if(personPedigree != null && personPedigree.length() > 0)
			this.personFullName = personPedigree + " ";
		if(personFirstName != null && personFirstName.length() > 0)
			this.personFullName += personFirstName + " ";
		if(personMiddleNames != null && personMiddleNames.length() > 0)
			this.personFullName += personMiddleNames + " ";
		this.personFullName = this.personFullName + person.getSurname();
	}
	//type contactText
	public List<String[]> getContactInfo(){
		List<String[]> result = new ArrayList<String[]>();
		if(this.person!=null){
			Iterator<Contact> it = this.person.getContactSet().iterator();
			while(it.hasNext()){
				Contact contact = it.next();
				String row[] = new String[2];
				row[0] = contact.getType();
				row[1] = contact.getText();
				if(row[0].equals("addressWWW")){
					Pattern wzorzec = Pattern.compile("https?://+");
					Matcher sekwencja = wzorzec.matcher(row[1]);
					if(!sekwencja.find()){
						row[1] = "http://"+row[1];
					}
				}
				result.add(row);
			}
			return result;
		}else{ 
			return new ArrayList<String[]>();
		}
	}
	
	@Override
	public long getIdForClipboard() {
		return -1L;
	}

	public DAOFactory getDaoFactory() {
		return daoFactory;
	}

	@Override
	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}
	
	public List<Entry<String,String>> getRoles(){
		return roles;
	}
	
	/**
	 * The map is keyed by each role's key. Keys come from the tuples map's key set, so none
	 * repeat. A null roles list gives an empty map.
	 */
	public Map<String,Entry<String,String>> getRolesAsMap(){
		Map<String,Entry<String,String>> rolesAsMap = new HashMap<String, Entry<String,String>>();
		if(getRoles() != null){
			for(Entry<String,String> role: getRoles()) {
				rolesAsMap.put(role.getKey(), role);
			}
		}
		return rolesAsMap;
	}
	
	public Serializable[] getTuple(){
		// With no tuple yet, six "---" values fill fields 0 to 5 so the page can show them. The
		// filled array is kept and returned on later calls.
		if(tuple==null){
            tuple = new Serializable[6];
			tuple[0] = "---";
			tuple[1] = "---";
			tuple[2] = "---";
			tuple[3] = "---";
			tuple[4] = "---";
			tuple[5] = "---";
		}
		return tuple;
	}

	public Person getPerson() {
		return person;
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

	public String getDescription() {
		// Returns "" when there is no person, no descriptable or no default description.
		if(person != null){
		Descriptable descriptable = this.person.getDescriptable();
			if(descriptable != null){
				Description description = descriptable.getDefaultDescription();
				if(description != null){
					return description.getText();
				}
			}
		}
		return "";
	}
}
