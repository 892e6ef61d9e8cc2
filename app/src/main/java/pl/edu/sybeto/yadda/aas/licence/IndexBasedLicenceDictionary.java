/*
 * A dynamic dictionary that loads nothing and persists nothing. readEntries falls back to an empty
 * Dictionary, so numbers live only in the memory of this instance.
 */
package pl.edu.sybeto.yadda.aas.licence;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.index.IIndexFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

public class IndexBasedLicenceDictionary extends AbstractDynamicLicenceDictionary {
    
    protected IIndexFacade indexFacade;

    protected ISearchFacade searchFacade;
    
    protected String dictionaryIndexName;
    
    @Override
    protected Dictionary loadDictonary() throws ServiceException {
        // A null result makes readEntries create an empty Dictionary.
        return null;
    }

    @Override
    protected void saveEntry(short position, String licenceId) throws ServiceException {
    }

    public void setIndexFacade(IIndexFacade indexFacade) {
        this.indexFacade = indexFacade;
    }
    
    public void setSearchFacade(ISearchFacade searchFacade){
        this.searchFacade = searchFacade;
    }
}
