package pl.edu.sybeto.yadda.repo.model;

/**
 * This interface is used for further explanation WHAT kind of object is stored
 * as a searchable entry.
 *
 */
public interface Searchable {

    /**
     * Used in case of article (like in a journal)
     */
    public String TYPE_ARTICLE = "bwmeta1.level.hierarchy_Journal_Article";

    /**
     * Used in cases when we do not know what we have - e.g. in
     * case of harvested metadata.
     */
    public String TYPE_RECORD = "bwmeta1.level.hierarchy_OAI_Record";

    /**
     * Used in case of book
     */
    public String TYPE_BOOK = "bwmeta1.level.hierarchy_Book_Book";

    /**
     * Returns ID of entry.
     *
     * @return the id value.
     */
    public long getId();

    /**
     * Returns type of the stored object. Examples of types are given in
     * this interface {@link Searchable}.
     *
     * @return the type.
     */
    public String getType();

    /**
     * Returns the actual stored object.
     *
     * @return the actual stored object.
     */
    public Element getElement();


}
