package pl.edu.sybeto.yadda.desklight.model.relations;

import java.util.List;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.ItemInfo;

/**
 * Builds the list entries of repository objects from their ids.
 */
public interface InfoCreator {

    /**
     * @param locale the locale whose names are preferred, e.g. "pl_PL"
     * @return the entries of the objects, in the order of the ids
     */
    List<ItemInfo> createInfos(List<String> extIds, String locale) throws RepositoryException;
}
