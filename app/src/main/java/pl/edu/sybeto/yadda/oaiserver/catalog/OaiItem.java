package pl.edu.sybeto.yadda.oaiserver.catalog;

import java.util.Date;

/** One listed element of a catalog that finds its elements itself (e.g. in an index). */
public class OaiItem extends AbstractBwmetaCatalogBase.WorkingElement {

    /**
     * The set named in the request, copied to every item of the page; null when none was named.
     */
    protected String set;

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeleted(boolean deleted) {
        this.wasDeleted = deleted;
    }

    public void setSet(String set) {
        this.set = set;
    }
}
