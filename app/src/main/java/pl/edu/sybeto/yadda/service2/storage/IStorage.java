package pl.edu.sybeto.yadda.service2.storage;

/**
 * The storage service of the archive.
 */
public interface IStorage {

    /** How a batch of operations runs: all or nothing, or each operation on its own. */
    enum EXECUTION_MODE {
        TRANSACTIONAL, INDEPENDENT
    }
}
