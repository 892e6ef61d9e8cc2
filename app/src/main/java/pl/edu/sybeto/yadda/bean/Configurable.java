package pl.edu.sybeto.yadda.bean;

/**
 * A bean that needs preparation (for example creating its database) before it can work.
 */
public interface Configurable {

    /**
     * @return the problems that keep the bean from working, or null when it is prepared
     */
    Problem[] isPrepared();

    /**
     * Prepares the bean for work.
     */
    void prepare() throws Exception;

    /**
     * Undoes the preparation.
     */
    void destroy() throws Exception;
}
