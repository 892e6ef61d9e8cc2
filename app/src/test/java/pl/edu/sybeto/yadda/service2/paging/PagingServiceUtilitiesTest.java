/*
 * Checks PagingServiceUtilities and Token against a PagingService that serves five letters, two
 * per page. LettersService implements only nextPage and countAllValues. Each page it returns
 * carries a Token whose Offset cookie marks where the next page starts, so the utilities can walk
 * forward page by page from any starting response. Further tests round-trip a token through its
 * string form and feed Token.parseString text it must refuse.
 */
package pl.edu.sybeto.yadda.service2.paging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;

public class PagingServiceUtilitiesTest {

    /** Where a listing of letters stands. */
    private static class Offset implements Cookie {
        private static final long serialVersionUID = 1L;
        /**
         * Index into the letter list of the first letter on the page that this cookie leads to.
         */
        final int start;

        Offset(int start) {
            this.start = start;
        }
    }

    /** Lists "a".."e" two at a time. */
    private static class LettersService implements PagingService<String> {
        final List<String> letters = Arrays.asList("a", "b", "c", "d", "e");

        /**
         * Example: start 2 gives end min(4, 5) = 4, so the page holds c and d, has page number 1,
         * carries a cookie at 4, and has a next page because 4 < 5. Start 4 gives only e and no
         * next page.
         */
        PagingResponse<String> page(int start) {
            int end = Math.min(start + 2, letters.size());
            Token<Offset> token = new Token<Offset>(new Offset(end), 2);
            token.setPageNumber(start / 2);
            token.setHasNextPage(end < letters.size());
            return new PagingResponse<String>(new ArrayList<String>(letters.subList(start, end)), token, letters.size());
        }

        public PagingResponse<String> nextPage(Token token) {
            // Reads the offset that the previous page stored in its cookie, so this works only
            // with tokens made by page.
            return page(((Offset) token.getCookie()).start);
        }

        public PagingResponse<String> fetchPage(Token token, PageSelector selector) {
            // The other paging methods throw, so any call the utilities make to them surfaces as
            // an exception in the test.
            throw new UnsupportedOperationException();
        }

        public PagingResponse<String> currentPage(Token token) {
            throw new UnsupportedOperationException();
        }

        public PagingResponse<String> previousPage(Token token) {
            throw new UnsupportedOperationException();
        }

        public boolean hasPreviousPage(Token token) {
            throw new UnsupportedOperationException();
        }

        public boolean hasNextPage(Token token) {
            throw new UnsupportedOperationException();
        }

        public int countAllValues(Token token) {
            return letters.size();
        }
    }

    @Test
    public void walksEveryPageFromTheFirst() throws Exception {
        LettersService service = new LettersService();

        // Starting from page 0, fetchAll must gather all five letters: a and b, then c and d, then
        // e.
        assertEquals(service.letters, PagingServiceUtilities.fetchAll(service, service.page(0)));

        List<String> iterated = new ArrayList<String>();
        // Starting from page(2), the iterator yields that page's c and d, then follows the cookie
        // at 4 to reach e.
        for (Iterator<String> it = PagingServiceUtilities.pagingIterator(service, service.page(2)); it.hasNext();) {
            iterated.add(it.next());
        }
        assertEquals(Arrays.asList("c", "d", "e"), iterated);
    }

    @Test
    public void tokenSurvivesItsStringForm() throws Exception {
        Token token = new LettersService().page(2).getToken();

        // The parsed token must keep both the page number 1 and the cookie offset 4 that page(2)
        // set.
        Token parsed = Token.parseString(token.toTokenString());

        assertEquals(1, parsed.getPageNumber());
        assertEquals(4, ((Offset) parsed.getCookie()).start);
    }

    @Test(expected = YaddaException.class)
    public void garbageTokenStringIsRejected() throws Exception {
        Token.parseString("not-a-token");
    }
}
