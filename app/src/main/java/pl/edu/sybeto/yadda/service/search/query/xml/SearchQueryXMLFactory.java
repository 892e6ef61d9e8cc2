package pl.edu.sybeto.yadda.service.search.query.xml;

import java.io.File;
import java.io.Reader;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

/**
 * Reads search queries from their XML form (bwnquery 2.0) and writes them to it.
 */
public interface SearchQueryXMLFactory {

    SearchQuery parseQuery(Reader xmlQueryReader) throws SearchException;

    SearchQuery parseQuery(String xmlQuery) throws SearchException;

    /**
     * The URI is handed to the XML parser, which reads the document from it.
     */
    SearchQuery parseQueryFromURI(String uri) throws SearchException;

    /**
     * The File overload writes the same XML form to a file instead of returning it.
     */
    String write2XML(SearchQuery query) throws SearchException;

    void write2XML(SearchQuery query, File xmlFile) throws SearchException;
}
