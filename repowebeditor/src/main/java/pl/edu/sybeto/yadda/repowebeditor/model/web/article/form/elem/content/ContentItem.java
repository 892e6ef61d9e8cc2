/*
 * Carries the two results of ContentMapping.joinContentsFrom side by side: the uploaded files
 * paired with their input streams, and content entries describing every file. An uploaded file
 * appears in both lists, whereas archived and external content appears only among the entries.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content;

import com.google.common.base.Objects;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.yadda.repowebeditor.model.ywrapper.ContentFileWithStream;

public class ContentItem {
    private List<ContentFileWithStream> fileWithStreams;
    private List<YContentEntry> yContentEntries;

    public ContentItem( List<ContentFileWithStream> fileWithStreams, List<YContentEntry> yContentEntries ) {
        this.fileWithStreams = fileWithStreams;
        this.yContentEntries = yContentEntries;
    }

    public List<ContentFileWithStream> getFileWithStreams() {
        return fileWithStreams;
    }

    public List<YContentEntry> getYContentEntries() {
        return yContentEntries;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ContentItem.class).add("fileWithStreams", fileWithStreams)
                .add("yContentEntries", yContentEntries).toString();
    }
}
