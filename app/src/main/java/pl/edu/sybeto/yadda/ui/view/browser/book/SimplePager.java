package pl.edu.sybeto.yadda.ui.view.browser.book;

import java.util.List;

/**
 * Page-based access to a list of T: callers move by page number or page size and read only the
 * rows of the current page.
 */
public interface SimplePager<T> {

	/**
	 * Liczba wierszy danych prezentowanych na jednej stronie.
	 * @return liczba wierszy
	 */
	public int getPageSize();
	
	/**
	 * Metoda pozwalająca zmienić liczbę wierszy na jednej stronie.
	 * @param noRows
	 * @return wykonuje się na przybliżonym numerze strony 
	 */
	public int changePageSize(int noRows);
	
	/**
	 * Zwraca numer ostatniej strony, na której zostały wyniki.
	 * @return
	 */
	public int lastPage();
	
	/**
	 * Metoda przechodzący na stronę o zadanym numerze.
	 * @param pageNo
	 * @return wykonuje się na faktycznym numerze strony 
	 */
	public int gotoPage(int pageNo);
	
	/**
	 * Zwraca numer strony, na której się obecnie znaleziono
	 * @return
	 */
	public int currentPage();
	
	/**
	 * Dane aktualnej strony
	 * @return
	 */
	public List<T> getPageData();
	
}
