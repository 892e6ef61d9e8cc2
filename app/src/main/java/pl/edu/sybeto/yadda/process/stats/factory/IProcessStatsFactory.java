/*
 * Strategy for turning a live ProcessingStatsEntry into a BasicProcessStats snapshot.
 */
package pl.edu.sybeto.yadda.process.stats.factory;

import pl.edu.sybeto.yadda.process.stats.ProcessingStatsEntry;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

public interface IProcessStatsFactory {

	BasicProcessStats createProcessStats(ProcessingStatsEntry pse);
}
