package pl.edu.sybeto.yadda.desklight.services;

import java.io.Serializable;

import pl.edu.sybeto.yadda.desklight.services.browse.Browser2Query;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * The browse service of the repository as DeskLight uses it.
 */
public interface Browser2 {

    /** @return the rows of the query's relation that match, each as its selected field values */
    CountingIterator<Serializable[]> processQuery(Browser2Query query) throws RepositoryException;
}
