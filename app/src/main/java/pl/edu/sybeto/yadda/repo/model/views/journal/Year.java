/*
 * Holds the publisher and journal elements of a year together with raw, untyped sets of volumes,
 * numbers and articles, plus separate all-numbers and all-articles sets. Every method only stores
 * or returns a reference, with no checks and no copying.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Element;

public class Year extends JournalElement {
	
	private Element publisher;
	
	private Element journal;
	
	private Set allArticles;
	
	private Set articles;
	
	private Set volumes;
	
	private Set allNumbers;
	
	private Set numbers;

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

	public Set getAllArticles() {
		return allArticles;
	}

	/**
	 * Despite the parameter name, this writes allArticles and leaves the articles field unchanged;
	 * setAllNumbers likewise writes allNumbers, not numbers.
	 */
	public void setAllArticles(Set articles) {
		this.allArticles = articles;
	}

	public Set getAllNumbers() {
		return allNumbers;
	}

	public void setAllNumbers(Set numbers) {
		this.allNumbers = numbers;
	}

	public Set getVolumes() {
		return volumes;
	}

	public void setVolumes(Set volumes) {
		this.volumes = volumes;
	}

	public Set getNumbers() {
		return numbers;
	}

	public void setNumbers(Set numbers) {
		this.numbers = numbers;
	}

	public Set getArticles() {
		return articles;
	}

	public void setArticles(Set articles) {
		this.articles = articles;
	}

}
