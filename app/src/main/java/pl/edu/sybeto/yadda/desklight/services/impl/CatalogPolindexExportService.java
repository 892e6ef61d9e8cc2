/*
 * Loads each hierarchy id and article id from the catalog and converts each to a YElement with
 * DLToYConverter. It then marshals the converted articles, with a hierarchy built from the first
 * four levels, into an XML string with JAXB. Objects that fail become warnings returned with the
 * XML.
 */
package pl.edu.sybeto.yadda.desklight.services.impl;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.DLToYConverter;
import pl.edu.sybeto.model.transformers.polindex.PolindexException;
import pl.edu.sybeto.model.transformers.polindex.converter.JournalHierarchy;
import pl.edu.sybeto.model.transformers.polindex.converter.YToPolindexConverter;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportResult;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportService;
import pl.edu.sybeto.yadda.desklight.services.Catalog;

/**
 * Exports articles of the catalog to Polindex XML: the articles and their journal, year, volume
 * and number are read from the catalog and converted by the Polindex converter.
 */
public class CatalogPolindexExportService implements PolindexExportService {

    private final Catalog catalog;

    public CatalogPolindexExportService(Catalog catalog) {
        this.catalog = catalog;
    }

    public PolindexExportResult exportArticles(Set<String> articleIds, List<String> hierarchyTree)
            throws PolindexException {
        List<String> warnings = new ArrayList<String>();
        // Four fixed slots: a tree of two ids fills levels[0] and levels[1] and leaves the other
        // two null, and ids past the fourth are ignored.
        YElement[] levels = new YElement[4];
        for (int i = 0; i < hierarchyTree.size() && i < levels.length; i++) {
            levels[i] = load(hierarchyTree.get(i), warnings);
        }
        List<YElement> articles = new ArrayList<YElement>();
        // Articles reach the converter in the set's iteration order; ones that fail to load are
        // left out with only a warning.
        for (String id : articleIds) {
            YElement article = load(id, warnings);
            if (article != null) {
                articles.add(article);
            }
        }
        try {
            StringWriter xml = new StringWriter();
            // A new JAXBContext is built from the package name on every call.
            JAXBContext.newInstance("pl.gov.pelsavo.pbn.polindex.schema.polindex_format").createMarshaller()
                    .marshal(new YToPolindexConverter().convert(articles,
                            new JournalHierarchy(levels[0], levels[1], levels[2], levels[3])), xml);
            return new PolindexExportResult(xml.toString(), warnings);
        } catch (javax.xml.bind.JAXBException e) {
            // JAXB failures escape as an unchecked IllegalStateException, not as
            // PolindexException.
            throw new IllegalStateException("Cannot write Polindex XML", e);
        }
    }

    private YElement load(String id, List<String> warnings) {
        try {
            // Any exception is caught, including a ClassCastException when the object is not
            // Identified or the result is not a YElement; if the catalog throws
            // ObjectNotFoundException for id x, the warning reads "Cannot read x: Object not
            // found: x".
            return (YElement) new DLToYConverter().convert((Identified) catalog.loadObject(id));
        } catch (Exception e) {
            warnings.add("Cannot read " + id + ": " + e.getMessage());
            return null;
        }
    }
}
