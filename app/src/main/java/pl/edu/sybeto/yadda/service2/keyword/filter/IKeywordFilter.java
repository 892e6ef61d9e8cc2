package pl.edu.sybeto.yadda.service2.keyword.filter;

import java.io.Serializable;

/**
 * Selects keyword values (or collection names) in listing and removal requests.
 */
public interface IKeywordFilter extends Serializable {
}
