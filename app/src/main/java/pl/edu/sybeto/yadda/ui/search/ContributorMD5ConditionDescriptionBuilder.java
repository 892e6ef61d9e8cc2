package pl.edu.sybeto.yadda.ui.search;

import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.details.model.contributor.ContributorDTO;

/**
 * Builds a description for a contributor MD5 on the basis of data read through the browser views DAO.
 * 
 */
public class ContributorMD5ConditionDescriptionBuilder implements ConditionDescriptionBuilder {

    /**
     * ContributorMD5ConditionDescriptionBuilder has no null check on this DAO, so it must be
     * injected before use.
     */
    private BrowserViewsDAO browserViewsDAO;
    
    @Override
    public String getValueDescription(String value) {
        // The value is passed straight to the DAO as the contributor key.
        ContributorDTO contributorDTO = browserViewsDAO.getContributorWithRoles(value);
        
        return (contributorDTO == null) ? null : contributorDTO.getContributorTitle();
    }

    public void setBrowserViewsDAO(BrowserViewsDAO browserViewsDAO) {
        this.browserViewsDAO = browserViewsDAO;
    }
    
}
