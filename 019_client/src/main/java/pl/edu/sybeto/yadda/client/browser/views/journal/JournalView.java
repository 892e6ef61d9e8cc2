package pl.edu.sybeto.yadda.client.browser.views.journal;

public class JournalView {
}
