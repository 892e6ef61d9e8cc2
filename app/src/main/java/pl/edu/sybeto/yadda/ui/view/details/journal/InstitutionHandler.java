/*
 * Builds the details view of one institution from browse tuples keyed by contributor role. init
 * takes one tuple for the name and catalog id, collects every role key with its localized name
 * sorted by that name, and loads the Institution from the catalog DAO. The getters read the name
 * from the tuple, and the address, contacts and description from the loaded institution. They
 * return empty values when no institution was loaded. The role dictionary, user preferences
 * handler and DAO factory must be set before init runs.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.bwmeta.contributors.IContributorRoleDictionary;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.utils.Entry;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.UIContact;

public class InstitutionHandler extends BaseDetailsViewHandler implements Serializable {

    private static final long serialVersionUID = 6967195129324886746L;

    protected static final Logger log = Logger.getLogger(InstitutionHandler.class);

	private DAOFactory daoFactory;

	private IContributorRoleDictionary roleDictionary;

	private Serializable[] tuple;

	private List<Entry<String, String>> roles;

	private Institution institution;

	private IUserPreferencesHandler userPreferencesHandler;

	public void init(Map<String, Serializable[]> tuples) throws YaddaException {
		roles = new ArrayList<Entry<String, String>>();
		institution = null;

		String realid = null;

		if(tuples!=null && tuples.size()>0) {
			// Only the first value in the map's iteration order is used. tuple is not reset, so a
			// null or empty map leaves the tuple from any earlier call in place.
			tuple = tuples.values().iterator().next();
			// Position 5 carries the catalog id, with the string "__null__" marking that there is
			// none; in that case no institution is loaded.
			if(realid == null && !((String)tuple[5]).equals("__null__")) {
				realid = (String)tuple[5];
			}
			for(String role: tuples.keySet()) {
				String contributorRole = roleDictionary.getRoleName(role, false, userPreferencesHandler.getLocale());
				roles.add(new Entry<String, String>(role, contributorRole));
			}
		}

		// Sorting by the translated value, not the role key, orders roles as the user reads them
		// in the chosen locale.
		Collections.sort(roles, new Comparator<Entry<String, String>>() {
            public int compare(Entry<String, String> o1, Entry<String, String> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
		});


		if(realid!=null) {
			Map<String, Object> res = daoFactory.getCatalogDAO().getObjects(realid, new String[] {"BWMETA1"});
			if(res!=null) {
				institution = (Institution) res.get("BWMETA1");
			}
			else {
				institution = null;
			}
		}
	}

	public String getName() {
		// Position 1 of the tuple holds the name. This method and getEncodedName need init to have
		// set tuple first.
		String name = (String)tuple[1];
		if(name != null) return name;
		else return "";
	}

	public String getEncodedName() {
		String name = (String)tuple[1];
		try {
			if(name == null) name = "";
			// Uses form-style encoding, so "Inst A&B" becomes "Inst+A%26B". UTF-8 is a charset
			// every Java platform must support, so the fallback is not expected to run.
			return URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			log.error("Can not encode name!", e);
			return name;
		}
	}

	public String getAddress() {
		if(institution == null) return "";

		// Only the first address in the set's iteration order is shown.
		Iterator<Address> it = institution.getAddressSet().iterator();

		if (it.hasNext()) {
			Address address = it.next();
			return address.getText();
		}

		return "";
	}

	public List getContactInfo() {
		if(institution == null) return new ArrayList();

		List result = new ArrayList(institution.getContactSet().size());
		for (Contact con : institution.getContactSet()) {
	        if (con.getType().equals("addressWWW")) {
	            Pattern wzorzec = Pattern.compile("https?://+");
	            Matcher sekwencja = wzorzec.matcher(con.getText());
	            if (!sekwencja.find()) {
	                con.setText("http://" + con.getText());
	            }
	        }
	        result.add(new UIContact(con));
	    }
		// Relies on UIContact's natural ordering.
		Collections.sort(result);
	    return result;
	}

	public String getDescription() {
		if(institution==null) return "";
		String description="";
		Descriptable descriptable = institution.getDescriptable();
		if(descriptable!=null && descriptable.getDefaultDescription()!=null) {
			return descriptable.getDefaultDescription().getText();
		}

		return description;
	}

	public Institution getInstitution() {
		return institution;
	}

	@Override
	public long getIdForClipboard() {
		return -1;
	}

	public Serializable[] getTuple() {
		return tuple;
	}

	@Override
	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	public List<Entry<String, String>> getRoles() {
		return roles;
	}

	public IContributorRoleDictionary getRoleDictionary() {
		return roleDictionary;
	}

	/**
	 * @param roleDictionary
	 */
	public void setRoleDictionary(IContributorRoleDictionary roleDictionary) {
		this.roleDictionary = roleDictionary;
	}

    /**
     * @param userPreferencesHandler the userPreferencesHandler to set
     */
    public void setUserPreferencesHandler(
            IUserPreferencesHandler userPreferencesHandler) {
        this.userPreferencesHandler = userPreferencesHandler;
    }
}
