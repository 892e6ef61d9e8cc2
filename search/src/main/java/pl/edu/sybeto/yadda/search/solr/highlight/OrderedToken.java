/*
 * Pairs a captured Lucene attribute state with an integer start offset.
 */
package pl.edu.sybeto.yadda.search.solr.highlight;

import org.apache.lucene.util.AttributeSource;

class OrderedToken {
	AttributeSource.State state;
	int startOffset;
}
