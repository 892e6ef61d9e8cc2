package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.Set;

/**
 * Location of a content or fulltext: the address of the file (a URL, or an archive id "yar://..."), its format, its licenses, and whether it is remote and visible to the current user.
 */
public class Location extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No equals override, so two locations with the same address stay distinct in a set.
     */
    private long id = -1L;
    private String localisationAddress;
    private String formatType;
    /**
     * May stay null; unlike the sets in Personality, the getter creates nothing.
     */
    private Set<LicenseDef> licenseSet;
    private boolean localisationRemote;
    /**
     * Stored as given; nothing here derives it from the license set.
     */
    private boolean visible;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalisationAddress() {
        return localisationAddress;
    }

    public void setLocalisationAddress(String localisationAddress) {
        this.localisationAddress = localisationAddress;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public Set<LicenseDef> getLicenseSet() {
        return licenseSet;
    }

    public void setLicenseSet(Set<LicenseDef> licenseSet) {
        this.licenseSet = licenseSet;
    }

    public boolean isLocalisationRemote() {
        return localisationRemote;
    }

    public void setLocalisationRemote(boolean localisationRemote) {
        this.localisationRemote = localisationRemote;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


}
