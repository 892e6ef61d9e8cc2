package pl.edu.sybeto.yadda.desklight.services;

/**
 * Administration of the connected repository. The service context gives it to the components; they call no members of it.
 */
public interface RepositoryManagementService {
}
