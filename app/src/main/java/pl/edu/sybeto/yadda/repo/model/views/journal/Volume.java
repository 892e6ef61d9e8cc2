package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Name;

/**
 * Implements raw Comparable, so compareTo takes only another Volume. Any other type fails the cast
 * with ClassCastException.
 */
public class Volume extends JournalElement implements Comparable {
	
	/**
	 * Starts as an empty string rather than null.
	 */
	private String text = "";

	private String yearText;
	
	private Element publisher;
	
	private Element journal;
	
	private Element year;
	
	private Set numbers;
	
	private Set articles;

	public Element getJournal() {
		return journal;
	}

	public void setJournal(Element journal) {
		this.journal = journal;
	}

	public Element getPublisher() {
		return publisher;
	}

	public void setPublisher(Element publisher) {
		this.publisher = publisher;
	}

	public Set getArticles() {
		return articles;
	}

	public void setArticles(Set articles) {
		this.articles = articles;
	}

	public Element getYear() {
		return year;
	}

	public void setYear(Element year) {
		this.year = year;
	}
	
	/**
	 * Orders volumes by the first name in each name set. If both names parse as integers they are
	 * compared as numbers; names that parse sort before names that do not, which are compared as
	 * strings. For example "9" sorts before "10", but "9a" sorts after "10".
	 */
	public int compareTo(Object o) {
		Volume v = (Volume)o;
		// If both name sets are null, the two volumes count as equal.
		if (element.getDescriptable().getNameSet() == null && v.getElement().getDescriptable().getNameSet() == null) return 0;
		if (element.getDescriptable().getNameSet() != null && v.getElement().getDescriptable().getNameSet() == null) return 1;
		if (element.getDescriptable().getNameSet() == null && v.getElement().getDescriptable().getNameSet() != null) return -1;
		
		String thisText = "";
		String thatText = "";
		// An empty name set leaves the text as "". That text does not parse, so it is ordered
		// among the non-numeric names in string order.
		if (element.getDescriptable().getNameSet().size()>0) {
			// The "first" name is whichever one the set's iterator returns first, so with more
			// than one name the result depends on set order.
			List<Name> l1 = new ArrayList<Name>(element.getDescriptable().getNameSet());
			thisText = l1.get(0).getText();
		}
		
		if (v.getElement().getDescriptable().getNameSet().size()>0) {
			List<Name> l2 = new ArrayList<Name>(v.getElement().getDescriptable().getNameSet());
			thatText = l2.get(0).getText();
		}	
		
		Integer thisInteger = null;
		Integer thatInteger = null;
		try {
			thisInteger = new Integer (thisText);
		} catch (NumberFormatException e) {}
		try {
			thatInteger = new Integer(thatText);
		} catch (NumberFormatException e) {}
		if (thisInteger != null && thatInteger != null) return thisInteger.compareTo(thatInteger);
		if (thisInteger != null) return -1;
		if (thatInteger != null) return 1;
		return thisText.compareTo(thatText);
	}

	public Set getNumbers() {
		return numbers;
	}

	public void setNumbers(Set numbers) {
		this.numbers = numbers;
	}

	public String getYearText() {
		return yearText;
	}

	public void setYearText(String yearText) {
		this.yearText = yearText;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
