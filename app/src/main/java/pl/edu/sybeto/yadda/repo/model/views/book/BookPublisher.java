/*
 * A book-view publisher holding the sets of its series and its books. Both sets are stored and
 * returned as given and stay null until set.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

import java.util.Set;

/**
 * View of a book publisher with its series and books.
 */
public class BookPublisher extends AbstractBookViewObject {

    private Set<BookSeries> series;
    private Set<BookBook> books;

    public Set<BookSeries> getSeries() {
        return series;
    }

    public void setSeries(Set<BookSeries> series) {
        this.series = series;
    }

    public Set<BookBook> getBooks() {
        return books;
    }

    public void setBooks(Set<BookBook> books) {
        this.books = books;
    }
}
