package pl.edu.sybeto.yadda.client.browser.views.element;

public class NotSupportedFieldException {
}
