package pl.edu.sybeto.yadda.service2.annotation;

import java.io.Serializable;

/**
 * Content of an annotation and its format (e.g. plain text or XML).
 */
public class AnnotationBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The format of the content, not the kind of annotation; that is Annotation's own type.
     */
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
