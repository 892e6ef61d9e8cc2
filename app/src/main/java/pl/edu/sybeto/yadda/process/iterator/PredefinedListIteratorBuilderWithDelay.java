/*
 * Pauses for a configurable number of seconds, logging before and after, then builds the iterator
 * through the inherited predefined-list logic.
 */
package pl.edu.sybeto.yadda.process.iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * Predefined list iterator builder that optionally waits a configured number of seconds before building the iterator.
 *
 */
public class PredefinedListIteratorBuilderWithDelay extends PredefinedListIteratorBuilder {

	final protected Logger log = LoggerFactory.getLogger(getClass());
	
	/**
	 * Zero or any negative value skips the pause.
	 */
	protected int sleepTimeInSeconds = 0;
	
	
	public void setSleepTimeInSeconds(int sleepTimeInSeconds) {
		this.sleepTimeInSeconds = sleepTimeInSeconds;
	}

	
	@Override
	public ISourceIterator<Object> build(ProcessContext ctx) {
		
		if (sleepTimeInSeconds > 0) {
			
			log.info("waiting " + sleepTimeInSeconds + " secs before building iterator...");
			try {
				// The long literal makes the product long, so large second counts don't overflow
				// int; 5 seconds gives 5000 ms.
				Thread.sleep(1000L*sleepTimeInSeconds);
				log.info("starting to build an iterator");
			} catch (InterruptedException e) {
				// An interrupted wait aborts the build, so no iterator is returned.
				throw new RuntimeException(e);
			}
			
		}
		
		return super.build(ctx);
	}
	
	
}
