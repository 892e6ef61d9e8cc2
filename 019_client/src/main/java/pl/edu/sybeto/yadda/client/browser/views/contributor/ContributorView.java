package pl.edu.sybeto.yadda.client.browser.views.contributor;

public class ContributorView {
}
