package pl.edu.sybeto.yadda.service2.user.domain;

/**
 * Decides whether a user catalog accepts a domain it has not been configured with.
 */
public interface IDomainApprover {

    /**
     * Returns true when the domain should be accepted.
     */
    boolean approve(String domain);
}
