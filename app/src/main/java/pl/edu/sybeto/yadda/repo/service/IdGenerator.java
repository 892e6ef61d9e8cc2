package pl.edu.sybeto.yadda.repo.service;

/**
 * Generator of the ids of new repository objects, handed out by a catalog.
 */
public interface IdGenerator {
}
