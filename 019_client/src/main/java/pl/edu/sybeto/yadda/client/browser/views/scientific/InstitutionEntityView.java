package pl.edu.sybeto.yadda.client.browser.views.scientific;

public class InstitutionEntityView {
}
