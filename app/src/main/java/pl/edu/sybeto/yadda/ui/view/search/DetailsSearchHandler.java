package pl.edu.sybeto.yadda.ui.view.search;

/**
 * General search run for the result lists shown on details pages.
 */
public class DetailsSearchHandler extends GeneralSearchHandler {
}
