package pl.edu.sybeto.yadda.client.search;

public class ElementInfo2Rss {
}
