/*
 * Declares the index name constant "index.all-elements" for shared use.
 */
package pl.edu.sybeto.yadda.ui.search;

public interface IndexNames {
    public static final String I_ALL_ELEMENTS = "index.all-elements";
}
