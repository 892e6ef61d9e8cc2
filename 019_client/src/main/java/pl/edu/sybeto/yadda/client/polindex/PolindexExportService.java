package pl.edu.sybeto.yadda.client.polindex;

public interface PolindexExportService {
}
