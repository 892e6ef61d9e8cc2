package pl.edu.sybeto.yadda.ui.view.details.journal.utils;

import java.io.Serializable;
import java.util.Comparator;

import pl.edu.sybeto.yadda.repo.model.Location;

/**
 * Orders the locations of a content: visible local copies first, then remote ones, each by
 * address.
 */
public class LocationAddressComparator implements Comparator<Location>, Serializable {

	private static final long serialVersionUID = 1L;

	public int compare(Location a, Location b) {
		// Visible locations sort before invisible ones. Within the same visibility, local sorts
		// before remote.
		if (a.isVisible() != b.isVisible()) {
			return a.isVisible() ? -1 : 1;
		}
		if (a.isLocalisationRemote() != b.isLocalisationRemote()) {
			return a.isLocalisationRemote() ? 1 : -1;
		}
		// String.valueOf makes null addresses compare as "null" instead of throwing.
		return String.valueOf(a.getLocalisationAddress()).compareTo(String.valueOf(b.getLocalisationAddress()));
	}
}
