/*
 * Turns content descriptions into view lists and turns an edit form back into archive content.
 * convertIntoViewList sorts existing content into local and external groups by location prefix.
 * joinContentsFrom walks the form's uploaded files, then its archived entries, then its external
 * entries, passing each through a ContentFileBuilder into one ContentItemBuilder that hands out
 * sequential ids. Uploaded files yield both a stream wrapper and a content entry; the others yield
 * only an entry.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfoVO;
import pl.edu.sybeto.yadda.repowebeditor.model.ywrapper.ContentFileWithStream;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;

@Component
public class ContentMapping {
    protected static Logger logger = LoggerFactory.getLogger(ContentMapping.class);

    public static final String EXTERNAL_CONTENTS = "externalContents";
    public static final String LOCAL_CONTENTS = "localContents";

    public static boolean isUriLocal(String uri) {
        boolean startsWithYar = uri != null && uri.startsWith("yar://");
        if( StringUtils.isNotBlank(uri) && startsWithYar ) {
            return true;
        }

        return false;
    }

    /**
     * Both keys are always present in the result, each mapped to a list that may be empty; each
     * item goes to exactly one of the two lists.
     */
    public Map<String, List<ContentInfoVO>> convertIntoViewList(List<ContentInfo> contentInfos) {
        Map<String, List<ContentInfoVO>> result = new HashMap<String, List<ContentInfoVO>>();

        ArrayList<ContentInfoVO> externalContents = new ArrayList<ContentInfoVO>();
        ArrayList<ContentInfoVO> localContents = new ArrayList<ContentInfoVO>();

        for( ContentInfo info : contentInfos ) {
            ContentInfoVO contentInfoVO = new ContentInfoVO(info);
            if( isUriLocal( info.getOneLocation() ) ) {
                localContents.add(contentInfoVO);
            } else {
                externalContents.add(contentInfoVO);
            }
        }

        result.put(EXTERNAL_CONTENTS, externalContents);
        result.put(LOCAL_CONTENTS, localContents);

        return result;
    }

    /**
     * Ids follow call order: with two uploads, one archived entry and one external entry, the
     * uploads get 1 and 2, the archived one 3 and the external one 4.
     */
    public ContentItem joinContentsFrom(ArticleEditForm form, String articleId) {
        ContentItemBuilder contentItemBuilder = new ContentItemBuilder();
        for (MultipartFile multipartFile : form.getAllContentFiles()) {
            ContentFileBuilder contentFileBuilder = new ContentFileBuilder()
                    .format(multipartFile.getContentType())
                    .location( articleId, multipartFile.getOriginalFilename() )
                    .name(multipartFile.getOriginalFilename());
            try {
                contentItemBuilder.addContentWithStream(contentFileBuilder, multipartFile.getInputStream());
            } catch (IOException e) {
                logger.error("Error getting input stream when converting article with id: {}, {}", articleId, e);
            }
        }

        addAsYContentFiles( form.getAlreadyInArchive(), contentItemBuilder );
        addAsYContentFiles( form.getExternalContent(), contentItemBuilder );

        return contentItemBuilder.buildContentItem();
    }

    private void addAsYContentFiles(List<ContentInfoVO> contentInfoVOs, ContentItemBuilder contentItemBuilder) {
        for( ContentInfoVO contInfoVO : contentInfoVOs ) {
            ContentFileBuilder contentFileBuilder = new ContentFileBuilder()
                    .format(contInfoVO.getFormat())
                    .location(contInfoVO.getLocation())
                    .name(contInfoVO.getName());

            contentItemBuilder.addYContent(contentFileBuilder);
        }
    }

    private static class ContentItemBuilder {
        /**
         * Pre-incremented before use, so the first id handed out is 1 and ids stay unique within
         * one builder.
         */
        private int currentId = 0;
        private final List<ContentFileWithStream> fileWithStreams = new ArrayList<ContentFileWithStream>();
        private final List<YContentEntry> yContentEntries = new ArrayList<YContentEntry>();

        /**
         * Sets the id on the file builder first because buildYContentFile reads it; the stream
         * wrapper and the entry share the same location and format.
         */
        public void addContentWithStream(ContentFileBuilder contentFileBuilder, InputStream inputStream){
            contentFileBuilder.id(++currentId);
            fileWithStreams.add(contentFileBuilder.buildContentFileWithStream(inputStream));
            yContentEntries.add(contentFileBuilder.buildYContentFile());
        }

        public void addYContent(ContentFileBuilder contentFileBuilder){
            contentFileBuilder.id(++currentId);
            yContentEntries.add(contentFileBuilder.buildYContentFile());
        }

        public ContentItem buildContentItem() {
            return new ContentItem(fileWithStreams, yContentEntries);
        }
    }

    private static class CS{
        static final String UNDERSCORE = "_";
    }

    /**
     * Collects the parts of one content file; ContentItemBuilder sets the id, and the location
     * must be set before either build method is called.
     */
    private static class ContentFileBuilder {
        private int id;
        private String format;
        private String location;
        private String name;

        ContentFileBuilder id(int id){
            this.id = id;
            return this;
        }

        ContentFileBuilder format(String format){
            this.format = format;
            return this;
        }

        ContentFileBuilder location(String location){
            this.location = location;
            return this;
        }

        /**
         * Whitespace runs become underscores before the path is built, so "my paper.pdf" is stored
         * under "my_paper.pdf"; the name set separately in joinContentsFrom keeps the spaces.
         */
        ContentFileBuilder location(String articleId, String fileName) {

            if(StringUtils.isNotEmpty(fileName)) {
                fileName = fileName.replaceAll("\\s+", CS.UNDERSCORE);
            }

            String originalFilename = fileName;
            // archive location of the file under the article's full-text part
            ArchiveObjectPath path = new ArchiveObjectPath(new YaddaObjectID(articleId),
                    new String[]{"full-text", originalFilename});
            location = path.encode();
            return this;
        }

        ContentFileBuilder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Produces a "full-text" entry whose id is the numeric id as text, with the format, a
         * single location and the file name tagged as type "file-name".
         */
        YContentFile buildYContentFile() {
            YContentFile yContentFile = new YContentFile(String.valueOf(id), "full-text",
                    format, Lists.newArrayList(location));
            YName yName = new YName(name);
            yName.setType("file-name");
            yContentFile.addName(yName);
            return yContentFile;
        }

        /**
         * The wrapper carries only location and format with the stream; the id and name live on
         * the matching content entry.
         */
        ContentFileWithStream buildContentFileWithStream(InputStream inputStream) {
            return new ContentFileWithStream(location, format, inputStream);
        }
    }
}
