/*
 * Lets a multi-index be given its subindexes and metadata, and sets whether null metadata or an
 * empty subindex list is tolerated.
 */
package pl.edu.sybeto.yadda.service.search.module.config;

import java.util.Collection;

import pl.edu.sybeto.yadda.service.search.module.Index;

/**
 * Configuration of a multi-index: its subindexes and the merged metadata.
 */
public interface IndexConfigurationMulti extends IndexConfiguration {

    void setSubindexes(Collection<? extends Index> subindexes);

    void setIndexMetadata(IndexMetadata indexMetadata);

    void setNullMetadataAllowed(boolean nullMetadataAllowed);

    void setEmptySubindexListAllowed(boolean emptySubindexListAllowed);
}
