package pl.edu.sybeto.yadda.client.polindex;

public class PolindexExportResult {
}
