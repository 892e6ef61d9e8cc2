/*
 * Contract for rewriting a data string to use a target domain.
 */
package pl.edu.sybeto.yadda.service2.user.domain;

public interface DomainOverrider {
    public String overrideDomain(String data, String targetDomain);
}
