/*
 * Checks catalog reads by fetching one configured object by its external id. It then confirms that
 * a named part exists and that the part's data contains an expected chunk. The checks stop at the
 * first failure, each failure producing one FAILURE issue, and success returns null.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidator;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue.Level;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

public class CatalogReadValidator implements IValidator<YaddaRepositoryContext> {
    
    /**
     * External id of the sample object; it is wrapped in a YaddaObjectID for the lookup.
     */
    String sampleExtId;
    
    String samplePart;
    
    String expectedContent;

    @Override
    public ValidationIssue[] validate(YaddaRepositoryContext repositoryContext) {        
        try {
            ICatalogFacade<String> catalog = repositoryContext.getCatalog();
            // A null return means the object was not found; errors during the lookup reach the
            // catch below instead.
            CatalogObject<String> element = catalog.getObject(new YaddaObjectID(sampleExtId));
            if (element==null) {
                return new ValidationIssue[] { new ValidationIssue(Level.FAILURE, "Element " + sampleExtId + " not found in the catalog") };
            } else {
                if (element.getPart(samplePart)==null) {
                    return new ValidationIssue[] {new ValidationIssue(Level.FAILURE, "Part " + samplePart + " of element " + sampleExtId + " not found in the catalog") };
                } else {
                    // Fetches the part a second time and requires its data to contain
                    // expectedContent.
                    if (! element.getPart(samplePart).getData().contains(expectedContent)) {
                        return new ValidationIssue[] {new ValidationIssue(Level.FAILURE, "Expected chunk '" + expectedContent + "' not found in the content of element " + sampleExtId) };                        
                    }
                }
            }
            return null;
        } catch(Exception e) {
            // An exception in any of the three steps is reported as one issue naming the id, with
            // the exception attached.
            return new ValidationIssue[] {new ValidationIssue(Level.FAILURE, "Exception reading element " + sampleExtId + " from the catalog", e) };
        }
    }


    public void setSampleExtId(String sampleExtId) {
        this.sampleExtId = sampleExtId;
    }


    public void setSamplePart(String samplePart) {
        this.samplePart = samplePart;
    }


    public void setExpectedContent(String expectedContent) {
        this.expectedContent = expectedContent;
    }    
}
