/*
 * Describes one place where a content or full text is stored: an address, a format, signatures and
 * licenses.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Location of a content or fulltext: its localisation, format, signatures and licenses.
 */
public class XLocation {

    /**
     * Unlike XElement, license ids stay one unsplit string here; the licenses list of objects is
     * filled separately and not checked against it.
     */
    private String licenseRefs;
    private List<XLicense> licenses = new ArrayList<XLicense>();
    private XLocalisation localisation;
    private XFormat format;
    private List<XSignature> signatures = new ArrayList<XSignature>();

    public String getLicenseRefs() {
        return licenseRefs;
    }

    public void setLicenseRefs(String licenseRefs) {
        this.licenseRefs = licenseRefs;
    }

    public List<XLicense> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<XLicense> licenses) {
        this.licenses = licenses;
    }

    public XLocalisation getLocalisation() {
        return localisation;
    }

    public void setLocalisation(XLocalisation localisation) {
        this.localisation = localisation;
    }

    public XFormat getFormat() {
        return format;
    }

    public void setFormat(XFormat format) {
        this.format = format;
    }

    public List<XSignature> getSignatures() {
        return signatures;
    }

    /**
     * setLicenses and setSignatures replace the starting empty lists; addSignature then appends to
     * whatever list was passed in.
     */
    public void setSignatures(List<XSignature> signatures) {
        this.signatures = signatures;
    }

    public void addSignature(XSignature signature) {
        signatures.add(signature);
    }

}
