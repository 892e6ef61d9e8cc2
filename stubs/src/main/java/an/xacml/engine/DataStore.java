// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import an.xacml.adapter.DataAdapter;
import an.xacml.adapter.DataAdapterException;

/** Where a PDP loads its policies from. */
public interface DataStore {

    DataAdapter[] load() throws DataAdapterException;

    void save() throws DataAdapterException;

    void update(DataAdapter[] toBeUpdated, DataAdapter[] toBeDeleted) throws DataAdapterException;

    void shutdown();
}
