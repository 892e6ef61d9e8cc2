/*
 * Lowest book level shown: a section that points up to its part, book, series and publisher but
 * holds no children. Each reference is set on its own, so nothing checks that the part belongs to
 * the same book.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

public class BookSection extends AbstractBookViewObject {

    private BookPublisher publisher;
    private BookSeries series;
    private BookBook book;
    private BookPart part;

    public BookPart getPart() {
        return part;
    }

    public void setPart(BookPart part) {
        this.part = part;
    }

    public BookBook getBook() {
        return book;
    }

    public void setBook(BookBook book) {
        this.book = book;
    }

    public BookPublisher getPublisher() {
        return publisher;
    }

    public void setPublisher(BookPublisher publisher) {
        this.publisher = publisher;
    }

    public BookSeries getSeries() {
        return series;
    }

    public void setSeries(BookSeries series) {
        this.series = series;
    }

}
