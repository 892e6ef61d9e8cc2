package pl.edu.sybeto.yadda.ui.pager.impl;

import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;

/**
 * {@link IPagingContextFactory} for {@link InPageContext} objects.
 *
 */
public class InPageContextFactory implements IPagingContextFactory<Integer, InPageContext> {

    private static final String type = "IN_PAGE";

    @Override
    public String getType() {
        return type;
    }

    /**
     * Builds paging context from a query of the form token$position,
     * where position is 1-indexed.
     *
     */
    @Override
    public InPageContext buildPagingContext(String query) {
        InPageContext ctx = new InPageContext();
        // "$" is a regex metacharacter and must be escaped. A query without "$" makes qParts[1]
        // throw ArrayIndexOutOfBoundsException.
        String[] qParts = query.split("\\$");
        // Converts the 1-indexed position to 0-indexed, so "x$5" gives current 4. A non-numeric
        // position throws NumberFormatException.
        ctx.setCurrent(Integer.parseInt(qParts[1])-1);
        ctx.setToken(qParts[0]);
        return ctx;
    }

}
