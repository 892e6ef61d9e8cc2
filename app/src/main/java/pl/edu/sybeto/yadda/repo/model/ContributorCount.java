package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Number of works of a contributor of one kind ("article", "book", "*" for all).
 */
public class ContributorCount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Stays 0 until set; ContributorUI likewise reports 0 for a name it has no entry for.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
