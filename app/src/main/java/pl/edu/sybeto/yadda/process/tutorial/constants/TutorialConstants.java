/*
 * Aux-param keys under which a process receives file extensions to include or exclude.
 */
package pl.edu.sybeto.yadda.process.tutorial.constants;

/**
 *
 * Constants for process to run
 *
 */
public class TutorialConstants {

    public static final String INCLUDE_EXTENSION = "INCLUDE_EXTENSION";
    public static final String EXCLUDE_EXTENSION = "EXCLUDE_EXTENSION";


}
