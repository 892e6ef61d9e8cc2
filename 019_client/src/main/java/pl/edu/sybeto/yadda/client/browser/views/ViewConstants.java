package pl.edu.sybeto.yadda.client.browser.views;

public class ViewConstants {
}
