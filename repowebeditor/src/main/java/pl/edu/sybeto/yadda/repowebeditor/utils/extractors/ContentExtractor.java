/*
 * Flattens the content tree of an element into a list of ContentInfo, one entry per file.
 * Directories add nothing themselves: the directory overload recurses into the directory's
 * entries. Each file becomes a single-item list, which the collection overload appends in
 * iteration order. So a directory holding two files, followed by one top-level file, yields three
 * entries, with the directory's files standing where the directory stood.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfo;

@Component
public class ContentExtractor {
    
    public List<ContentInfo> getContentsInfo(AbstractElementInfo<?> abstractElementInfo) {
        Collection<YContentEntry> contentEntries = abstractElementInfo.getContents();
        return getContentInfo(contentEntries);
    }
    
    /**
     * Wraps one file in a fixed-size single-element list so that files and directories share the
     * List return type the overloads need for recursion.
     */
    private List<ContentInfo> getContentInfo(YContentFile file) {
        Collection<String> names = convertNames(file.getNames());
        ContentInfo contentInfo = new ContentInfo.Builder(file.getFormat(), file.getId())
                .locations(file.getLocations())
                .names(names)
                .type(file.getType()).build();
        return Arrays.asList(contentInfo);
    }

    private List<ContentInfo> getContentInfo(Collection<YContentEntry> entries) {
        List<ContentInfo> contentInfos = new ArrayList<>();
        for (YContentEntry entry : entries) {
            contentInfos.addAll(getContentInfo(entry));
        }
        return contentInfos;
    }
    
    /**
     * Dispatches on isDirectory and casts accordingly; the casts rely on directory entries being
     * YContentDirectory and all other entries being YContentFile.
     */
    private List<ContentInfo> getContentInfo(YContentEntry entry) {
        if (entry.isDirectory()) {
            return getContentInfo((YContentDirectory) entry);
        } else {
            return getContentInfo((YContentFile) entry);
        }
    }

    private List<ContentInfo> getContentInfo(YContentDirectory directory) {
        return getContentInfo(directory.getEntries());
    }

    /**
     * Keeps each YName's text in the original order and discards the rest of the name object.
     */
    private List<String> convertNames(Collection<YName> names) {
        List<String> convertedNames = new ArrayList<>();
        for (YName name : names) {
            convertedNames.add(name.getText());
        }
        return convertedNames;
    }

}
