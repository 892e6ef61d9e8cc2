/*
 * Journal view that holds its publisher element and several untyped sets for the levels beneath it
 * (years, volumes, numbers and articles), each stored and returned exactly as callers give them.
 * Two flags record whether articles hang below the journal through year and number levels or
 * directly; both stay true until a caller clears them. The numbers and allNumbers fields, like
 * articles and allArticles, are separate sets with separate setters, so filling one never fills
 * the other.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Element;

/**
 * Model entity point for journal hierarchy.
 * 
 * 
 */
public class Journal extends JournalElement {

    private Element publisher;

    /**
     * Raw Set with no element type checked, so callers must cast what they read back.
     */
    private Set years;

    private Set volumes;

    private Set allNumbers;

    private Set numbers;

    /**
     * Does journal has any articles indirectly, through year-number?
     * 
     * */
    private boolean hasYears = true;

    /**
     * Does journal has any articles directly?
     * 
     * */
    private boolean hasArticles = true;

    private Set articles;

    private Set allArticles;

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

    public Set getAllNumbers() {
        return allNumbers;
    }

    public void setAllNumbers(Set numbers) {
        // The parameter is named numbers, but it fills allNumbers, not the numbers field.
        this.allNumbers = numbers;
    }

    public Set getVolumes() {
        return volumes;
    }

    public void setVolumes(Set volumes) {
        this.volumes = volumes;
    }

    public Set getYears() {
        return years;
    }

    public void setYears(Set years) {
        this.years = years;
    }

    public Set getNumbers() {
        return numbers;
    }

    public void setNumbers(Set numbers) {
        this.numbers = numbers;
    }

    public Set getAllArticles() {
        return allArticles;
    }

    public void setAllArticles(Set allArticles) {
        this.allArticles = allArticles;
    }

    public boolean isHasArticles() {
        return hasArticles;
    }

    public void setHasArticles(boolean hasArticles) {
        this.hasArticles = hasArticles;
    }

    public boolean isHasYears() {
        return hasYears;
    }

    public void setHasYears(boolean hasYears) {
        this.hasYears = hasYears;
    }
}
