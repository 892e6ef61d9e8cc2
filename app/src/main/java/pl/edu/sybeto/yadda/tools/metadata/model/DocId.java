/*
 * Value object that names a document by domain and id and compares by both parts, so it can serve
 * as a hash key.
 */
package pl.edu.sybeto.yadda.tools.metadata.model;

import java.io.Serializable;

/** An identifier of a document: the domain (id class) and the id in it. */
public class DocId implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String domain;
    private final String id;

    public DocId(String domain, String id) {
        this.domain = domain;
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    /**
     * Two ids are equal when both parts match, with null matching only null; e.g. (null, x) equals
     * (null, x) but not (d, x).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocId)) {
            return false;
        }
        DocId d = (DocId) o;
        return (domain == null ? d.domain == null : domain.equals(d.domain)) && (id == null ? d.id == null : id.equals(d.id));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null part hashes as 0, and the domain's hash is weighted by 31
        // before the id's is added.
        return (domain == null ? 0 : domain.hashCode()) * 31 + (id == null ? 0 : id.hashCode());
    }
}
