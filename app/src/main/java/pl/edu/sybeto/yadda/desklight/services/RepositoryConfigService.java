package pl.edu.sybeto.yadda.desklight.services;

/**
 * The configuration kept in the connected repository. The service context gives it to the components; they call no members of it.
 */
public interface RepositoryConfigService {
}
