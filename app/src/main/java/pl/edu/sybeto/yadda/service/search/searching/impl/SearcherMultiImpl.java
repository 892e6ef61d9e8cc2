/*
 * Adds nothing to SearcherImpl and searches exactly as it does.
 */
package pl.edu.sybeto.yadda.service.search.searching.impl;

public class SearcherMultiImpl extends SearcherImpl {
}
