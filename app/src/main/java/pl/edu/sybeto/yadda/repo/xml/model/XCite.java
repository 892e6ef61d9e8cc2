package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Cite of a reference: text, ordering index and the elements it points to (in the document or outside).
 */
public class XCite extends XObject {

    /**
     * The index is held as text, not a number, and is never checked.
     */
    private String index;
    private String text;
    /**
     * Element ids keep the order they were added, and duplicates are kept.
     */
    private List<String> elementRefs = new ArrayList<String>();

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
