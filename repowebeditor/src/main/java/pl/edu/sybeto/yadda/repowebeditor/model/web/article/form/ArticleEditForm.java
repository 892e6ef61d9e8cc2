/*
 * Holds the editable state of one article while it moves between the edit page and the mapping
 * code: identifiers, titles, languages, abstracts, keywords, references, an ordered set of
 * contributors and three content lists. Scalar and most collection fields are plain get/set pairs
 * that swap the reference. The three content lists are final and their setters refill them in
 * place. Several derived getters answer yes/no questions for the view, and
 * ContentMapping.joinContentsFrom reads the uploaded files, archive entries and external entries
 * from here to build the article's content.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts.LocalizedViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords.ManyKeywords;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfoVO;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;

public class ArticleEditForm {
    private String id;
    private String issueId;

    /**
     * Starts as an empty list rather than null, so a fresh form can be iterated without a null
     * check.
     */
    private List<LocalizedString> titles = Lists.newArrayList();
    private String language;
    private String secondLanguage;
    private String pages;
    private String documentType;
    private String category;

    private LocalizedViewObject abstracts;
    private List<String> references;
    /**
     * Default holds one keyword group built by createWithCommaDefault; because Arrays.asList gives
     * a fixed-size list, adding or removing groups on this default throws
     * UnsupportedOperationException, while replacing the list through setManyKeywords does not.
     */
    private List<ManyKeywords> manyKeywords = Arrays.asList(ManyKeywords.createWithCommaDefault());

    /**
     * A TreeMap keyed by Integer, so contributors iterate in ascending key order (for example keys
     * 2, 0, 1 come back as 0, 1, 2) regardless of insertion order.
     */
    private SortedMap<Integer,PersonInfoViewObject> contributors = Maps.newTreeMap();

    /**
     * These three lists are final and never reassigned: their setters clear and refill them, so a
     * list obtained earlier from a getter keeps reflecting the current contents.
     */
    private final List<ContentInfoVO> alreadyInArchive = Lists.newArrayList();
    private final List<ContentInfoVO> externalContent = Lists.newArrayList();
    private final List<MultipartFile> allContentFiles = Lists.newArrayList();

    private boolean noContributors;
    private boolean noReferences;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<LocalizedString> getTitles() {
        return titles;
    }

    public void setTitles(List<LocalizedString> titles) {
        this.titles = titles;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public boolean isNoContributors() {
        return noContributors;
    }

    public void setNoContributors(boolean noContributors) {
        this.noContributors = noContributors;
    }

    public boolean isNoReferences() {
        return noReferences;
    }

    public void setNoReferences(boolean noReferences) {
        this.noReferences = noReferences;
    }

    public SortedMap<Integer, PersonInfoViewObject> getContributors() {
        return contributors;
    }

    public void setContributors(SortedMap<Integer, PersonInfoViewObject> contributors) {
        this.contributors = contributors;
    }

    public List<ManyKeywords> getManyKeywords() {
        return manyKeywords;
    }

    public void setManyKeywords(List<ManyKeywords> manyKeywords) {
        this.manyKeywords = manyKeywords;
    }

    public LocalizedViewObject getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(LocalizedViewObject abstracts) {
        this.abstracts = abstracts;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    /**
     * True only when at least one uploaded file is held.
     */
    public boolean hasContent() {
        return allContentFiles != null && !allContentFiles.isEmpty();
    }

    public boolean hasContentInArchive() {
        return alreadyInArchive != null && !alreadyInArchive.isEmpty();
    }

    /**
     * Same answer as hasContentInArchive, offered in getter form so it can be read as the bean
     * property containContentInArchive.
     */
    public boolean getContainContentInArchive(){
        return hasContentInArchive();
    }

    public List<ContentInfoVO> getAlreadyInArchive() {
        return alreadyInArchive;
    }

    /**
     * Replaces the contents rather than the list; a null or empty argument leaves the archive list
     * empty.
     */
    public void setAlreadyInArchive(List<ContentInfoVO> alreadyInArchive) {
        // first clear
        this.alreadyInArchive.clear();

        // then add all passed
        if( CollectionUtils.isNotEmpty(alreadyInArchive) )
            this.alreadyInArchive.addAll(alreadyInArchive);
    }

    public List<MultipartFile> getAllContentFiles() {
        return allContentFiles;
    }

    /**
     * Same clear-then-copy rule as the archive list; null or empty input leaves no uploaded files.
     */
    public void setAllContentFiles(List<MultipartFile> allContentFiles) {
        // first clear
        this.allContentFiles.clear();

        // then add all passed
        if( CollectionUtils.isNotEmpty(allContentFiles) )
            this.allContentFiles.addAll(allContentFiles);
    }

    /**
     * True when the abstracts object has at least one secondary abstract; abstracts must have been
     * set before this is read.
     */
    public boolean getHaveOthersAbstracts(){
        return CollectionUtils.isNotEmpty( abstracts.getOthers() );
    }

    /**
     * Plain negation of getHaveOthersAbstracts, exposed as its own property for the view.
     */
    public boolean getNotHaveOthersAbstracts(){
        return !getHaveOthersAbstracts();
    }

    public List<String> getReferences() {
        return references;
    }

    public void setReferences(List<String> references) {
        this.references = references;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public List<ContentInfoVO> getExternalContent() {
        return externalContent;
    }

    /**
     * Same clear-then-copy rule; null or empty input leaves the external list empty.
     */
    public void setExternalContent(List<ContentInfoVO> externalContent) {
        // first clear
        this.externalContent.clear();

        // then add all passed
        if( CollectionUtils.isNotEmpty( externalContent ) )
            this.externalContent.addAll(externalContent);
    }
}
