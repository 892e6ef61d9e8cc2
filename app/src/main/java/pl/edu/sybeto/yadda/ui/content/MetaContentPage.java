package pl.edu.sybeto.yadda.ui.content;

/**
 * The actual content view. This is an Object Model for properties
 * that are available inside the view (content page).
 * The object model is created by the ViewBuilder.
 * For detailed documentation refer to {@link MetaViewBuilder}
 * 
 */
public class MetaContentPage {


    /**
     * All fields start as null. The controller and the DWR facade copy each getter into the view
     * model under a key of the same name.
     */
    private String journal;

    private String article;
    
    private String authors;
    
    private String pages;
    
    /**
     * Set from the builder's header label, not from the document metadata. The metadata label is
     * set the same way.
     */
    private String titleLabel;
    
    private String metadataLabel;

    /**
     * Holds the full metadata rendering, such as the BibTeX text that BibtexViewBuilder sets.
     */
    private String metadata;

    /**
     * @return the journal
     */
    public String getJournal() {
        return journal;
    }

    /**
     * @param journal the journal to set
     */
    public void setJournal(String journal) {
        this.journal = journal;
    }

    /**
     * @return the article
     */
    public String getArticle() {
        return article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(String article) {
        this.article = article;
    }

    /**
     * @return the authors
     */
    public String getAuthors() {
        return authors;
    }

    /**
     * @param authors the authors to set
     */
    public void setAuthors(String authors) {
        this.authors = authors;
    }

    /**
     * @return the metadataLabel
     */
    public String getMetadataLabel() {
        return metadataLabel;
    }

    /**
     * @param metadataLabel the metadataLabel to set
     */
    public void setMetadataLabel(String metadataLabel) {
        this.metadataLabel = metadataLabel;
    }

    /**
     * @return the metadata
     */
    public String getMetadata() {
        return metadata;
    }

    /**
     * @param metadata the metadata to set
     */
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * @return the pages
     */
    public String getPages() {
        return pages;
    }

    /**
     * @param pages the pages to set
     */
    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * @return the titleLabel
     */
    public String getTitleLabel() {
        return titleLabel;
    }

    /**
     * @param titleLabel the titleLabel to set
     */
    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }
    
}
