/*
 * Streams a CSV report into an HTTP response. It prepares the writer and headers, runs the unpaged
 * query for the cookie, writes each entry as a row, and then flushes. The order matters: headers
 * and encoding are set before any body text is written.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info.csv;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.ui.stats.client.info.ClientInfoQueryPerformer;
import pl.edu.sybeto.yadda.ui.stats.client.info.ClientInfoStatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoAggregatedEntry;

/**
 * Simple generator csv report.
 * 
 */
public class SimpleCSVReportGenerator implements CSVReportGenerator {
	protected Logger logger = LoggerFactory.getLogger(SimpleCSVReportGenerator.class);

	private ResponseWriterPerformer writerPerformer;
	private ClientInfoQueryPerformer clientInfoQueryPerformer;
	private AggregatedEntriesWriter aggregatedEntriesWriter;
	
	public SimpleCSVReportGenerator(ResponseWriterPerformer writerPerformer,
			ClientInfoQueryPerformer clientInfoQueryPerformer, AggregatedEntriesWriter aggregatedEntriesWriter) {
		this.writerPerformer = writerPerformer;
		this.clientInfoQueryPerformer = clientInfoQueryPerformer;
		this.aggregatedEntriesWriter = aggregatedEntriesWriter;
	}

	@Override
	public void generateReportTo(HttpServletResponse response, ClientInfoStatisticsCookie cookie) {
		try {
			// Headers are set before the query runs, so they are in place before any rows are
			// written.
			PrintWriter printWriter = writerPerformer.performWriter(response);
			// Uses the unpaged overload, which requests page size 0.
			List<ClientInfoAggregatedEntry> aggregatedEntries = clientInfoQueryPerformer.performQuery(cookie);
			aggregatedEntriesWriter.write(printWriter, aggregatedEntries);
			// Flushing commits the response, sending headers and all buffered rows to the client.
			response.flushBuffer();
		} catch (IOException e) {
			logger.warn("problem with printWriter ", e);
		}
	}
}
