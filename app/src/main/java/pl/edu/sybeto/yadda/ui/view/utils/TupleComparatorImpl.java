package pl.edu.sybeto.yadda.ui.view.utils;

import java.io.Serializable;

/** 
 * <p>
 * Compares two tuples given some field position.
 * </p>
 * 
* @see IBaseListHandler
 */
public class TupleComparatorImpl implements TupleComparator<Serializable[][]> {
	
	// 0-based field position
	int idx;

	/**
	 * Tuples match only when they have equal row counts and equal values at column idx in every
	 * row. A null value at that column throws, and an empty pair counts as the same.
	 */
	public boolean theSame(Serializable[][] t1, Serializable[][] t2) {
		if (t1 == null || t2 == null)
			return false;
		if (t1.length != t2.length) {
			return false;
		}
		for (int i = 0; i < t1.length; i++) {
			if (!t1[i][idx].equals(t2[i][idx])) {
				return false;
			}
		}
		return true;
	}

	public TupleComparatorImpl(int idx) {
		this.idx = idx;
	}
}
