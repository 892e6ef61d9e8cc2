/*
 * Bibliography of an element as an ordered list of cites; setCites swaps in the caller's list,
 * which addCite then appends to.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * References (bibliography) of an element: its cites.
 */
public class XReferences {

    private List<XCite> cites = new ArrayList<XCite>();

    public List<XCite> getCites() {
        return cites;
    }

    public void setCites(List<XCite> cites) {
        this.cites = cites;
    }

    public void addCite(XCite cite) {
        cites.add(cite);
    }

}
