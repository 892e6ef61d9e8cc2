/*
 * Prints aggregated client-info entries as CSV rows to a given PrintWriter, formatting each one
 * through an EntryTransformer.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info.csv;

import java.io.PrintWriter;
import java.util.List;

import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoAggregatedEntry;

public class AggregatedEntriesWriter {
	private EntryTransformer entryTransformer;

	public AggregatedEntriesWriter(EntryTransformer entryTransformer) {
		this.entryTransformer = entryTransformer;
	}

	/**
	 * Writes one line per entry, in list order, with no header; it neither flushes nor closes the
	 * writer.
	 */
	public void write(PrintWriter printWriter, List<ClientInfoAggregatedEntry> aggregatedEntries) {
		for (ClientInfoAggregatedEntry entry : aggregatedEntries) {
			printWriter.println(entryTransformer.transform(entry));
		}
	}
}
