package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;

/**
 * Opaque state of a browse or paging listing, kept by the client between requests so the service
 * can continue where it stopped.
 */
public interface Cookie extends Serializable {
}
