package pl.edu.sybeto.yadda.ui.dao.browser;

import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * Interface for processing browsed data records
 */
public interface DataProcessor {

    /**
     * Takes one page of browse results and returns the processed page.
     */
    public ResultPage proccessPage(ResultPage resultPage);
}
