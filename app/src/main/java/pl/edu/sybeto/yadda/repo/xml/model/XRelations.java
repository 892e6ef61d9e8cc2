package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed relation of an element to other elements (in the document or outside).
 */
public class XRelations {

    private String type;
    /**
     * Refs are kept as strings, not resolved to objects, since they may point outside the
     * document. setElementRefs keeps the caller's list.
     */
    private List<String> elementRefs = new ArrayList<String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getElementRefs() {
        return elementRefs;
    }

    public void setElementRefs(List<String> elementRefs) {
        this.elementRefs = elementRefs;
    }

    public void addElementRef(String ref) {
        elementRefs.add(ref);
    }

}
