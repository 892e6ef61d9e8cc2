/*
 * Applies one XSLT stylesheet to one XML source and writes into the given Result. A new factory
 * and transformer are built on every call, and any failure is rethrown as SearchException.
 */
package pl.edu.sybeto.yadda.search.solr.util;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Runs XSLT transformations.
 */
public final class FileTranslator {

    private FileTranslator() {
    }

    public static void transform(Source xml, Source xslt, Result result) throws SearchException {
        try {
            TransformerFactory.newInstance().newTransformer(xslt).transform(xml, result);
        } catch (Exception e) {
            throw new SearchException("XSLT transformation failed", e);
        }
    }
}
