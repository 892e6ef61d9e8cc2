package pl.edu.sybeto.yadda.desklight.ui.data;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Content;

/**
 * A component that edits the contents of an element.
 */
public interface ContentListEditor extends ContentListViewer {

    /** @return the contents as edited */
    List<Content> getContentList();
}
