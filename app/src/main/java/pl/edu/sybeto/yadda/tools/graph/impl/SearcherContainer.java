/*
 * Wraps the Lucene searcher that LabelledGraphLuceneImpl shares between searches; doClose closes
 * that searcher.
 */
package pl.edu.sybeto.yadda.tools.graph.impl;

import java.io.IOException;

import org.apache.lucene.search.Searcher;

import pl.edu.sybeto.yadda.common.utils.SynchronizedObjectContainer;

/**
 * Container for searcher object.
 * 
 * 
 */
class SearcherContainer extends SynchronizedObjectContainer<Searcher, IOException> {

	public SearcherContainer(Searcher searcher) {
		super(searcher);
	}

	protected void doClose() throws IOException {
		object.close();
	}
}
