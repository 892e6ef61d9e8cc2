/*
 * Iterator with a close method; the keyword iterators here close their reader.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer;

import java.util.Iterator;

public interface ClosableIterator<E> extends Iterator<E> {
	public void close();
}
