package pl.edu.sybeto.yadda.repowebeditor.model.ywrapper;

import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YElement;

/**
 * An element to save together with the uploaded files that go to the archive with it.
 */
public class YElementWithContents {

    private final YElement yElement;
    private final List<ContentFileWithStream> contentList;

    public YElementWithContents(YElement yElement, List<ContentFileWithStream> contentList) {
        this.yElement = yElement;
        // A null list becomes an empty one, so getContentList never returns null and hasContents
        // never throws. A non-null list is kept as passed, so later changes to it show here.
        this.contentList = contentList == null ? Collections.<ContentFileWithStream>emptyList() : contentList;
    }

    public YElement getyElement() {
        return yElement;
    }

    public List<ContentFileWithStream> getContentList() {
        return contentList;
    }

    public boolean hasContents() {
        return !contentList.isEmpty();
    }
}
