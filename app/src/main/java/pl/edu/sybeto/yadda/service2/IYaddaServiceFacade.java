package pl.edu.sybeto.yadda.service2;

/**
 * Common type of the client-side facades of the repository services.
 */
public interface IYaddaServiceFacade {
}
