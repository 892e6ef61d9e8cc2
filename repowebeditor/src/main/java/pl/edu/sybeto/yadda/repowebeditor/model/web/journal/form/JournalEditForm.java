/*
 * Holds the journal edit fields as plain strings with getters and setters. Values are kept as
 * entered: untrimmed, possibly null or blank. The transformer trims them, ignores a blank title
 * and treats a blank ISSN or attribute field as a removal.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.journal.form;

import com.google.common.base.Objects;

/**
 * Form backing the journal edit page: the journal id and the journal's own editable data.
 */
public class JournalEditForm {

    /**
     * Selects the stored element that the transformer loads; an unknown id makes it throw
     * RepositoryException.
     */
    private String id;
    private String title;
    /**
     * Stored as one identifier under the ISSN scheme, which replaces all earlier ISSN ids.
     */
    private String issn;
    private String frequency;
    private String www;
    private String contentUrl;
    private String license;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public String toString() {
        // Lists all seven fields, including id.
        return Objects.toStringHelper(JournalEditForm.class).add("id", id).add("title", title).add("issn", issn)
                .add("frequency", frequency).add("www", www).add("contentUrl", contentUrl).add("license", license)
                .toString();
    }
}
