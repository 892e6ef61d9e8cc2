package pl.edu.sybeto.yadda.desklight.services;

/**
 * Describes repository objects (by name) for the user interface and caches the descriptions.
 */
public interface DescriptionService {

    /** Forgets the cached descriptions, e.g. after a major change in the repository. */
    void purgeCache() throws RepositoryException;
}
