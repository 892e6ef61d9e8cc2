package pl.edu.sybeto.yadda.repo.model;

/**
 * Marks the repository objects that are written out when the repository is exported.
 */
public interface IExportableEntity {
}
