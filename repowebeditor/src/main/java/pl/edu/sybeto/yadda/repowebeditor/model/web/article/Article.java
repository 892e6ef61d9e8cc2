package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import com.google.common.base.Objects;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.PublishingStatusAware;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfo;

/**
 * Article details shown by the editor, built only through Builder; only the approval flag can
 * change afterwards. Unset lists stay empty rather than null.
 */
public class Article implements PublishingStatusAware {

    private final String id;
    private final LocalizedString title;
    private final List<LocalizedString> alternativeTitles;
    private final String conferenceTitle;
    private final String languages;
    private final String firstLanguage;
    private final String secondLanguage;
    private final List<LocalizedString> abstracts;
    private final BasicElementInfo journalInfo;
    private final Set<TagsInfo> keywords;
    private final List<ContentInfo> contents;
    private final String position;
    private final String bibliographicalDescription;
    private final List<ReferenceInfo> references;
    private final List<String> notes;
    private final List<PersonInfo> authors;
    private final String documentType;
    private final List<String> disciplinesCodes;
    private boolean notApproved;

    private Article(Builder builder) {
        id = builder.id;
        title = builder.title;
        alternativeTitles = builder.alternativeTitles;
        conferenceTitle = builder.conferenceTitle;
        languages = builder.languages;
        firstLanguage = builder.firstLanguage;
        secondLanguage = builder.secondLanguage;
        abstracts = builder.abstracts;
        journalInfo = builder.journalInfo;
        keywords = builder.keywords;
        contents = builder.contents;
        position = builder.position;
        bibliographicalDescription = builder.bibliographicalDescription;
        references = builder.references;
        notes = builder.notes;
        authors = builder.authors;
        documentType = builder.documentType;
        disciplinesCodes = builder.disciplinesCodes;
    }

    public static class Builder {
        private final String id;
        private LocalizedString title;
        private List<LocalizedString> alternativeTitles = Collections.emptyList();
        private String conferenceTitle;
        private String languages;
        private String firstLanguage;
        private String secondLanguage;
        private List<LocalizedString> abstracts = Collections.emptyList();
        private BasicElementInfo journalInfo;
        private Set<TagsInfo> keywords = Collections.emptySet();
        private List<ContentInfo> contents = Collections.emptyList();
        private String position;
        private String bibliographicalDescription;
        private List<ReferenceInfo> references = Collections.emptyList();
        private List<String> notes = Collections.emptyList();
        private List<PersonInfo> authors = Collections.emptyList();
        private String documentType;
        private List<String> disciplinesCodes = Collections.emptyList();

        public Builder(String id) {
            if (id == null) {
                throw new IllegalArgumentException("id can't be null");
            }
            this.id = id;
        }

        public Builder title(LocalizedString title) {
            this.title = title;
            return this;
        }

        public Builder alternativeTitles(List<LocalizedString> alternativeTitles) {
            if (alternativeTitles != null) {
                this.alternativeTitles = alternativeTitles;
            }
            return this;
        }

        public Builder conferenceTitle(String conferenceTitle) {
            this.conferenceTitle = conferenceTitle;
            return this;
        }

        public Builder languages(String languages) {
            this.languages = languages;
            return this;
        }

        public Builder firstLanguage(String firstLanguage) {
            this.firstLanguage = firstLanguage;
            return this;
        }

        public Builder secondLanguage(String secondLanguage) {
            this.secondLanguage = secondLanguage;
            return this;
        }

        public Builder abstracts(List<LocalizedString> abstracts) {
            if (abstracts != null) {
                this.abstracts = abstracts;
            }
            return this;
        }

        public Builder journalInfo(BasicElementInfo journalInfo) {
            this.journalInfo = journalInfo;
            return this;
        }

        public Builder keywords(Set<TagsInfo> keywords) {
            if (keywords != null) {
                this.keywords = keywords;
            }
            return this;
        }

        public Builder contents(List<ContentInfo> contents) {
            if (contents != null) {
                this.contents = contents;
            }
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            return this;
        }

        public Builder bibliographicalDescription(String bibliographicalDescription) {
            this.bibliographicalDescription = bibliographicalDescription;
            return this;
        }

        public Builder references(List<ReferenceInfo> references) {
            if (references != null) {
                this.references = references;
            }
            return this;
        }

        public Builder notes(List<String> notes) {
            if (notes != null) {
                this.notes = notes;
            }
            return this;
        }

        public Builder authors(List<PersonInfo> authors) {
            if (authors != null) {
                this.authors = authors;
            }
            return this;
        }

        public Builder documentType(String documentType) {
            this.documentType = documentType;
            return this;
        }

        public Builder disciplinesCodes(List<String> disciplinesCodes) {
            if (disciplinesCodes != null) {
                this.disciplinesCodes = disciplinesCodes;
            }
            return this;
        }

        public Article build() {
            return new Article(this);
        }
    }

    public String getId() {
        return id;
    }

    public LocalizedString getTitle() {
        return title;
    }

    public List<LocalizedString> getAlternativeTitles() {
        return alternativeTitles;
    }

    public String getConferenceTitle() {
        return conferenceTitle;
    }

    public String getLanguages() {
        return languages;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public List<LocalizedString> getAbstracts() {
        return abstracts;
    }

    public BasicElementInfo getJournalInfo() {
        return journalInfo;
    }

    public Set<TagsInfo> getKeywords() {
        return keywords;
    }

    public List<ContentInfo> getContents() {
        return contents;
    }

    public String getPosition() {
        return position;
    }

    public String getBibliographicalDescription() {
        return bibliographicalDescription;
    }

    public List<ReferenceInfo> getReferences() {
        return references;
    }

    public List<String> getNotes() {
        return notes;
    }

    public List<PersonInfo> getAuthors() {
        return authors;
    }

    public String getDocumentType() {
        return documentType;
    }

    public List<String> getDisciplinesCodes() {
        return disciplinesCodes;
    }

    @Override
    public boolean isNotApproved() {
        return notApproved;
    }

    public void setNotApproved(boolean notApproved) {
        this.notApproved = notApproved;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(Article.class).add("id", id).add("title", title)
                .add("journalInfo", journalInfo).add("position", position).add("notApproved", notApproved).toString();
    }
}
