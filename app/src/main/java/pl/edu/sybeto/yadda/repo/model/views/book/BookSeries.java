/*
 * Series view that holds its set of books and its publisher as caller-assigned references, with no
 * link kept in step with BookBook.series.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

import java.util.Set;

public class BookSeries extends AbstractBookViewObject {
    private Set<BookBook> books;
    private BookPublisher publisher;
    public Set<BookBook> getBooks() {
        return books;
    }
    public void setBooks(Set<BookBook> books) {
        this.books = books;
    }
    public BookPublisher getPublisher() {
        return publisher;
    }
    public void setPublisher(BookPublisher publisher) {
        this.publisher = publisher;
    }
}
