package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;

/**
 * Selects keywords of a dictionary: those passing the filter (all when it is null), a page of
 * at most {@code pageSize} at a time. Also used to remove the selected keywords.
 */
public class ListKeywordsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String dictId;
    private final IKeywordFilter filter;
    /**
     * Upper bound of keywords per page, stored without a range check; KeywordFacade always sends 0
     * and uses the returned page as the whole listing.
     */
    private final int pageSize;

    public ListKeywordsRequest(String dictId, IKeywordFilter filter, int pageSize) {
        this.dictId = dictId;
        this.filter = filter;
        this.pageSize = pageSize;
    }

    public String getDictId() {
        return dictId;
    }

    public IKeywordFilter getFilter() {
        return filter;
    }

    public int getPageSize() {
        return pageSize;
    }
}
