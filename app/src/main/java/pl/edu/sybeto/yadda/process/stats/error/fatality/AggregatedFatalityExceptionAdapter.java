/*
 * Treats a throwable as fatal as soon as any adapter in the collection says so, asking them in
 * iteration order. An empty collection gives false.
 */
package pl.edu.sybeto.yadda.process.stats.error.fatality;

import java.util.Collection;

public class AggregatedFatalityExceptionAdapter implements FatalityExceptionAdapter {

	protected Collection<FatalityExceptionAdapter> adapters;

	public void setAdapters(Collection<FatalityExceptionAdapter> adapters) {
		this.adapters = adapters;
	}

	@Override
	public boolean isFatal(Throwable t) {
		for (FatalityExceptionAdapter adapter : adapters) {
			if (adapter.isFatal(t)) {
				return true;
			}
		}
		return false;
	}

}
