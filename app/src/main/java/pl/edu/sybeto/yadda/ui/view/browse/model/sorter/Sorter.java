package pl.edu.sybeto.yadda.ui.view.browse.model.sorter;

/**
 * Holds constants only; SORT_LUCENE_NATURAL is an alias sharing the value 2.
 */
public interface Sorter {
	
	/**
	 * Sort in ascending order.
	 */
	static final int SORT_ASC = 0;
	/**
	 * Sort in descending order.
	 */
	static final int SORT_DEC = 1;
	/**
	 * Sort in Lucene index natural order.
	 */
	static final int SORT_NATURAL = 2;
	/**
	 * Sort in Lucene index natural order.
	 */
	static final int SORT_LUCENE_NATURAL = SORT_NATURAL;


}
