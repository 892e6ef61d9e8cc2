package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.repo.model.Address;

/**
 * Details of a publisher (and of the institutions shown like one): the element with the postal
 * addresses the navigator gathered from its contributors.
 */
public class PublisherHandler extends AbstractJournalDetailsHandler {

	/**
	 * Starts empty rather than null, so the page can iterate before the navigator sets addresses.
	 */
	private List<Address> addresses = new ArrayList<Address>();

	@Override
	public long getIdForClipboard() {
		// 0 when no element is loaded.
		return element != null ? element.getId() : 0L;
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}
}
