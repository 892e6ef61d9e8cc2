package pl.edu.sybeto.yadda.repo.model;

/**
 * Links an element to a license definition. collectionLicenseId is a primitive and starts at 0,
 * not at -1 like the ids of the other beans.
 */
public class Collection {

    private long collectionLicenseId;
    private LicenseDef licenseDef;
    private Element element;
    
    public Collection() {
    }
    
    /**
     * @return the element
     */
    public Element getElement() {
        return element;
    }
    
    /**
     * @param element the element to set
     */
    public void setElement(Element element) {
        this.element = element;
    }
    
    /**
     * @return the collectionLicenseId
     */
    public long getCollectionLicenseId() {
        return collectionLicenseId;
    }

    /**
     * @param collectionLicenseId the license id to set
     */
    public void setCollectionLicenseId(long collectionLicenseId) {
        this.collectionLicenseId = collectionLicenseId;
    }

    /**
     * @return the licenseDef
     */
    public LicenseDef getLicenseDef() {
        return licenseDef;
    }

    /**
     * @param licenseDef the licenseDef to set
     */
    public void setLicenseDef(LicenseDef licenseDef) {
        this.licenseDef = licenseDef;
    }

}
