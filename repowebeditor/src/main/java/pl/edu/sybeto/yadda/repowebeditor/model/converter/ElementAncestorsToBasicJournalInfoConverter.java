/*
 * Turns an element and its ancestors into a short journal summary of id, title, ISSN and publisher
 * name. Title and ISSN are read from the element itself. The publisher is resolved from the whole
 * ElementAncestors, so the publisher extractor can use the ancestor chain.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.converter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicJournalInfo;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ISSNExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.NameExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.PublisherNameExtractor;

public class ElementAncestorsToBasicJournalInfoConverter {

    protected static Logger logger = LoggerFactory.getLogger(ElementAncestorsToBasicJournalInfoConverter.class);

    @Autowired
    private NameExtractor nameExtractor;
    @Autowired
    private ISSNExtractor issnExtractor;
    @Autowired
    private PublisherNameExtractor publisherNameExtractor;

    public BasicJournalInfo convertFrom(ElementAncestors<YElement> elementAncestors) {

        // Uses only the published element, with no working-copy fallback, so the wrapper must
        // carry a non-null element. Otherwise the getId call in the debug log throws
        // NullPointerException.
        YElement yElement = elementAncestors.getElement();

        logger.debug("processing element with id : {}", yElement.getId());
        
        String id = yElement.getId();
        String title = nameExtractor.getName((AbstractNDA) yElement);
        String issn = issnExtractor.getISSN((AbstractElementInfo) yElement);
        // Unlike title and ISSN, the publisher lookup receives the full wrapper rather than the
        // cast element.
        String publisher = publisherNameExtractor.getJournalPublisherName(elementAncestors);
        BasicJournalInfo journal
                = new BasicJournalInfo.Builder(id)
                .title(title)
                .issn(issn)
                .publisher(publisher)
                .build();
        return journal;

    }
}
