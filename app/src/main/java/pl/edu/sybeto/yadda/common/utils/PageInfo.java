package pl.edu.sybeto.yadda.common.utils;

/**
 * Pages of a document: first and last page, and the page text as it was given.
 */
public class PageInfo {

    private final String pageFrom;

    private final String pageTo;

    private final String original;

    /**
     * All three are kept as given; nothing checks that pageFrom and pageTo agree with original.
     */
    public PageInfo(String pageFrom, String pageTo, String original) {
        this.pageFrom = pageFrom;
        this.pageTo = pageTo;
        this.original = original;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public String getPageTo() {
        return pageTo;
    }

    /**
     * @return the page text as it was given
     */
    public String originalToString() {
        return original;
    }
}
