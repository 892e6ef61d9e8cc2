package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.Date;

/**
 * Date of an element of a type (published, created, ...): the text as written and the date parseDates reads from it.
 */
public class XElementDate {

    private String type;
    private String text;
    /**
     * date is set independently of text and stays null until set; the two are not kept in step.
     */
    private Date date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }


}
