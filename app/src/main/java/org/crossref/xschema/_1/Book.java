/*
 * Binds the book element, which groups set, series or book metadata blocks and an optional content
 * item under a book_type attribute. JAXB reads and writes the fields directly, with no getter
 * logic involved. It writes child elements in propOrder sequence, so that list must stay in step
 * with the schema when fields are added or moved.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder names fields rather than element names, and JAXB expects it to list every mapped
 * element field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bookSetMetadata",
    "bookSeriesMetadata",
    "bookMetadata",
    "contentItem"
})
@XmlRootElement(name = "book", namespace = "http://www.crossref.org/xschema/1.1")
public class Book {

    // None of the four children is marked required, and each is set independently. Any field left
    // null is omitted from the output.
    @XmlElement(name = "book_set_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected BookSetMetadata bookSetMetadata;
    @XmlElement(name = "book_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected BookSeriesMetadata bookSeriesMetadata;
    @XmlElement(name = "book_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected BookMetadata bookMetadata;
    @XmlElement(name = "content_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected ContentItem contentItem;
    // CollapsedStringAdapter trims the value and folds inner whitespace runs to one space when
    // reading, so " a  b " becomes "a b". required = true only affects a generated schema, so this
    // can still be null after reading input without validation.
    @XmlAttribute(name = "book_type", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String bookType;

    public BookSetMetadata getBookSetMetadata() {
        return bookSetMetadata;
    }

    public void setBookSetMetadata(BookSetMetadata value) {
        this.bookSetMetadata = value;
    }

    public BookSeriesMetadata getBookSeriesMetadata() {
        return bookSeriesMetadata;
    }

    public void setBookSeriesMetadata(BookSeriesMetadata value) {
        this.bookSeriesMetadata = value;
    }

    public BookMetadata getBookMetadata() {
        return bookMetadata;
    }

    public void setBookMetadata(BookMetadata value) {
        this.bookMetadata = value;
    }

    public ContentItem getContentItem() {
        return contentItem;
    }

    public void setContentItem(ContentItem value) {
        this.contentItem = value;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String value) {
        this.bookType = value;
    }

}
