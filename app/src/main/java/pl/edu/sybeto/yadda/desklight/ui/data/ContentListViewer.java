package pl.edu.sybeto.yadda.desklight.ui.data;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Content;

/**
 * A component that shows the contents of an element.
 */
public interface ContentListViewer {

    /**
     * Replaces whatever contents were shown with the given list.
     */
    void setContentList(List<Content> contents);
}
