/*
 * Immutable pair of the export XML and its warnings, as PolindexExportService.exportArticles
 * returns it.
 */
package pl.edu.sybeto.yadda.client.polindex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Polindex XML of an export and the warnings it gave.
 */
public class PolindexExportResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String xml;
    private final List<String> warnings;

    public PolindexExportResult(String xml, List<String> warnings) {
        this.xml = xml;
        // A null warnings list becomes an empty one, so getWarnings never returns null; a given
        // list is kept as is, not copied.
        this.warnings = warnings == null ? new ArrayList<String>() : warnings;
    }

    public String getXml() {
        return xml;
    }

    public List<String> getWarnings() {
        return warnings;
    }
}
