/*
 * The name may take the form name@variant; LuceneUtils skips fields with a null value and rejects
 * names the index metadata does not know.
 */
package pl.edu.sybeto.yadda.service.search.indexing;

import java.io.Serializable;

/**
 * A named value of a document to index.
 */
public class DocumentField implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String stringValue;

    public DocumentField(String name, String stringValue) {
        this.name = name;
        this.stringValue = stringValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }
}
