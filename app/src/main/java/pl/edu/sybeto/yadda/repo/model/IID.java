package pl.edu.sybeto.yadda.repo.model;

/**
 * An object with a numeric (database) id; -1 means not saved yet.
 */
public interface IID {

    /**
     * The shown implementations start at -1 and keep it until setId is called.
     */
    public long getId();

    public void setId(long id);
}
