/*
 * Shared state of the journal views: a numeric id, ext id, collection, discriminator, default name
 * and the Element the row shows. Subclasses reach element, discriminator and defaultName directly
 * as protected fields.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.IID;

/**
 * Base of the journal hierarchy views (journal, year, volume, number, article): a view row with
 * its id, ext id, default name and the element it shows.
 */
public abstract class JournalElement implements IID {

    /**
     * Starts at -1, the unsaved-id marker that IID documents.
     */
    private long id = -1;
    private String extId;
    private String collection;
    /**
     * Starts as a fresh empty Element rather than null, so getElement returns an object before
     * setElement is called; setElement(null) still makes it null.
     */
    protected Element element = new Element();
    protected String discriminator;
    protected String defaultName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }
}
