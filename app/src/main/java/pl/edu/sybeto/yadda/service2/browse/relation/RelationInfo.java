/*
 * Mutable bean that describes a relation for IBrowserFacade.create: its name, the fields of its
 * rows and its aggregating views, each set through its own setter.
 */
package pl.edu.sybeto.yadda.service2.browse.relation;

import java.io.Serializable;
import java.util.List;

/**
 * Description of a browse relation: its name and the fields of its rows.
 */
public class RelationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String[] fields;
    /**
     * Null until set; neither this list nor the fields array is copied, so changes the caller
     * makes afterwards show here.
     */
    private List<AggregatingView> aggregatingViews;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public List<AggregatingView> getAggregatingViews() {
        return aggregatingViews;
    }

    public void setAggregatingViews(List<AggregatingView> aggregatingViews) {
        this.aggregatingViews = aggregatingViews;
    }
}
