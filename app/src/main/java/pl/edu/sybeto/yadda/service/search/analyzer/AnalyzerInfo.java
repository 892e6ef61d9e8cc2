package pl.edu.sybeto.yadda.service.search.analyzer;

import java.io.Serializable;

/**
 * Describes an analyzer an index may use: its name and what it does.
 */
public class AnalyzerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;

    /**
     * There are no setters, so name and description are fixed at construction.
     */
    public AnalyzerInfo(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
