/*
 * Source node whose input is a DateRange and which emits items of type O.
 */
package pl.edu.sybeto.yadda.process.harvester;

import pl.edu.sybeto.yadda.process.ISourceNode;

public interface IHarvestingSource<O> extends ISourceNode<DateRange,O> {
    
}
