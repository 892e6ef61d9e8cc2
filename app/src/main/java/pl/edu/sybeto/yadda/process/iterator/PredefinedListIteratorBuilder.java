/*
 * Supplies a process run with the items of a configured list, copying the list at each build and
 * using each item's text as its id.
 */
package pl.edu.sybeto.yadda.process.iterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * Source of a process made of a list given in its configuration; an item's id is its text.
 */
public class PredefinedListIteratorBuilder implements ISourceIteratorBuilder<Object> {

    protected List<Object> list = new ArrayList<Object>();

    public void setList(List<Object> list) {
        this.list = list;
    }

    @Override
    public ISourceIterator<Object> build(ProcessContext ctx) {
        // The run iterates over a copy taken now, so a later setList or change to the configured
        // list leaves a run already built unchanged, and the estimate is the copy's exact size.
        final List<Object> items = new ArrayList<Object>(list);
        final Iterator<Object> it = items.iterator();
        return new ISourceIterator<Object>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

            public int getEstimatedSize() {
                return items.size();
            }

            public void clean() {
            }
        };
    }

    @Override
    public IIdExtractor<Object> getIdExtractor() {
        return new IIdExtractor<Object>() {
            public String getId(Object item) {
                // String.valueOf gives "null" for a null item, and items with equal text share one
                // id.
                return String.valueOf(item);
            }
        };
    }
}
