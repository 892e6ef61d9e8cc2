package pl.edu.sybeto.yadda.ui.stats.client.info.csv;

import javax.servlet.http.HttpServletResponse;

import pl.edu.sybeto.yadda.ui.stats.client.info.ClientInfoStatisticsCookie;

/**
 *  Generates CSV report and writes it to the {@link HttpServletResponse}.
 *
 */
public interface CSVReportGenerator {
    /**
     * Implementations set the response headers before writing the body.
     */
    void generateReportTo(HttpServletResponse response, ClientInfoStatisticsCookie statisticsCookie);
}
