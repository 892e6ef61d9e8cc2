/*
 * Mutable bibliographic record kept as plain fields and turned into a BibTeX entry by toBibTeX,
 * whose entry type comes from Type. As an IExportable it can pass whole through the metadata
 * serialization. toBibTeX reads the fields directly and leaves out any that are null or blank.
 */
package pl.edu.sybeto.yadda.tools.metadata.model;

import java.util.List;

/**
 * Bibliographic metadata of a document (article, book, ...), with its BibTeX form.
 */
public class DocMetadata implements IExportable {
    private static final long serialVersionUID = 1L;

    /** Kinds of documents, each with its BibTeX entry type. */
    public enum Type {
        /**
         * Each constant carries the BibTeX entry type written after the @; MISC is also used when
         * no type is set.
         */
        ARTICLE("article"), BOOK("book"), INBOOK("inbook"), INPROCEEDINGS("inproceedings"), MISC("misc");

        private final String bibtex;

        Type(String bibtex) {
            this.bibtex = bibtex;
        }
    }

    /**
     * A null type is written as misc.
     */
    private Type type;
    private List<DocId> ids;
    private String title;
    private List<DocAuthor> authors;
    private String journal;
    private String issn;
    private String volume;
    private String number;
    private String year;
    private String month;
    private String pageFrom;
    private String pageTo;
    private String publisher;
    private String series;
    private String bookTitle;
    private String language;
    private String abstractText;
    private List<String> tags;
    private List<DocReference> references;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<DocId> getIds() {
        return ids;
    }

    public void setIds(List<DocId> ids) {
        this.ids = ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DocAuthor> getAuthors() {
        return authors;
    }

    public void setAuthors(List<DocAuthor> authors) {
        this.authors = authors;
    }

    public String getJournal() {
        return journal;
    }

    public void setJournal(String journal) {
        this.journal = journal;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public String getPageTo() {
        return pageTo;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAbstract() {
        return abstractText;
    }

    public void setAbstract(String abstractText) {
        this.abstractText = abstractText;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<DocReference> getReferences() {
        return references;
    }

    public void setReferences(List<DocReference> references) {
        this.references = references;
    }

    /**
     * The record as a BibTeX entry keyed by the first identifier; empty fields are left out,
     * authors are joined with "and", and pages are written as from--to.
     */
    public String toBibTeX() {
        StringBuilder sb = new StringBuilder();
        // The key is the id part of the first DocId, not its domain; e.g. ids [(dom, a1)] with
        // type ARTICLE start the entry "@article{a1". With no ids the key is unknown.
        String key = ids == null || ids.isEmpty() ? "unknown" : ids.get(0).getId();
        sb.append('@').append((type == null ? Type.MISC : type).bibtex).append('{').append(key);
        if (authors != null && !authors.isEmpty()) {
            StringBuilder names = new StringBuilder();
            // Each author is written as the surname, then a comma and the forenames when they are
            // present, and a null surname writes as empty; e.g. surname S with forenames F, then
            // surname T alone, give "S, F and T".
            for (DocAuthor a : authors) {
                if (names.length() > 0) {
                    names.append(" and ");
                }
                names.append(a.getSurname() == null ? "" : a.getSurname());
                if (a.getForenames() != null && !a.getForenames().isEmpty()) {
                    names.append(", ").append(a.getForenames());
                }
            }
            // This is reached only for a non-empty list, and field still drops the value if every
            // name came out blank.
            field(sb, "author", names.toString());
        }
        field(sb, "title", title);
        // Book chapters and proceedings papers write bookTitle under booktitle; every other type,
        // including a null one, writes journal.
        field(sb, type == Type.INBOOK || type == Type.INPROCEEDINGS ? "booktitle" : "journal",
                type == Type.INBOOK || type == Type.INPROCEEDINGS ? bookTitle : journal);
        field(sb, "issn", issn);
        field(sb, "volume", volume);
        field(sb, "number", number);
        field(sb, "year", year);
        field(sb, "month", month);
        // Pages need pageFrom: both values give from--to, pageFrom alone gives itself, and a
        // missing pageFrom drops the field even when pageTo is set; e.g. 5 and 9 give 5--9.
        field(sb, "pages", pageFrom == null || pageFrom.isEmpty() ? null
                : pageTo == null || pageTo.isEmpty() ? pageFrom : pageFrom + "--" + pageTo);
        field(sb, "publisher", publisher);
        field(sb, "series", series);
        field(sb, "language", language);
        field(sb, "abstract", abstractText);
        // The closing brace goes on its own line, after the last field.
        return sb.append("\n}").toString();
    }

    /**
     * Null and whitespace-only values are skipped. Braces are escaped with a backslash so a value
     * cannot end the field early; e.g. a{b} is written as a\{b\}.
     */
    private static void field(StringBuilder sb, String name, String value) {
        if (value != null && !value.trim().isEmpty()) {
            sb.append(",\n  ").append(name).append(" = {").append(value.replace("{", "\\{").replace("}", "\\}")).append('}');
        }
    }
}
