/*
 * Pairs an identifier value with its identifier class, held both as an ext id string and as a
 * resolved IClassDefinition. Equality and hashing use only idClassExtId and the value, so two
 * identifiers with the same class and value are equal whatever their id, element or resolved
 * class.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Identifier of an element (an ISSN, a DOI, ...): the value under an identifier class.
 */
public class Identifier extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String idClassExtId;
    private IClassDefinition idClass;
    private String identifier;
    private Element element;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdClassExtId() {
        return idClassExtId;
    }

    public void setIdClassExtId(String idClassExtId) {
        this.idClassExtId = idClassExtId;
    }

    public IClassDefinition getIdClass() {
        return idClass;
    }

    public void setIdClass(IClassDefinition idClass) {
        this.idClass = idClass;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }


    public Identifier() {
    }

    public Identifier(String idClassExtId, String identifier) {
        this.idClassExtId = idClassExtId;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof lets subclasses compare too, and null yields false.
        if (!(obj instanceof Identifier)) {
            return false;
        }
        Identifier that = (Identifier) obj;
        // Null-safe field comparison in which two nulls match. For example, ("issn", "1234")
        // equals another ("issn", "1234") even if only one of them has been saved.
        return (idClassExtId == null ? that.idClassExtId == null : idClassExtId.equals(that.idClassExtId))
                && (identifier == null ? that.identifier == null : identifier.equals(that.identifier));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal identifiers get equal hashes; a null
        // field counts as 0.
        return 31 * (idClassExtId == null ? 0 : idClassExtId.hashCode()) + (identifier == null ? 0 : identifier.hashCode());
    }

}
