/*
 * A serializable bean for one annotation; the JDBC service writes it to, and reads it from, one
 * row of the annotation table.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.io.Serializable;

/**
 * A note on a repository element: its kind (type), workflow state, visibility and body.
 */
public class Annotation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null when added; JdbcAnnotationService.addAnnotation then assigns a random UUID
     * string, which all later versions share.
     */
    private String id;
    private String type;
    private String state;
    private String visibility;
    /**
     * May be null; the JDBC service then stores a null body type and content, and reading back
     * yields a body holding those nulls.
     */
    private AnnotationBody body;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public AnnotationBody getBody() {
        return body;
    }

    public void setBody(AnnotationBody body) {
        this.body = body;
    }
}
