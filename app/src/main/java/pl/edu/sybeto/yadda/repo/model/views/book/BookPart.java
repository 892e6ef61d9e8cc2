/*
 * Middle level of the book view hierarchy: a part that links down to its sections and up to its
 * book, series and publisher. Every link is a plain field assigned by callers, so keeping
 * BookBook.parts and BookPart.book in agreement is up to the code that builds them.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

import java.util.Set;

public class BookPart extends AbstractBookViewObject {

    private Set<BookSection> sections;

    private BookPublisher publisher;

    private BookSeries series;

    private BookBook book;

    public BookBook getBook() {
        return book;
    }

    public void setBook(BookBook book) {
        this.book = book;
    }

    public BookSeries getSeries() {
        return series;
    }

    public void setSeries(BookSeries series) {
        this.series = series;
    }

    public BookPublisher getPublisher() {
        return publisher;
    }

    public void setPublisher(BookPublisher publisher) {
        this.publisher = publisher;
    }

    public Set<BookSection> getSections() {
        return sections;
    }

    public void setSections(Set<BookSection> sections) {
        this.sections = sections;
    }
}
