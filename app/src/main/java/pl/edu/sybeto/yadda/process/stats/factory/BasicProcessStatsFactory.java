/*
 * Builds a BasicProcessStats snapshot from a ProcessingStatsEntry, copying progress, status, times
 * and all four error and warning counts. Each getter is read separately, so the values may come
 * from slightly different moments.
 */
package pl.edu.sybeto.yadda.process.stats.factory;

import pl.edu.sybeto.yadda.process.stats.ProcessingStatsEntry;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

public class BasicProcessStatsFactory implements IProcessStatsFactory {

	@Override
	public BasicProcessStats createProcessStats(ProcessingStatsEntry pse) {		
		return new BasicProcessStats(pse.getProcessId(), pse.getPercentageProgress(), pse.getProcessedCount(), pse.getStatus(), pse.getStartTime(), pse.getEndTime(), pse.getErrorsCount(), pse.getErrorHandlerEntry().getOrchestrationErrorsCount(), pse.getErrorHandlerEntry().getOtherErrorsCount(), pse.getErrorHandlerEntry().getWarningsCount());
	}

}
