package pl.edu.sybeto.yadda.ui.view.utils.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.ContributorConstants;

/**
 * The editorial office (redaction) of a journal or work, as the details page shows it: name and
 * contacts of a contributor in the role "editorial-office" or "redactor". {@link #genId} stays null
 * for contributors in other roles.
 */
public class Redaction implements Serializable {

	private static final long serialVersionUID = 1L;

	/** generated id of the contributor; null when the contributor is no redaction */
	public String genId;

	private String title;

	private final List<Contact> contactList = new ArrayList<Contact>();

	/**
	 * Other roles return before any field is set, so values from an earlier init stay in place.
	 */
	public void init(Contributor contributor) {
		String role = contributor.getRole();
		if (!ContributorConstants.ROLE_EDITORIAL_OFFICE.equals(role) && !ContributorConstants.ROLE_REDACTOR.equals(role)) {
			return;
		}
		genId = contributor.getGeneratedId();
		title = contributor.getTitle();
		// Cleared first so that a repeated init does not add contacts twice.
		contactList.clear();
		if (contributor.getPersonality() != null) {
			contactList.addAll(contributor.getPersonality().getContactSet());
		}
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The live list is returned, so changes made by callers show here.
	 */
	public List<Contact> getContactList() {
		return contactList;
	}
}
