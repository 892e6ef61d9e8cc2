package pl.edu.sybeto.yadda.client.info;

import java.io.Serializable;

import pl.edu.sybeto.model.bwmeta.y.YElement;

/**
 * Full description of an element, from which single identifiers and attributes are read.
 */
public class DetailedElementInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both extract methods dereference element, so it must not be null. The instance holds no
     * other state.
     */
    private final YElement element;

    public DetailedElementInfo(YElement element) {
        this.element = element;
    }

    /**
     * @param idClass identifier class, e.g. bwmeta1.id-class.ISSN
     * @return the first identifier of that class, or null
     */
    public String extractIdentifier(String idClass) {
        return element.getId(idClass);
    }

    /**
     * @return the simple value of the first attribute with that key, or null
     */
    public String extractAttribute(String key) {
        return element.getOneAttributeSimpleValue(key);
    }
}
