package pl.edu.sybeto.yadda.service2.keyword.ref;

import java.io.Serializable;

/**
 * Reference from a keyword relation to the related keyword.
 */
public interface IKeywordReference extends Serializable {
}
