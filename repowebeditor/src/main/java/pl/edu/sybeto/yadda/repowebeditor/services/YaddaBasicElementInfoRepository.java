/*
 * Serves short summaries of repository elements and journals, looked up by id. For an element, the
 * full record is fetched from the element repository and only its extracted name is kept alongside
 * the id. For journals, the info service is asked for just the ISSN, ancestors and contributors of
 * the journal hierarchy class, and the converter turns that result into a journal summary. A
 * single lookup turns any checked failure into a RuntimeException, while the batch lookup logs a
 * failing id and carries on with the others.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.repowebeditor.model.converter.ElementInfoToBasicJournalInfoConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicJournalInfo;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.NameExtractor;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

@Component
public class YaddaBasicElementInfoRepository implements BasicElementInfoRepository {

    private static Logger logger = LoggerFactory.getLogger(YaddaBasicElementInfoRepository.class);

    
    /**
     * Used by both journal lookups; each id costs one extractElementInfo call.
     */
    @Autowired
    InfoService infoService;
    
    
    /*
     * Converters
     */
    ElementInfoToBasicJournalInfoConverter elementInfoToBasicJournalInfoConverter = new ElementInfoToBasicJournalInfoConverter();
    
    /**
     * Used only for element lookups, which load the whole element just to read its name.
     */
    @Autowired private ElementRepository repositoryFacade;

    /**
     * Extractor of name.
     */
    @Autowired private NameExtractor nameExtractor;
    
    
    
    @Override
    public BasicElementInfo getBasicElementInfo(String elementId) {
        
        YElement yelement =  null;
        try {
            // On success the element is cast to AbstractNDA before the name is extracted.
            yelement = repositoryFacade.getElementById(elementId);
        } catch (RepositoryException e) {
            e.printStackTrace();
            // Wrapping the checked RepositoryException lets the method keep the interface
            // signature, which declares no checked exception.
            throw new RuntimeException("Cannot get element " + elementId, e);
        }
        // If the lookup above threw, the extractor is not reached;
        // the exception is printed and rethrown wrapped.
        String name = nameExtractor.getName((AbstractNDA) yelement);
        
        // The id is returned exactly as passed in, not as read from the element.
        return new BasicElementInfo(elementId,name);
    }

    /**
     * Basic information about the journal, built from its ISSN, ancestors and contributors.
     */
    @Override
    public BasicJournalInfo getBasicJournalInfo(String journalId) {

        ElementInfo elementInfo = null;
        try {
            // Only three fields are requested, and the query is limited to the journal hierarchy
            // class.
            elementInfo = infoService.extractElementInfo(
                                journalId,
                                new ElementInfoFieldData[] { 
                                    ElementInfoFieldData.ISSN, 
                                    ElementInfoFieldData.ANCESTORS, 
                                    ElementInfoFieldData.CONTRIBUTORS }
                                , "bwmeta1.hierarchy-class.hierarchy_Journal");
        } catch (ServiceException e) {
            logger.error("{}", e);
            throw new RuntimeException("Cannot extract journal info " + journalId, e);
        }
        
        // When extractElementInfo throws, the converter is not reached and the caller
        // gets the exception wrapped.
        return elementInfoToBasicJournalInfoConverter.convert(elementInfo);
    }
    
    
    @Override
    public List<BasicJournalInfo> getBasicJournalInfos(Set<String> journalsIds) {
        // Output order follows the set's iteration order, and an empty set gives an empty list.
        List<BasicJournalInfo> result = new ArrayList<BasicJournalInfo>();

        for(String journalId : journalsIds) {
            try {
                ElementInfo elementInfo = infoService.extractElementInfo(
                        journalId, 
                        new ElementInfoFieldData[] { 
                            ElementInfoFieldData.ISSN, 
                            ElementInfoFieldData.ANCESTORS, 
                            ElementInfoFieldData.CONTRIBUTORS }, 
                        "bwmeta1.hierarchy-class.hierarchy_Journal");
                
                BasicJournalInfo basicJournalInfo = elementInfoToBasicJournalInfoConverter.convert(elementInfo);
                result.add(basicJournalInfo);
            } catch (ServiceException e) {
                // A failing id is skipped, so the list can be shorter than the input set. Only
                // ServiceException is caught, so a runtime exception from the converter still
                // aborts the whole batch.
                logger.error("{}", e);
            }
        }
        return result;
    }
}
