/*
 * Top level of the book view hierarchy: a book that holds its parts, publisher and series as plain
 * references set by whoever builds the graph. Nothing here keeps BookPart.book in step with these
 * links.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

import java.util.Set;

public class BookBook extends AbstractBookViewObject {
    private Set<BookPart> parts;

    private BookPublisher publisher;

    private BookSeries series;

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

    public Set<BookPart> getParts() {
        return parts;
    }

    public void setParts(Set<BookPart> parts) {
        this.parts = parts;
    }
}
