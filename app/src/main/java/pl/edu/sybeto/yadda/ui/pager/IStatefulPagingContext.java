package pl.edu.sybeto.yadda.ui.pager;

import java.util.Map;

/**
 * Paging context kept between requests under a token; it moves over the pages of its result set.
 *
 * @param <T> type of the current element
 */
public interface IStatefulPagingContext<T> extends IPagingContext<T> {

    String getToken();

    void setToken(String token);

    Map<String, String> getAttributes();

    void setAttribute(String key, String value);

    /**
     * Moves by delta pages. A negative delta moves back.
     */
    void scroll(int delta);

    /**
     * position is 1-based, like getElementNumber.
     */
    void jump(int position);

    void first();

    void last();

    void refresh();

    void expand(String index);

    void collapse(String index);

    boolean isFirstAvailable();

    boolean isLastAvailable();

    boolean isNextAvailable();

    boolean isPreviousAvailable();

    boolean isRewindAvailable();

    boolean isFastForwardAvailable();

    /**
     * Number of pages that fast forward and rewind move by.
     */
    int getFastForwardStep();

    /**
     * @return number of elements (pages)
     */
    int getElementsCount();

    /**
     * @return number of the current element, counted from one
     */
    int getElementNumber();
}
