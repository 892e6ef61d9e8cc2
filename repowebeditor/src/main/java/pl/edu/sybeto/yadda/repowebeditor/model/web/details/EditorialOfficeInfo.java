/*
 * Pairs an editorial office email with a web site, both set once in the constructor and never
 * changed. Either may be null, and equality, hashing and the string form all use both fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

public class EditorialOfficeInfo {
    private String email;
    private String webSite;

    public String getEmail() {
        return email;

    }

    public String getWebSite() {
        return webSite;

    }

    public EditorialOfficeInfo(String email, String webSite) {
        this.email = email;
        this.webSite = webSite;

    }

    @Override
    public String toString() {
        return Objects.toStringHelper(EditorialOfficeInfo.class)
                .add("email", email)
                .add("webSite", webSite)
                .toString();

    }

    @Override
    public int hashCode() {
        return Objects.hashCode(email, webSite);

    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EditorialOfficeInfo) {
            EditorialOfficeInfo other = (EditorialOfficeInfo) obj;
            // Objects.equal treats two null values as equal, so two offices with only matching
            // emails and null web sites compare equal.
            return Objects.equal(email, other.email) && Objects.equal(webSite, other.webSite);

        }
        return false;

    }
}
