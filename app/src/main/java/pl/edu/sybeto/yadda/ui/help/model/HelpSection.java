package pl.edu.sybeto.yadda.ui.help.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.myfaces.custom.tree2.TreeNodeBase;

/**
 * A section of the help, a node of the help tree (Tomahawk tree2): its id, titles in several
 * languages, the classpath resources of its content and description, and its subsections.
 */
public class HelpSection extends TreeNodeBase {

    private static final long serialVersionUID = 1L;

    private final List<XTitle> titles = new ArrayList<XTitle>();

    private final List<HelpSection> sections = new ArrayList<HelpSection>();

    private String content;

    private String description;

    private String treeStateNodeId;

    private HelpSection parent;

    public HelpSection(String id) {
        // A new section is a leaf with type "section" and an empty description. addSection makes
        // it a non-leaf.
        super("section", "", id, true);
    }

    public String getId() {
        return getIdentifier();
    }

    public List<XTitle> getTitles() {
        return titles;
    }

    public List<HelpSection> getSections() {
        return sections;
    }

    public void addSection(HelpSection section) {
        sections.add(section);
        // Nothing turns a section back into a leaf. Adding to getSections() directly leaves the
        // leaf flag set.
        setLeaf(false);
    }

    @Override
    public List getChildren() {
        // The tree component walks the subsections through this same list.
        return sections;
    }

    @Override
    public int getChildCount() {
        return sections.size();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** @return the resource of the section's description */
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public String getTreeStateNodeId() {
        return treeStateNodeId;
    }

    public void setTreeStateNodeId(String treeStateNodeId) {
        this.treeStateNodeId = treeStateNodeId;
    }

    public HelpSection getParent() {
        return parent;
    }

    /**
     * addSection does not set the parent, so it has to be set separately.
     */
    public void setParent(HelpSection parent) {
        this.parent = parent;
    }
}
