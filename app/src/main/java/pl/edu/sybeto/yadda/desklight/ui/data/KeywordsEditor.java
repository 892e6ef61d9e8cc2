package pl.edu.sybeto.yadda.desklight.ui.data;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;

/**
 * A component that edits the keywords of an element.
 */
public interface KeywordsEditor {

    /**
     * Returns the keyword sets as edited, starting from setKeywords.
     */
    List<KeywordSet> getKeywords();

    void setKeywords(List<KeywordSet> keywords);
}
