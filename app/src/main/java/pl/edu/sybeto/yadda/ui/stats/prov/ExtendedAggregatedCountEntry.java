/*
 * Adds three display titles to an aggregated count row. The constructor passes every field of the
 * given entry, read through its getters, to the superclass constructor, then stores the titles
 * unchecked, so any of them may be null.
 */
package pl.edu.sybeto.yadda.ui.stats.prov;

public class ExtendedAggregatedCountEntry extends AggregatedCountEntry{
	
	protected final String title;
	protected final String ancestorTitle;
	protected final String publisherTitle;

	public ExtendedAggregatedCountEntry(AggregatedCountEntry entry, String title, String ancestorTitle, String publisherTitle){
		super(entry.getObjectId(), entry.getAncestorId(), entry.getVisitType(), entry.getVisitLevel(), entry.getAuxParams(),
				entry.getCount(), entry.getDay());
		this.title = title;
		this.ancestorTitle = ancestorTitle;
		this.publisherTitle = publisherTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getAncestorTitle() {
		return ancestorTitle;
	}

	public String getPublisherTitle() {
		return publisherTitle;
	}
}
