package pl.edu.sybeto.yadda.common.refresher;

import java.util.Map;

/**
 * An object whose cached data can be reloaded on demand.
 */
public interface IRefreshable {

    /**
     * Reloads the data.
     *
     * @param parameters request parameters that may narrow or tune the refresh
     */
    @SuppressWarnings("rawtypes")
    void refresh(Map parameters) throws RefreshingException;
}
