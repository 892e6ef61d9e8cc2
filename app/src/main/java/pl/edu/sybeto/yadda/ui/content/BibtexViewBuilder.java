package pl.edu.sybeto.yadda.ui.content;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * This is an example view builder implementation where the content page
 * contains only the metadata in bibtex format.
 * For detailed documentation refer to {@link MetaViewBuilder}
 * 
 */
public class BibtexViewBuilder implements MetaViewBuilder {

    private String emptyValue;
    private String headerLabel;
    private String metadataLabel;
    
    /**
     * Returns null only for null metadata. Otherwise every field is set, falling back to the
     * configured empty value where there is no data.
     */
    @Override
    public MetaContentPage getView(DocMetadata metadata) {
        
        MetaContentPage page = null;
        if (metadata != null) {

            page = new MetaContentPage();
            
            page.setJournal(checkEmpty(metadata.getJournal()));
            page.setArticle(checkEmpty(metadata.getTitle()));
            
            String authors = "";
            if (metadata.getAuthors() != null) {
                for (DocAuthor author : metadata.getAuthors()) {
                    // Authors are joined as "forenames surname" with ", " between them. For
                    // example, two authors give "Jan Kowalski, Anna Nowak".
                    authors += (authors.length() > 0?", ":"") + author.getForenames() + " " + author.getSurname();
                }
            }
            page.setAuthors(checkEmpty(authors));
            
            page.setMetadata(checkEmpty(metadata.toBibTeX()));

            // Pages are shown when at least one bound is non-blank; "12" and "20" give "12-20",
            // and a single non-blank bound is shown alone.
            // The pages bypass checkEmpty, so the empty value is used only when both bounds are
            // blank.
            if (StringUtils.isNotBlank(metadata.getPageFrom()) || StringUtils.isNotBlank(metadata.getPageTo())) {
                page.setPages(StringUtils.isBlank(metadata.getPageTo()) ? metadata.getPageFrom()
                        : StringUtils.isBlank(metadata.getPageFrom()) ? metadata.getPageTo()
                        : metadata.getPageFrom() + "-" + metadata.getPageTo());
            } else {
                page.setPages(emptyValue);
            }
            
            page.setMetadataLabel(metadataLabel);
            page.setTitleLabel(headerLabel);
        }
        return page;
    }

    /**
     * Returns the param, or the configured empty value if it is null or empty.
     * @param s value to check
     * @return the value or the configured replacement
     */
    private String checkEmpty(String s) {
        // A whitespace-only string counts as present here, unlike the blank check used for pages.
        return (s != null && s.length() > 0) ? s : emptyValue;
    }
    
    /**
     * @param emptyValue the emptyValue to set
     */
    public void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    }

    /**
     * @param headerLabel the headerLabel to set
     */
    public void setHeaderLabel(String headerLabel) {
        this.headerLabel = headerLabel;
    }

    /**
     * @param metadataLabel the metadataLabel to set
     */
    public void setMetadataLabel(String metadataLabel) {
        this.metadataLabel = metadataLabel;
    }
    
}
