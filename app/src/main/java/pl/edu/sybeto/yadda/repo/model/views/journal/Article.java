/*
 * Journal article view that keeps its ancestors (publisher, journal, year, volume and number) as
 * raw Elements, along with three nukat_ strings, and reports a fixed level type through
 * Searchable. compareTo orders articles by the text of the first name in each wrapped element's
 * descriptable name set.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Searchable;

/**
 * Model entity point for article of journal hierarchy.
 * 
 * 
 */
public class Article extends JournalElement implements Comparable, Searchable {

    Element publisher;
    Element journal;
    Element year;
    Element volume;
    Element number;
    String nukat_year;
    String nukat_volume;
    String nukat_number;

    public Element getJournal() {
        return journal;
    }

    public void setJournal(Element journal) {
        this.journal = journal;
    }

    public Element getNumber() {
        return number;
    }

    public void setNumber(Element number) {
        this.number = number;
    }

    public Element getPublisher() {
        return publisher;
    }

    public void setPublisher(Element publisher) {
        this.publisher = publisher;
    }

    public Element getVolume() {
        return volume;
    }

    public void setVolume(Element volume) {
        this.volume = volume;
    }

    public Element getYear() {
        return year;
    }

    public void setYear(Element year) {
        this.year = year;
    }

    public String getNukat_number() {
        return nukat_number;
    }

    public void setNukat_number(String nukat_number) {
        this.nukat_number = nukat_number;
    }

    public String getNukat_volume() {
        return nukat_volume;
    }

    public void setNukat_volume(String nukat_volume) {
        this.nukat_volume = nukat_volume;
    }

    public String getNukat_year() {
        return nukat_year;
    }

    public void setNukat_year(String nukat_year) {
        this.nukat_year = nukat_year;
    }

    @Override
    public int compareTo(Object o) {
        // Unchecked cast, so comparing with anything but an Article throws ClassCastException.
        // Both sides also need a non-null element and descriptable, or a NullPointerException
        // follows.
        Article a = (Article) o;
        // articles without a name set sort before those with one; two with name sets are ordered by their first name
        if ((element.getDescriptable().getNameSet() != null || a.getElement().getDescriptable().getNameSet() != null)) {
            if ((element.getDescriptable().getNameSet() != null && a.getElement().getDescriptable().getNameSet() == null)) {
                return 1;
            }
            if ((element.getDescriptable().getNameSet() == null && a.getElement().getDescriptable().getNameSet() != null)) {
                return -1;
            }

            // An existing but empty name set gives an empty key, so such an article sorts before
            // any article whose first name has non-empty text.
            String thisText = "";
            String thatText = "";
            if (element.getDescriptable().getNameSet().size() > 0) {
                // The set is copied into a list only to take its first entry, so which name counts
                // as first follows the set's iteration order. A name with null text would throw
                // NullPointerException at the comparison.
                List<Name> l1 = new ArrayList<Name>(element.getDescriptable().getNameSet());
                thisText = l1.get(0).getText();
            }
            if (a.getElement().getDescriptable().getNameSet().size() > 0) {
                List<Name> l2 = new ArrayList<Name>(a.getElement().getDescriptable().getNameSet());
                thatText = l2.get(0).getText();
            }
            // Plain String.compareTo, which is case-sensitive and compares UTF-16 code units: for
            // example "Zeta" sorts before "alpha" because 'Z' (90) is less than 'a' (97).
            return thisText.compareTo(thatText);
        }
        // Reached only when both name sets are null, so such articles count as equal.
        return 0;
    }

    @Override
    public String getType() {
        // The same constant for every article instance, whatever its element holds.
        return "bwmeta1.level.hierarchy_Journal_Article";
    }

}
