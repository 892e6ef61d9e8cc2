/*
 * Source-iterator builder whose build always throws a checked Exception with a fixed message, so
 * the failure surfaces to whatever calls build. getIdExtractor returns null, so no id extractor is
 * supplied.
 */
package pl.edu.sybeto.yadda.process.tutorial.iterator;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.iterator.IIdExtractor;
import pl.edu.sybeto.yadda.process.iterator.ISourceIterator;
import pl.edu.sybeto.yadda.process.iterator.ISourceIteratorBuilder;

/**
 * Iterator builder that always throws an Exception when building.
 */
public class ExceptionThrowingIteratorBuilder implements ISourceIteratorBuilder<Object> {

	@Override
	public ISourceIterator<Object> build(ProcessContext ctx) throws Exception {
		throw new Exception("Expected exception thrown by ExceptionThrowingIteratorBuilder");
	}

	@Override
	public IIdExtractor<Object> getIdExtractor() {
		return null;
	}
}
