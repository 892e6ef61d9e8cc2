package pl.edu.sybeto.yadda.ui.view.utils;

/** 
 * <p>
 * Compares one tuple with the other
 * </p>
 * @param <T>
 */
public interface TupleComparator<T> {
	
	/**
	 * @param t1
	 * @param t2
	 * @return whether t1 and t2 represent the same object
	 */
	public boolean theSame(T t1, T t2);

}
